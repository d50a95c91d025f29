/*
 * Room data-access object for the download store, which spans four tables: task rows, group rows
 * keyed by package and version code, preview rows and extract-result rows, all linked by pkg_name.
 * Most writes are single statements that match a task id or a package. The two open methods
 * instead run several generated statements inside one transaction, so a package's group, tasks,
 * previews and extract results change together. Observers use Flow queries that re-emit whenever
 * the queried tables change, while the plain getters read once.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import download.DownloadExtractResult
import download.DownloadGroupInfo
import download.DownloadGroupWithTasks
import download.DownloadPreviewInfo
import download.DownloadStatus
import download.DownloadTaskDetail
import download.DownloadTaskInfo
import kotlinx.coroutines.flow.Flow

/**
 * Abstract so Room can generate the query methods, while the open transactional methods keep their
 * own bodies and call the protected ones.
 */
@Dao
abstract class DownloadDao {

    /**
     * 根据下载状态列表，获取对应状态的下载任务
     */
    @Query("select * from dload_task_info where status in (:statusList);")
    @Transaction
    abstract fun getTasksByStatus(statusList: List<DownloadStatus>): List<DownloadTaskDetail>?

    /**
     * 更新指定包所有下载任务的状态
     */
    @Query("update dload_task_info set status =:status where pkg_name =:pkgName;")
    abstract fun updateTaskStatusByPkg(pkgName: String, status: DownloadStatus)

    /**
     * 重置指定pkg的预览消息位置
     */
    @Query("update dload_preview_info set position =-1 where pkg_name =:pkgName;")
    abstract fun resetPreviewPosition(pkgName: String)

    /**
     * 设置指定pkg的预览消息位置
     */
    @Query("update dload_preview_info set position =:position where pkg_name =:pkgName;")
    abstract fun updatePreviewPosition(pkgName: String, position: Int)

    /**
     * 更新指定下载任务的进度
     */
    @Query("update dload_task_info set cur_size =:curSize,status=:status where task_id =:taskId;")
    abstract fun updateTaskProgress(taskId: String, curSize: Long, status: DownloadStatus)

    /**
     * 更新指定下载任务的总大小
     */
    @Query("update dload_task_info set total_size =:totalSize,status=:status where task_id =:taskId;")
    abstract fun updateTaskTotalSize(taskId: String, totalSize: Long, status: DownloadStatus)

    /**
     * 更新指定任务的状态
     */
    @Query("update dload_task_info set status =:status where task_id =:taskId;")
    abstract fun updateTaskStatus(taskId: String, status: DownloadStatus)

    /**
     * 删除指定的下载任务
     */
    @Delete
    abstract fun deleteTask(taskInfo: DownloadTaskInfo)

    /**
     * Stores a download group and its tasks in one transaction. Previews for the package are
     * dropped first. The group row is added only when no row exists for the same package and
     * version code. Each task is inserted with IGNORE, so a task whose key is already stored keeps
     * its old row, progress included. An empty task list still clears the previews and may still
     * add the group.
     */
    @Transaction
    open fun saveGroupWithTasks(
        groupInfo: DownloadGroupInfo,
        taskList: List<DownloadTaskInfo>
    ) {
        // 删除预览消息
        deletePreviews(listOf(groupInfo.info.pkgName))

        // 保存分组记录
        if (!hasGroup(groupInfo.info.pkgName, groupInfo.info.versionCode)) {
            // hasGroup narrows by version code, while IGNORE only skips on a key conflict; for
            // example, a package stored with version 3 and saved again with version 4 passes the
            // check and reaches this insert.
            insertGroup(groupInfo)
        }

        // 保存任务列表
        taskList.forEach { insertTask(it) }
    }

    /**
     * 删除指定包的下载记录
     * 包括分组信息
     */
    @Transaction
    open fun deletePackages(pkgList: List<String>) {
        // The four deletes run in one transaction and match pkg_name against the same list, so a
        // package's group, previews, tasks and extract results go together or not at all; an empty
        // list deletes nothing.
        deleteGroups(pkgList)
        deletePreviews(pkgList)
        deleteTasks(pkgList)
        deleteExtractResults(pkgList)
    }

    /**
     * 删除指定下载包的解压结果
     */
    @Query("delete from dload_extract_result where pkg_name in(:pkgList);")
    protected abstract fun deleteExtractResults(pkgList: List<String>)

    /**
     * 删除指定的任务解压结果
     */
    @Query("delete from dload_extract_result where task_id=:taskId;")
    abstract fun deleteExtractResultsByTask(taskId: String)

    /**
     * 删除指定下载包的分组信息
     */
    @Query("delete from dload_group_info where pkg_name in (:pkgList);")
    protected abstract fun deleteGroups(pkgList: List<String>)

