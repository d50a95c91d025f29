/*
 * Room access to upload tasks and their chunk rows. Tasks are looked up by md5 and upload type.
 * Chunks are found by their own md5 or as a group sharing origin_md5 and upload type, which is
 * also the unit deleteSplits removes. Inserts and updates skip rows on conflict, and
 * updateStatusUnless writes a status only when the stored one differs from kept. For example, with
 * kept set to a paused status, a task already paused stays paused while any other task takes the
 * new status.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import upload.UploadChunk
import upload.UploadStatus
import upload.UploadTask
import upload.UploadType

@Dao
abstract class UploadSplitDao {

    /**
     * Returns a one-shot list of every task of the type, the same query as observeTasksByType
     * without the flow.
     */
    @Query("select * from uload_task_info where uload_type =:uloadType;")
    abstract fun getTasksByType(uloadType: UploadType): List<UploadTask>

    /**
     * 根据md5获取分包
     */
    @Query("select * from uload_task_split where md5=:md5;")
    abstract fun getSplitByMd5(md5: String): UploadChunk?

    /**
     * 获取指定的分割
     */
    @Query("select * from uload_task_split where origin_md5=:originMd5 and uload_type=:uloadType;")
    abstract fun getSplits(originMd5: String, uloadType: UploadType): List<UploadChunk>

    /**
     * 获取指定的上传任务
     */
    @Query("select * from uload_task_info where md5=:md5 and uload_type=:uloadType;")
    abstract fun getTask(md5: String, uloadType: UploadType): UploadTask?

    /**
     * 观察指定任务类型的任务进度
     */
    @Query("select * from uload_task_info where uload_type =:uloadType;")
    abstract fun observeTasksByType(uloadType: UploadType): Flow<List<UploadTask>>

    /**
     * 新增上传任务
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTask(task: UploadTask)

    /**
     * 更新任务
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateTask(task: UploadTask)

    /**
     * Sets a task's status unless it is [kept] (a pause written meanwhile stays).
     */
    @Query("update uload_task_info set status = :status where md5 = :md5 and uload_type = :uloadType and status != :kept;")
    abstract fun updateStatusUnless(md5: String, uloadType: UploadType, status: UploadStatus, kept: UploadStatus)

    /**
     * 更新分割
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateSplit(split: UploadChunk)

    /**
     * 新增分包
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSplit(split: UploadChunk)

    /**
     * 删除指定源文件的分割
     */
    @Query("delete from uload_task_split where origin_md5=:originMd5 and uload_type=:uloadType;")
    abstract fun deleteSplits(originMd5: String, uloadType: UploadType)

}
