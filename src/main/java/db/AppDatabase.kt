/*
 * Declares the Room database behind downloads, IM records, local apps, update tasks and uploads.
 * The entities list fixes its seventeen tables, and each abstract method hands out the DAO that
 * Room generates. dataModule builds one instance and registers every DAO as a singleton. The
 * schema is version 1 with no exported schema, so changing an entity on an existing database file
 * needs a new version and a migration, or Room fails when it opens the file.
 */
package db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import db.dao.DownloadDao
import db.dao.EmptyDao
import db.dao.ImHideRecordDao
import db.dao.ImQuietRecordDao
import db.dao.ImSessionDao
import db.dao.ImTopRecordDao
import db.dao.ImUploadApkRecordDao
import db.dao.LocalAppDao
import db.dao.UpdateTaskDao
import db.dao.UploadDao
import db.dao.UploadSplitDao
import download.DownloadExtractResult
import download.DownloadGroupInfo
import download.DownloadPreviewInfo
import download.DownloadTaskInfo
import im.ImHideRecord
import im.ImMessage
import im.ImQuietRecord
import im.ImSession
import im.ImTopRecord
import localapp.LocalAppInfo
import sons.UploadApkChatParam
import sons.UploadApkGroup
import sons.UploadApkTask
import update.DownloadEntity
import upload.UploadChunk
import upload.UploadTask
import uploadrecord.ImUploadApkRecord

/**
 * The app's Room database: every table the DAOs read and write.
 */
@Database(
    entities = [
        DownloadTaskInfo::class,
        DownloadPreviewInfo::class,
        DownloadGroupInfo::class,
        DownloadExtractResult::class,
        ImHideRecord::class,
        ImQuietRecord::class,
        ImTopRecord::class,
        ImSession::class,
        ImMessage::class,
        ImUploadApkRecord::class,
        LocalAppInfo::class,
        DownloadEntity::class,
        UploadApkGroup::class,
        UploadApkTask::class,
        UploadApkChatParam::class,
        UploadTask::class,
        UploadChunk::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Lets Room store ChunkState columns as the name text of each object.
 */
@TypeConverters(ChunkStateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
    abstract fun emptyDao(): EmptyDao
    abstract fun imHideRecordDao(): ImHideRecordDao
    abstract fun imQuietRecordDao(): ImQuietRecordDao
    abstract fun imSessionDao(): ImSessionDao
    abstract fun imTopRecordDao(): ImTopRecordDao
    abstract fun imUploadApkRecordDao(): ImUploadApkRecordDao
    abstract fun localAppDao(): LocalAppDao
    abstract fun updateTaskDao(): UpdateTaskDao
    abstract fun uploadDao(): UploadDao
    abstract fun uploadSplitDao(): UploadSplitDao
    /**
     * Its query reads im_quiet_record.session_id, and Room checks it against these tables when it
     * compiles.
     */
    abstract fun muteSessionDao(): MuteSessionDao
}
