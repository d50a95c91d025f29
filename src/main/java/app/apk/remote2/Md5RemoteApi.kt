package app.apk.remote2

import md5.Md5Info
import xt.f_2

interface Md5RemoteApi {
    /**
     * Same input as queryMd5Infos, but returns f_2 instead of suspending.
     */
    fun fetchMd5Infos(md5List: List<String>): f_2<List<Md5Info>>

    suspend fun queryMd5Infos(md5List: List<String>): List<Md5Info>

    suspend fun removeMd5(md5: String)
}
