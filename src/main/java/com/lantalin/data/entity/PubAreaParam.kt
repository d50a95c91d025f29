package com.lantalin.data.entity

/** The area an app is published in, as the manager's app page picks it. */
/** [reqValue] is the area as the store requests send it (a StoreAreaParam value). */
data class PubAreaParam(val reqValue: String)
