/*
 * Room access to apk upload data split over three tables keyed by pkg_name: groups, tasks and chat
 * parameters. Group and task inserts are ignored on conflict, while chat parameter inserts use the
 * default abort strategy. deleteByPkgNames removes a package from all three tables in one
 * transaction.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import sons.UploadSubmitStatus
import sons.UploadApkChatParam
import sons.UploadApkGroup
import sons.UploadApkTask

@Dao
abstract class UploadDao {

    /**
     * Runs the three deletes in one transaction, so a package's tasks, chat parameters and group
     * disappear together; an empty list deletes nothing.
     */
    @Transaction
    open fun deleteByPkgNames(pkgNameList: List<String>) {
        deleteTasks(pkgNameList)
        deleteChatParams(pkgNameList)
        deleteGroups(pkgNameList)
    }

    @Query("delete from uload_apk_group where pkg_name in (:pkgNameList);")
    protected abstract fun deleteGroups(pkgNameList: List<String>)

    @Query("delete from uload_apk_task where pkg_name in (:pkgNameList);")
    protected abstract fun deleteTasks(pkgNameList: List<String>)

    @Query("delete from uload_apk_chat_param where pkg_name in (:pkgNameList);")
    abstract fun deleteChatParams(pkgNameList: List<String>)

    @Query("select * from uload_apk_group ;")
    abstract fun getAllGroups(): List<UploadApkGroup>

    /**
     * 获取指定pkg的本地apk信息
     */
    @Query("select * from uload_apk_group where pkg_name=:pkgName;")
    abstract fun getGroup(pkgName: String): UploadApkGroup?

    @Query("select * from uload_apk_task;")
    abstract fun getAllTasks(): List<UploadApkTask>

    @Query("select * from uload_apk_task where pkg_name=:pkgName;")
    abstract fun getTasksByPkg(pkgName: String): List<UploadApkTask>

    /**
     * Grouping by chat_group_id returns each id once, however many parameter rows share it.
     */
    @Query("select chat_group_id from uload_apk_chat_param where pkg_name=:pkgName group by chat_group_id;")
    abstract fun getChatGroupIds(pkgName: String): List<String>

    /**
     * 观察所有apk上传组信息，按创建时间倒序
     */
    @Query("select * from uload_apk_group order by create_time desc;")
    abstract fun observeGroups(): Flow<List<UploadApkGroup>>

    @Query("select * from uload_apk_task;")
    abstract fun observeTasks(): Flow<List<UploadApkTask>>

    /**
     * 新增apk上传组信息
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertGroup(groupInfo: UploadApkGroup): Long

    /**
     * 更新apk上传组信息
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateGroup(groupInfo: UploadApkGroup)

    /**
     * Tasks whose key already exists are skipped, while the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTasks(tasks: List<UploadApkTask>)

    /**
     * With the default abort strategy, a conflicting chat parameter throws instead of being
     * skipped.
     */
    @Insert
    abstract fun insertChatParam(chatParam: UploadApkChatParam)

    @Query("update uload_apk_group set submit_status=:submitStatus where pkg_name=:pkgName;")
    abstract fun updateSubmitStatus(pkgName: String, submitStatus: UploadSubmitStatus)
}
