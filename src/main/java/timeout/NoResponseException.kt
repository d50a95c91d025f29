package timeout

import java.io.IOException

/** The interceptor chain gave no response. */
class NoResponseException : IOException("no response")
