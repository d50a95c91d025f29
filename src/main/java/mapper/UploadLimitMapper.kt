package mapper

import com.lantalin.data.network.entity.common.RespUloadLimitInfo
import db.UploadLimitInfo
import db.UploadLimitType

/** Maps the server's upload limit of the kind [type]. */
class UploadLimitMapper(private val type: UploadLimitType) : BaseMapper<RespUloadLimitInfo, UploadLimitInfo>() {

    override fun convert(input: RespUloadLimitInfo): UploadLimitInfo = UploadLimitInfo(type)
}
