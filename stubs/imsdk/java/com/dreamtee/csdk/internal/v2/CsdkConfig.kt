// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2

import com.dreamtee.csdk.framework.Platform
import com.dreamtee.csdk.internal.v2.config.StorageConfig

/** Where the client connects and how it keeps its data; the in-process stand-in connects nowhere. */
class CsdkConfig(val url: String, val productId: String, val productKey: String) {
    var platform: Platform? = null
        private set
    var storage: StorageConfig? = null
        private set

    fun setPlatform(platform: Platform) {
        this.platform = platform
    }

    fun setStorage(storage: StorageConfig) {
        this.storage = storage
    }
}
