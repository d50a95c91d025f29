package mapper

import com.lantalin.data.network.entity.resp.RespStoreReserveApkInfo
import store.StoreReserveApkInfo

/** Maps an app of the store's reservation ranking. */
object ReserveApkInfoMapper {

    fun from(info: RespStoreReserveApkInfo): StoreReserveApkInfo = StoreReserveApkInfo()
}
