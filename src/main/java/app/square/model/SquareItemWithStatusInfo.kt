package app.square.model

import com.lantalin.data.entity.square.SquareItem
import verify.VerifyPostsStatus

/** A reviewed square post with its review status. */
data class SquareItemWithStatusInfo(val item: SquareItem, val status: VerifyPostsStatus)
