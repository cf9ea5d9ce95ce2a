/*
 * Room data-access methods for the screenshots table, mirroring the record DAO except that inserts
 * return nothing. findById matches its argument against screenshot_time, not id, so callers pass a
 * capture time. User-name lookups use LIKE patterns.
 */
package com.dravetix.screencapturecore.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ScreenshotBeanDao {
    @Query("SELECT * FROM screenshots")
    fun findAll(): List<ScreenshotBean>?

    @Query("SELECT * FROM screenshots WHERE id IN (:ids)")
    fun findAllByIds(ids: LongArray): List<ScreenshotBean>?

    @Query("SELECT * FROM screenshots WHERE user_name LIKE :userName ")
    fun findAllByUserName(userName: String): List<ScreenshotBean>?

    @Query("SELECT * FROM screenshots WHERE screenshot_time IS :id LIMIT 1")
    fun findById(id: Long): ScreenshotBean?

    @Insert
    fun insertAll(vararg screenshots: ScreenshotBean)

    @Update
    fun updateAll(vararg screenshots: ScreenshotBean)

    @Delete
    fun delete(screenshot: ScreenshotBean)

}
