/*
 * A sealed hierarchy of three exception classes, each keeping a private package name.
 */
package app.apk.remote2

sealed class ApiException(
    private val pkgName: String,
): Exception() {

    class NetworkException(pkgName: String): ApiException(pkgName)

    class ServerException(pkgName: String): ApiException(pkgName)

    class ParseException(pkgName: String): ApiException(pkgName)
}
