/*
 * Maps any ResultWrapper to the Boolean fixed at construction, and never reads the wrapper.
 */
package app.repository

import response.ResultWrapper

class ConstantBooleanMapper(private val value: Boolean) : Function1<ResultWrapper, Boolean> {
    override fun invoke(it: ResultWrapper): Boolean = value
}
