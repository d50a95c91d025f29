package squareconverters

import app.square.model.SquareItemWithStatus
import app.square.model.SquareItemWithStatusInfo
import mapper.BaseMapper

/**
 * SquareItemWithStatus (响应层) -> SquareItemWithStatusInfo (业务层), which has no fields yet.
 */
object SquareItemWithStatusMapper : BaseMapper<SquareItemWithStatus, SquareItemWithStatusInfo>() {

    override fun convert(input: SquareItemWithStatus): SquareItemWithStatusInfo = SquareItemWithStatusInfo()
}
