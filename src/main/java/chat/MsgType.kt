package chat

/** A message's kind, by the SDK's type strings ([key]). */
enum class MsgType(val key: List<String>) {
    Text(listOf("HT:text")),
    Image(listOf("HT:image")),
    Voice(listOf("HT:voice")),
    Video(listOf("HT:video")),
    File(listOf("HT:file")),
    Location(listOf("HT:location")),
    Card(listOf("HT:card")),
    Sticker(listOf("HT:sticker")),
    Tip(listOf("HT:tip")),
    Undefined(listOf("HT:undefined")),
    Custom(emptyList());

    companion object {
        val all: List<MsgType> = values().toList()
    }
}
