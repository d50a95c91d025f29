/*
 * Whether a user is signed in; false by default.
 */
package app.user.entity

data class LoginState(
    val isLogin: Boolean = false,
)
