/*
 * Maps any result wrapper to the same fixed string and ignores the wrapper.
 */
package app.repository

import response.ResultWrapper

internal class ConstantStringFunction(private val value: String) : (ResultWrapper) -> String {

    override fun invoke(it: ResultWrapper): String {
        return value
    }
}
