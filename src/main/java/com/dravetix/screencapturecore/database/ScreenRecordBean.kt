/*
 * Room entity for one row of screen_records; Room assigns id on insert while it is 0, and
 * user_name and video_path are the column names stored for userName and filePath.
 */
package com.dravetix.screencapturecore.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved screen recording. duration is in milliseconds.
 */
@Entity(tableName = "screen_records")
class ScreenRecordBean {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @ColumnInfo(name = "user_name")
    var userName: String = ""
    @ColumnInfo(name = "video_path")
    var filePath: String = ""
    var title: String = ""
    var createTime: Long = 0
    var duration: Long = 0
    var fileSize: Long = 0
    var width: Int = 0
    var height: Int = 0
    var orientation: Int = 0
    var quality: Int = 0
    var enableVoice: Boolean = false
}
