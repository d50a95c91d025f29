package data

/** Holds one list entry, which carries the item it shows. */
interface ItemHolder {

    fun entry(): Entry

    /** A list entry; [item] is what it shows, or null. */
    interface Entry {
        fun item(): Any?
    }
}
