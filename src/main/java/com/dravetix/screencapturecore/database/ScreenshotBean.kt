/*
 * Room entity for one row of screenshots; Room assigns id on insert, and screenshotTime is stored
 * in the screenshot_time column.
 */
package com.dravetix.screencapturecore.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "screenshots")
class ScreenshotBean {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @ColumnInfo(name = "user_name")
    var userName: String = ""
    var filePath: String = ""
    @ColumnInfo(name = "screenshot_time")
    var screenshotTime: Long = 0
}
