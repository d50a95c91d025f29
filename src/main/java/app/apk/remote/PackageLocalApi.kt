package app.apk.remote

import apkbase.LocalApkInfo
import kotlinx.coroutines.flow.Flow

/**
 * apk数据
 */
interface PackageLocalApi {

    /**
     * 获取apk信息
     */
    fun fetchPackageInfos(pkgNameList: List<String>): Flow<List<LocalApkInfo>>

    /**
     * 获取apk信息
     */
    fun fetchAllPackages(): Flow<List<LocalApkInfo>>

    /**
     * 移除指定包
     */
    fun removePackage(name: String)

    /**
     * 获取全部apk信息
     */
    suspend fun loadAllPackages(): List<LocalApkInfo>

    /**
     * 根据apk 包名获取信息
     */
    fun findPackage(pkgName: String): Flow<LocalApkInfo?>

    /**
     * 设置是否扫描apk
     */
    fun setScanEnabled(enabled: Boolean)

}