    /**
     * 删除指定下载包的预览记录
     */
    @Query("delete from dload_preview_info where pkg_name in (:pkgList);")
    protected abstract fun deletePreviews(pkgList: List<String>)

    /**
     * 删除下载包的下载任务
     */
    @Query("delete from dload_task_info where pkg_name in (:pkgList);")
    protected abstract fun deleteTasks(pkgList: List<String>)

    /**
     * 获取指定包的下载任务信息列表
     */
    @Query("select * from dload_task_info where pkg_name =:pkgName;")
    abstract fun getTasksByPkg(pkgName: String): List<DownloadTaskInfo>

    /**
     * 获取指定包列表的下载任务信息列表
     */
    @Query("select * from dload_task_info where pkg_name in (:pkgList);")
    abstract fun getTasksByPkgs(pkgList: List<String>): List<DownloadTaskInfo>

    /**
     * 获取指定任务的信息
     */
    @Query("select * from dload_task_info where task_id =:taskId;")
    abstract fun getTask(taskId: String): DownloadTaskInfo?

    /**
     * 获取指定任务的解压结果
     */
    @Query("select * from dload_extract_result where task_id =:taskId;")
    abstract fun getExtractResultsByTask(taskId: String): List<DownloadExtractResult>

    /**
     * 获取指定包的解压结果
     */
    @Query("select * from dload_extract_result where pkg_name =:pkgName;")
    abstract fun getExtractResultsByPkg(pkgName: String?): List<DownloadExtractResult>

    /**
     * 获取指定包的分组信息
     */
    @Query("select * from dload_group_info where pkg_name=:pkgName;")
    abstract fun getGroup(pkgName: String): DownloadGroupInfo?

    /**
     * 获取所有的分组信息
     */
    @Query("select * from dload_group_info order by create_time;")
    abstract fun getAllGroups(): List<DownloadGroupInfo>

    /**
     * 获取所有的分组信息
     */
    @Query("select * from dload_group_info;")
    @Transaction
    abstract fun getGroupsWithTasks(): List<DownloadGroupWithTasks>

    /**
     * 获取所有下载的预览消息
     */
    /** The pre-download rows: previews that wait for a server-side download task. */
    @Query("select * from dload_preview_info where task_id is not null order by create_time;")
    abstract fun loadPreDownloadList(): List<DownloadPreviewInfo>

    /**
     * Removes preview rows whose task_id equals the argument; with a null argument the SQL
     * equality is never true, so nothing is deleted.
     */
    @Query("delete from dload_preview_info where task_id=:taskId;")
    abstract fun deletePreDownload(taskId: String?)

    /**
     * Writes the progress onto every preview row carrying this task_id; a task id with no preview
     * row changes nothing.
     */
    @Query("update dload_preview_info set progress=:progress where task_id=:taskId;")
    abstract fun updatePreDownloadProgress(taskId: String?, progress: Int)

    /**
     * Returns every preview row oldest first, including rows without a task_id, unlike
     * loadPreDownloadList, which keeps only rows that have one.
     */
    @Query("select * from dload_preview_info order by create_time;")
    abstract fun getAllPreviews(): List<DownloadPreviewInfo>

    /**
     * 按照指定包名，观察预览消息
     */
    @Query("select * from dload_preview_info where pkg_name=:pkgName;")
    abstract fun observePreviewsByPkg(pkgName: String): Flow<List<DownloadPreviewInfo>>

    /**
     * 观察所有的预览消息，按创建时间倒序
     */
    @Query("select * from dload_preview_info order by create_time desc;")
    abstract fun observePreviews(): Flow<List<DownloadPreviewInfo>>

    /**
     * 观察所有的分组信息
     */
    @Query("select * from dload_group_info order by create_time desc;")
    abstract fun observeGroups(): Flow<List<DownloadGroupInfo>>

    /**
     * 观察指定包的分组信息
     */
    @Query("select * from dload_group_info where pkg_name =:pkgName;")
    @Transaction
    abstract fun observeGroupWithTasks(pkgName: String): Flow<List<DownloadGroupWithTasks>>

    /**
     * 观察所有的分组信息
     */
    @Query("select * from dload_group_info;")
    @Transaction
    abstract fun observeAllGroupsWithTasks(): Flow<List<DownloadGroupWithTasks>>

    /**
     * 保存任务信息
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTask(task: DownloadTaskInfo)

    /**
     * 保存下载预览消息
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPreview(previewInfo: DownloadPreviewInfo)

    /**
     * 保存iapk解压结果
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertExtractResult(extractResult: DownloadExtractResult)

    /**
     * 保存分组信息
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertGroup(groupInfo: DownloadGroupInfo)

    /**
     * 是否存在指定group信息
     */
    @Query("select count(*) > 0 from dload_group_info where pkg_name = :pkgName and version_code=:versionCode;")
    protected abstract fun hasGroup(pkgName: String, versionCode: Long): Boolean
}
