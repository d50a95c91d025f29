/*
 * Room access to apk upload records per package and session: inserts are ignored on conflict,
 * deletes match by package alone or by package and session, and a per-session flow lists records
 * newest first.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import uploadrecord.ImUploadApkRecord

@Dao
abstract class ImUploadApkRecordDao {
    /**
     * 新增apk上传记录
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertRecord(record: ImUploadApkRecord)

    /**
     * 根据包名删除上传记录
     */
    @Query("delete from im_upload_apk_record where pkg_name=:pkgName;")
    abstract fun deleteByPkgName(pkgName: String)

    /** Deletes the package's record in [session]; the count deleted (0 when it was gone). */
    @Query("delete from im_upload_apk_record where pkg_name=:pkgName and session=:session;")
    abstract fun deleteRecord(pkgName: String, session: String): Int

    /**
     * Returns the package's records across all sessions, as an empty list when there are none.
     */
    @Query("select * from im_upload_apk_record where pkg_name=:pkgName ;")
    abstract fun getByPkgName(pkgName: String): List<ImUploadApkRecord>

    /**
     * 获取指定session的上传apk记录
     */
    @Query("select * from im_upload_apk_record where session=:session order by create_time desc;")
    abstract fun observeBySession(session: String): Flow<List<ImUploadApkRecord>>
}
