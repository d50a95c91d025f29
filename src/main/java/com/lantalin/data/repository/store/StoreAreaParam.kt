package com.lantalin.data.repository.store

/** The store area whose lists are shown; [reqValue] is the area as the store requests send it. */
data class StoreAreaParam(val reqValue: String)
