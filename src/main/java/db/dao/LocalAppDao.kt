/*
 * Room access to the installed-app table, queried by pkg_name, with one-shot reads sorted by
 * update time, flows sorted by install time or per package, and a transactional replace.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import localapp.LocalAppInfo

@Dao
abstract class LocalAppDao {


    /**
     * 覆盖本地应用信息
     */
    @Transaction
    open fun replaceApps(pkgList: List<String>, appList: List<LocalAppInfo>) {
        // Deleting first lets the following insert write fresh rows for these packages; an app in
        // appList whose package is missing from pkgList and is already stored hits IGNORE and
        // keeps its old row.
        deleteByPkgs(pkgList)
        // Both steps share one transaction, so observers of observeAppsByInstallTime never see the
        // listed packages briefly missing.
        insertApps(appList)
    }

    /**
     * 删除指定的应用信息
     */
    @Query("delete from  local_app_info  where pkg_name in (:list);")
    abstract fun deleteByPkgs(list: List<String>)

    /**
     * 获取指定包名的应用信息
     */
    @Query("select * from local_app_info where pkg_name=:pkgName;")
    abstract fun getApp(pkgName: String): LocalAppInfo?

    /**
     * 获取所有按照更新时间排序的应用列表
     */
    @Query("select * from local_app_info order by update_time desc;")
    abstract fun getAllAppsByUpdateTime(): List<LocalAppInfo>

    /**
     * 获取所有按照安装时间排序的应用列表
     */
    @Query("select * from local_app_info order by install_time desc;")
    abstract fun observeAppsByInstallTime(): Flow<List<LocalAppInfo>>

    /**
     * 观察指定包名的应用信息
     */
    @Query("select * from local_app_info where pkg_name=:pkgName limit 1;")
    abstract fun observeApp(pkgName: String): Flow<LocalAppInfo?>

    /**
     * 插入应用信息列表，忽略掉已经存在的
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertApps(apps: List<LocalAppInfo>)

    /**
     * 更新应用信息对应的apkId，并标记为不可上传
     */
    @Query("update local_app_info set can_upload=0,apk_id=:apkId where pkg_name=:pkgName;")
    abstract fun updateApkId(pkgName: String, apkId: String)
}
