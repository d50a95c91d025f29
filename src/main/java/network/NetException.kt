package network

/** Why a call to the app's server failed. */
sealed class NetException(message: String?) : Exception(message) {

    /** The server answered with a failure [code] in its envelope. */
    class ServerError(val code: String, message: String?) : NetException(message)

    /** The envelope has no data where the method needs some. */
    class EmptyData : NetException("no data in the answer")
}
