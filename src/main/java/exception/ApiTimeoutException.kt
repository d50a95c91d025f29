package exception

import java.io.IOException

/** A request to [url] failed with [cause] (a timeout or another I/O failure). */
class ApiTimeoutException(cause: Throwable, val url: String) : IOException("request failed: $url", cause)
