/*
 * Lists each message kind with the type strings that mark it. Image answers to two strings and
 * Custom to none.
 */
package chat

/** A message's kind, by the SDK's type strings or a custom message's msg_type ([key]). */
enum class MsgType(val key: List<String>) {
    Text(listOf("HT:text")),
    Image(listOf("HT:image", "image")),
    Voice(listOf("HT:voice")),
    Video(listOf("HT:video")),
    File(listOf("HT:file")),
    Location(listOf("HT:location")),
    Card(listOf("HT:card")),
    Sticker(listOf("HT:sticker")),
    Tip(listOf("HT:tip")),
    Undefined(listOf("HT:undefined")),
    StockFail(listOf("stock_fail")),
    Emoticon(listOf("emoticon")),
    LocalApk(listOf("local_apk")),
    ApkShare(listOf("apk_share")),
    Posts(listOf("posts")),
    Album(listOf("album")),
    Custom(emptyList());

    companion object {
        /**
         * Holds every kind in declaration order. It is built once, so a key search does not call
         * values() and get a new array each time.
         */
        val all: List<MsgType> = values().toList()
    }
}
