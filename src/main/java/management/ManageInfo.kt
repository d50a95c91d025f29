package management

/** An app's settings as its [Owner] or a [Manager] edits them. */
sealed class ManageInfo {
    class Owner : ManageInfo()
    class Manager : ManageInfo()
}
