package com.lantalin.common.entity.value.apk

/** An apk's server id; the empty string stands for "no id yet". */
@JvmInline
value class ApkId(val value: String) {

    fun isValid(): Boolean = value.isNotEmpty()
}
