package squareconverters

import app.square.model.SquareItemWithStatus
import app.square.model.SquareItemWithStatusInfo
import mapper.BaseMapper
import norvobex.IntToVerifyStatus

/**
 * SquareItemWithStatus (响应层) -> SquareItemWithStatusInfo (业务层): the item as the square maps it,
 * with its review status.
 */
object SquareItemWithStatusMapper : BaseMapper<SquareItemWithStatus, SquareItemWithStatusInfo>() {

    override fun convert(input: SquareItemWithStatus): SquareItemWithStatusInfo =
        SquareItemWithStatusInfo(SquareItemMapper.convert(input.item), IntToVerifyStatus.convert(input.status))
}
