/*
 * Maps a raw numeric review status to VerifyPostsStatus by comparing it with each known status
 * value, giving Unknown for anything else.
 */
package norvobex

import mapper.BaseMapper
import verify.VerifyPostsStatus

/**
 * Int → VerifyPostsStatus
 */
object IntToVerifyStatus : BaseMapper<Any, VerifyPostsStatus>() {

    override fun convert(input: Any): VerifyPostsStatus {
        // A non-Number input throws ClassCastException; toInt truncates fractions, so 2.7 compares
        // as 2.
        val status = (input as Number).toInt()
        return when (status) {
            VerifyPostsStatus.Reviewing.value -> VerifyPostsStatus.Reviewing
            VerifyPostsStatus.Passed.value    -> VerifyPostsStatus.Passed
            VerifyPostsStatus.Rejected.value  -> VerifyPostsStatus.Rejected
            else -> VerifyPostsStatus.Unknown
        }
    }
}
