/*
 * Room DAO with no queries, declaring no data access of its own.
 */
package db.dao

import androidx.room.Dao

@Dao
abstract class EmptyDao
