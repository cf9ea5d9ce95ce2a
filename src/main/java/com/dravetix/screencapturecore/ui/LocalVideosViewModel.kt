/*
 * Keeps a private folder of imported videos plus a SharedPreferences file that maps each video's
 * absolute path to a user-given title. Loading, importing and updating run inside
 * AppExecutors.runNetworkIO blocks and publish through the three LiveData fields with postValue,
 * which delivers to main-thread observers. Deleting, copying and remarking run on the caller's
 * thread. Because titles are keyed by absolute path, each operation that removes or moves a file
 * also removes or moves its preference entry.
 */
package com.dravetix.screencapturecore.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import com.dravetix.code.base.AppExecutors
import com.dravetix.code.base.BaseViewModel
import com.dravetix.code.utils.DialogUtils
import com.dravetix.code.utils.FileUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.code.utils.PublicUtils
import com.dravetix.code.utils.VideoInfo
import com.dravetix.code.utils.VideoUtils

import java.io.File

class LocalVideosViewModel : BaseViewModel() {

    /**
     * Receives the whole folder listing, one VideoInfo per file, with any saved title already
     * applied.
     */
    var loadLocalVideoLiveData = MutableLiveData<List<VideoInfo>>()
    var importVideoLiveData = MutableLiveData<VideoInfo>()
    /**
     * The first value is the path the video had before the update, so observers can find and
     * replace the stale entry.
     */
    var updateVideoLiveData = MutableLiveData<Pair<String, VideoInfo>>()

    /**
     * Used both for listing and for creating files, so videos saved under another name would not
     * be listed.
     */
    val LOCAL_VIDEOS_DIR_NAME = "LocalVideo"

    fun loadLocalVideos(context: Context) {
        DialogUtils.showLoading(context, "提示", "正在加载数据，请稍候", false)
        AppExecutors.runNetworkIO {
            val files = PathUtils.getPackageDir(LOCAL_VIDEOS_DIR_NAME).listFiles()
            val result = ArrayList<VideoInfo>(files.size)
            for (file in files) {
                val info = VideoUtils.extractVideoInfo(file.absolutePath)
                info.apply {
                    // A saved title wins over the extracted one; with no entry for this path, the
                    // extracted title is passed back as the default.
                    title = getPref(filePath, title, context)
                }
                result.add(info)
            }
            loadLocalVideoLiveData.postValue(result)
            DialogUtils.hideLoading()
        }
    }

    fun importVideo(context: Context, path: String) {
        DialogUtils.showLoading(context, "提示", "正在导入视频，请稍候", false)
        AppExecutors.runNetworkIO {
            // The copy gets a fresh name in the folder and keeps only the source extension, e.g.
            // "/sdcard/a.mp4" gives ".mp4", and a source with no extension gives just ".".
            val importFile = PathUtils.newPackageDirFile(
                LOCAL_VIDEOS_DIR_NAME,
                "." + File(path).extension
            )
            val targetPath = importFile.absolutePath
            FileUtils.copyFile(path, targetPath)
            val info = VideoUtils.extractVideoInfo(targetPath)
            importVideoLiveData.postValue(info)
            DialogUtils.hideLoading()
        }
    }

    private fun setPref(key: String, value: String, context: Context) {
        // commit writes synchronously, so the title is stored before this returns.
        getSharedPreferences(context).edit().putString(key, value).commit()
    }

    private fun getPref(key: String, defaultValue: String, context: Context): String {
        return getSharedPreferences(context).getString(key, defaultValue)!!
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        // One preferences file per app package holds every title, keyed by file path.
        return context.getSharedPreferences(
            "${PublicUtils.getAppPackage()}-LocalVideos", Context.MODE_PRIVATE)
    }

    private fun deletePref(key: String, context: Context) {
        getSharedPreferences(context).edit().remove(key).commit()
    }

    fun deleteItem(video: VideoInfo, context: Context) {
        // The file and its title entry go together so no stray title is left behind.
        FileUtils.deleteFile(video.filePath)
        deletePref(video.filePath, context)
    }

    fun copyItem(video: VideoInfo, context: Context): VideoInfo {
        val file = File(video.filePath)
        // The copy sits beside the original and has no saved title, so its info shows the
        // extracted title.
        val copyFile = File(file.parentFile, PathUtils.newFileName("." + file.extension))
        FileUtils.copyFile(file.absolutePath, copyFile.absolutePath)
        return VideoUtils.extractVideoInfo(copyFile.absolutePath)
    }

    fun updateItem(oldPath: String, newPath: String, context: Context) {
        AppExecutors.runNetworkIO {
            val importFile = PathUtils.newPackageDirFile(
                LOCAL_VIDEOS_DIR_NAME,
                "." + File(newPath).extension
            )
            val targetPath = importFile.absolutePath
            // The edited file at newPath is moved into the folder under a fresh name, then the
            // file at oldPath is deleted.
            FileUtils.renameFile(File(newPath), targetPath)
            FileUtils.deleteFile(oldPath)
            val info = VideoUtils.extractVideoInfo(targetPath)
            // A saved name follows the file to its new path.
            getSharedPreferences(context).getString(oldPath, null)?.let { info.title = it; setPref(targetPath, it, context) }
            deletePref(oldPath, context)
            updateVideoLiveData.postValue(Pair(oldPath, info))
        }
    }

    fun remarkItem(video: VideoInfo, remark: String, context: Context) {
        // Stored as the title that loadLocalVideos applies on its next load.
        setPref(video.filePath, remark, context)
    }
}
