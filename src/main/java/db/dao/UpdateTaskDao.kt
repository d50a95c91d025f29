/*
 * Room access to update_task rows, whose status is an integer. Each mark method moves a task only
 * from its listed source statuses, leaving rows in any other status untouched. Progress writes
 * turn status 5 back into 4 and cap cur_size one below total_size.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import update.DownloadEntity

@Dao
abstract class UpdateTaskDao {

    @Query("select * from update_task where version_code = :versionCode limit 1;")
    abstract fun getByVersionCode(versionCode: Long): DownloadEntity?

    @Query("select * from update_task where version_code = :versionCode limit 1;")
    abstract fun observeByVersionCode(versionCode: Long): Flow<DownloadEntity?>

    @Insert
    abstract fun insertTask(task: DownloadEntity)

    @Query("delete from update_task where id =:id;")
    abstract fun deleteTask(id: Int)

    @Query("update update_task set status =3 where task_id=:taskId and status in (1,4,5);")
    abstract fun markCancelled(taskId: String)

    @Query("update update_task set status =2 where task_id=:taskId and status in (1,4,5);")
    abstract fun markPaused(taskId: String)

    @Query("update update_task set status =1 where task_id =:taskId and status in (4,5);")
    abstract fun markReady(taskId: String)

    /**
     * Only rows at 1, 2 or 3 move to 5; a later updateTotalSize or updateCurSize on the same task
     * returns it to 4, and updateCurSize with total 100 and curSize 150 stores cur_size 99.
     */
    @Query("update update_task set status =5 where task_id=:taskId and status in (1,2,3);")
    abstract fun markCompleted(taskId: String)

    /**
     * 更新总下载大小
     */
    @Query("update update_task set total_size=:totalSize, status =case when status=5 then 4 else status end where task_id =:taskId;")
    abstract fun updateTotalSize(taskId: String, totalSize: Long)

    /**
     * 更新任务进度
     */
    @Query("update update_task set status =case when status=5 then 4 else status end,cur_size=min(total_size-1,:curSize) where task_id =:taskId;")
    abstract fun updateCurSize(taskId: String, curSize: Long)

    /**
     * Sets status 10 whatever the current status is, unlike the guarded mark methods.
     */
    @Query("update update_task set status =10 where task_id=:taskId;")
    abstract fun markDeleted(taskId: String)

}
