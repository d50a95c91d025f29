package config

import android.os.Build
import prefs.CryptoUtils

/** The boot data of this run (CommonRepository.getInitData): its three parts, null until it comes. */
object AppConfig {
    @Volatile
    private var first: String? = null

    @Volatile
    private var second: String? = null

    @Volatile
    private var third: String? = null

    fun setFirst(value: String?) {
        first = value
    }

    fun setSecond(value: String?) {
        second = value
    }

    fun setThird(value: String?) {
        third = value
    }

    /** The stored account's user id (prefs.CryptoUtils), null while none is stored. */
    val userId: String? get() = CryptoUtils.getUserId()

    /** The stored account's token. */
    val accessToken: String? get() = CryptoUtils.getToken()

    /** The stored account, which the user state (app.filter.FilterList) keeps beside the token. */
    val refreshToken: String? get() = CryptoUtils.getAccount()

    fun first(): String? = first

    fun second(): String? = second

    fun third(): String? = third

    /** The IM servers of this run; none is known until the boot data names some. */
    @Volatile
    private var imServerUrls: List<String> = emptyList()

    fun imServerUrls(): List<String> = imServerUrls

    /** The device's ABIs, as the download calls send them ("abis"). */
    fun fileType(): String = Build.SUPPORTED_ABIS.joinToString(",")
}
