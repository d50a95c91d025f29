package state

/** The IM connection as the app shows it. */
sealed class ConnectionState {
    object Default : ConnectionState()
    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    object AuthExpired : ConnectionState()
    object KickedOff : ConnectionState()
    object ConnectFailed : ConnectionState()
    object Failed : ConnectionState()
    object InitFailed : ConnectionState()
}
