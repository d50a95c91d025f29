package app.apk.remote2

import md5.Md5Info
import kotlinx.coroutines.flow.Flow

interface Md5RemoteApi {
    /**
     * Same input as queryMd5Infos, but returns a Flow instead of suspending.
     */
    fun fetchMd5Infos(md5List: List<String>): Flow<List<Md5Info>>

    suspend fun queryMd5Infos(md5List: List<String>): List<Md5Info>

    suspend fun removeMd5(md5: String)
}
