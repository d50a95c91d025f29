/*
 * Builds a patch request parameter from an OssPatchZip, copying path and md5 and sending the patch
 * type as its underlying value rather than the enum itself.
 */
package converters

import com.lantalin.data.entity.media.OssPatchZip
import com.lantalin.data.network.entity.common.patch.ReqPatchUrlParam
import mapper.BaseMapper

/**
 * OssPatchZip (业务层) → ReqPatchUrlParam (请求参数)
 */
object PatchZipToReqParam : BaseMapper<OssPatchZip, ReqPatchUrlParam>() {

    override fun convert(input: OssPatchZip) = ReqPatchUrlParam(
        path = input.path,
        type = input.patchType.value,
        md5 = input.md5
    )
}
