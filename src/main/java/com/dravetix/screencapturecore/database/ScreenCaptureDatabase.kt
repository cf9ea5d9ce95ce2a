/*
 * Room database holding screen-record and screenshot rows behind one process-wide instance. init
 * must run before instance(), because instance() reads a lateinit field and throws until init
 * assigns it; a version change drops and rebuilds the tables instead of migrating them.
 */
package com.dravetix.screencapturecore.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dravetix.code.base.DatabaseContext

@Database(entities = [ScreenRecordBean::class, ScreenshotBean::class], version = 2, exportSchema = false)
abstract class ScreenCaptureDatabase : RoomDatabase() {
    abstract fun screenshotDao(): ScreenshotBeanDao
    abstract fun screenRecordDao(): ScreenRecordBeanDao

    companion object {
        private lateinit var scDatabase: ScreenCaptureDatabase

        @Synchronized
        fun init(context: Context) {
            scDatabase = Room.databaseBuilder(DatabaseContext(context), ScreenCaptureDatabase::class.java, "screenRecord.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }

        fun instance(): ScreenCaptureDatabase {
            return scDatabase
        }
    }
}
