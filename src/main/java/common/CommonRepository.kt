package common

import com.lantalin.data.entity.share.ShareTextResult
import com.lantalin.data.entity.share.ShareTextRequest
import db.UploadLimitInfo
import db.UploadLimitType
import kotlinx.coroutines.flow.Flow

/** Calls shared by many screens: share links, upload limits, boot data, email codes. */
interface CommonRepository {

    fun loadShareText(param: ShareTextRequest): Flow<ShareTextResult>

    fun loadUloadLimit(type: UploadLimitType): Flow<UploadLimitInfo>

    fun getInitData(): Flow<Unit>

    fun sendEmailSmsCode(type: EmailCodeType, email: String): Flow<Unit>
}
