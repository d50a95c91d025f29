/*
 * Koin module that builds the app's single Room database in the file app.db and registers each of
 * its DAOs as a singleton resolved from that database.
 */
package db

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Name of the database file. */
const val DATABASE_NAME = "app.db"

/** The Room database and each of its DAOs. */
val dataModule = module {
    // Koin creates this on first request, and every DAO single below resolves this same instance,
    // so they share one database.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, DATABASE_NAME).build() }
    single { get<AppDatabase>().downloadDao() }
    single { get<AppDatabase>().emptyDao() }
    single { get<AppDatabase>().imHideRecordDao() }
    single { get<AppDatabase>().imQuietRecordDao() }
    single { get<AppDatabase>().imSessionDao() }
    single { get<AppDatabase>().imTopRecordDao() }
    single { get<AppDatabase>().imUploadApkRecordDao() }
    single { get<AppDatabase>().localAppDao() }
    single { get<AppDatabase>().updateTaskDao() }
    single { get<AppDatabase>().uploadDao() }
    single { get<AppDatabase>().uploadSplitDao() }
    single { get<AppDatabase>().muteSessionDao() }
}
