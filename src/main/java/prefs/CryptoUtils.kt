package prefs

import com.blankj.utilcode.util.SPUtils

/** Keeps the signed-in user's id, account and token in the app's preferences. */
object CryptoUtils {

    private const val USER_ID = "userId"
    private const val ACCOUNT = "account"
    private const val TOKEN = "token"

    private val prefs: SPUtils get() = SPUtils.getInstance("user")

    /** Someone is signed in while a token is kept. */
    fun isLoggedIn(): Boolean = !prefs.getString(TOKEN, null).isNullOrEmpty()

    fun getUserId(): String? = prefs.getString(USER_ID, null)

    fun getAccount(): String? = prefs.getString(ACCOUNT, null)

    fun getToken(): String? = prefs.getString(TOKEN, null)

    fun saveUserId(userId: String?) = save(USER_ID, userId)

    fun saveAccount(account: String?) = save(ACCOUNT, account)

    fun saveToken(token: String?) = save(TOKEN, token)

    private fun save(key: String, value: String?) {
        if (value == null) prefs.remove(key) else prefs.put(key, value)
    }
}
