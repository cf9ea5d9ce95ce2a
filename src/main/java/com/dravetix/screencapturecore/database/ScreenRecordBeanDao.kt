/*
 * Room data-access methods for the screen_records table. Rows can be looked up by id, by a list of
 * ids, by user name, or by user name plus video path. Both name and path use LIKE, so any % or _
 * in the arguments act as wildcards.
 */
package com.dravetix.screencapturecore.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ScreenRecordBeanDao {
    @Query("SELECT * FROM screen_records")
    fun findAll(): List<ScreenRecordBean>?

    @Query("SELECT * FROM screen_records WHERE id IN (:ids)")
    fun findAllByIds(ids: LongArray): List<ScreenRecordBean>?

    @Query("SELECT * FROM screen_records WHERE user_name LIKE :userName ")
    fun findAllByUserName(userName: String): List<ScreenRecordBean>?

    @Query("SELECT * FROM screen_records WHERE id IS :id LIMIT 1")
    fun findById(id: Long): ScreenRecordBean?

    @Query("SELECT * FROM screen_records WHERE user_name LIKE :userName AND video_path LIKE :videoPath LIMIT 1")
    fun findByUserNameAndVideoPath(userName: String, videoPath: String): ScreenRecordBean?

    @Insert
    fun insertAll(vararg records: ScreenRecordBean): List<Long>

    /**
     * Returns the rowid that SQLite assigns to the new row.
     */
    @Insert
    fun insert(record: ScreenRecordBean): Long

    @Update
    fun updateAll(vararg records: ScreenRecordBean)

    @Delete
    fun delete(record: ScreenRecordBean)

}
