/*
 * Keeps the Room rows of screen recordings for the cached user name in step with their video
 * files. Each public method does its DAO and file work inside AppExecutors.runDbIO and reports
 * through one of the four LiveData fields, which the screen observes. Loading filters and sorts
 * the rows. Both update paths post a DataResponse success or fail. Copy posts the new row, and
 * delete posts the removed one. Edited and copied files go into the package subdirectory named by
 * RECORD_DIR_NAME.
 */
package com.dravetix.screencapturecore.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.base.BaseViewModel
import com.dravetix.code.net.DataResponse
import com.dravetix.code.utils.CacheUtils
import com.dravetix.code.utils.FileUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.code.utils.ToastUtils
import com.dravetix.code.utils.VideoUtils
import com.dravetix.screencapturecore.database.ScreenCaptureDatabase
import com.dravetix.screencapturecore.database.ScreenRecordBean
import java.io.File

/**
 * The current user's recordings in Room. Every call runs on the db thread and posts its result.
 */
class MyRecordVideosViewModel : BaseViewModel() {

    /**
     * The posted list holds only rows whose userName equals the cached name, sorted by createTime
     * with the newest first.
     */
    val loadRecordVideosLiveData = MutableLiveData<List<ScreenRecordBean>>()
    /**
     * Both updateVideoRecord overloads post here, so an observer cannot tell from the value which
     * one ran.
     */
    val updateRecordVideoLiveData = MutableLiveData<DataResponse<ScreenRecordBean>>()
    val copyRecordVideoLiveData = MutableLiveData<ScreenRecordBean>()
    val deleteRecordVideoLiveData = MutableLiveData<ScreenRecordBean>()

    /**
     * Subdirectory name passed to PathUtils.newPackageDirFile for every edited or copied video
     * file.
     */
    val RECORD_DIR_NAME = "video_record"

    private fun dao() = ScreenCaptureDatabase.instance().screenRecordDao()

    fun loadRecordVideos() {
        AppExecutors.runDbIO {
            val user = CacheUtils.getUserName()
            // The DAO matches with LIKE; only exact names are kept. Newest first.
            val list = dao().findAllByUserName(user).orEmpty().filter { it.userName == user }
            loadRecordVideosLiveData.postValue(list.sortedByDescending { it.createTime })
        }
    }

    /** Saves a renamed record. */
    fun updateVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO {
            dao().updateAll(record)
            updateRecordVideoLiveData.postValue(DataResponse.success(record))
        }
    }

    /** After an edit: the record of originalPath takes the edited file at newPath. */
    fun updateVideoRecord(ctx: Context, originalPath: String?, newPath: String?) {
        AppExecutors.runDbIO {
            // A null originalPath skips the lookup and falls into the fail branch below.
            val record = originalPath?.let { dao().findByUserNameAndVideoPath(CacheUtils.getUserName(), it) }
            // The edited file must exist before anything is moved or deleted. On this branch the
            // row and the old file stay untouched.
            if (record == null || newPath == null || !File(newPath).isFile) {
                updateRecordVideoLiveData.postValue(DataResponse.fail<ScreenRecordBean>("视频记录不存在"))
                return@runDbIO
            }
            // The moved file keeps the edited file's extension. For example, newPath "/tmp/a.mp4"
            // gives a target ending in ".mp4".
            val target = PathUtils.newPackageDirFile(RECORD_DIR_NAME, "." + File(newPath).extension)
            FileUtils.renameFile(File(newPath), target.absolutePath)
            // If the move did not produce a file, the old file and row are kept and a fail is
            // posted.
            if (!target.isFile) {
                updateRecordVideoLiveData.postValue(DataResponse.fail<ScreenRecordBean>("视频保存失败"))
                return@runDbIO
            }
            // The old file is deleted only after the new one is in place. Size, duration and
            // dimensions are then read again from the moved file before the row is saved.
            FileUtils.deleteFile(record.filePath)
            val info = VideoUtils.extractVideoInfo(target.absolutePath)
            record.filePath = target.absolutePath
            record.fileSize = target.length()
            record.duration = info.duration
            record.width = info.width
            record.height = info.height
            dao().updateAll(record)
            updateRecordVideoLiveData.postValue(DataResponse.success(record))
        }
    }

    /** Copies the file and inserts a new row for it (posted with its new id). */
    fun copyVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO {
            if (!File(record.filePath).isFile) {
                ToastUtils.show("视频文件不存在")
                return@runDbIO
            }
            // The copy is always named with ".mp4", whatever the source extension.
            val file = PathUtils.newPackageDirFile(RECORD_DIR_NAME, ".mp4")
            FileUtils.copyFile(record.filePath, file.absolutePath)
            val copy = ScreenRecordBean().apply {
                userName = record.userName
                filePath = file.absolutePath
                title = file.name
                // The copy gets the current time, so the next load lists it first.
                createTime = System.currentTimeMillis()
                duration = record.duration
                fileSize = file.length()
                width = record.width
                height = record.height
                orientation = record.orientation
                quality = record.quality
                enableVoice = record.enableVoice
            }
            // The id the DAO returns for the inserted row is stored, so the posted copy refers to
            // the new row rather than to the source's.
            copy.id = dao().insert(copy)
            copyRecordVideoLiveData.postValue(copy)
        }
    }

    /** Deletes the file and its row. */
    fun deleteVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO {
            // The file is removed before the row. The posted value is the argument as passed in.
            FileUtils.deleteFile(record.filePath)
            dao().delete(record)
            deleteRecordVideoLiveData.postValue(record)
        }
    }
}
