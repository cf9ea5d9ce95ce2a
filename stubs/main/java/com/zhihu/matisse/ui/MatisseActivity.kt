// Stand-in for the Matisse media picker (com.zhihu.matisse): a small replacement written from the
// app's callers — a plain picker screen, built in code, listing the device's videos newest first.
package com.zhihu.matisse.ui

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.zhihu.matisse.Matisse
import java.io.File

/**
 * Lists only the device's videos, newest first, in a plain list built in code, and returns the
 * chosen content URIs and file paths as soon as the number of tapped rows reaches the maximum,
 * with no confirm step; the library's picker instead shows a media grid and returns when its apply
 * button is pressed.
 */
class MatisseActivity : Activity() {
    private val uris = ArrayList<Uri>()
    private val paths = ArrayList<String>()
    private val chosen = LinkedHashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = intent.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        val max = intent.getIntExtra(EXTRA_MAX, 1)
        val names = loadVideos(intent.getStringArrayListExtra(EXTRA_EXTENSIONS))
        val empty = TextView(this).apply {
            text = "没有视频"
            gravity = Gravity.CENTER
        }
        val list = ListView(this).apply {
            val row = if (max > 1) android.R.layout.simple_list_item_multiple_choice else android.R.layout.simple_list_item_1
            adapter = ArrayAdapter(this@MatisseActivity, row, names)
            if (max > 1) choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
            emptyView = empty
            // A tap picks (or, with several allowed, toggles) a video; the result goes back once
            // as many as allowed are picked.
            setOnItemClickListener { _, _, position, _ ->
                if (!chosen.add(position)) chosen.remove(position)
                if (chosen.size >= max) deliver()
            }
        }
        setContentView(FrameLayout(this).apply {
            addView(list, MATCH_PARENT, MATCH_PARENT)
            addView(empty, MATCH_PARENT, MATCH_PARENT)
        })
    }

    /** Reads the videos whose file extension is one of [extensions] (all when null). */
    private fun loadVideos(extensions: List<String>?): List<String> {
        val names = ArrayList<String>()
        val projection = arrayOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION
        )
        contentResolver.query(CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                val path = c.getString(1) ?: continue
                if (extensions != null && File(path).extension.lowercase() !in extensions) continue
                uris += ContentUris.withAppendedId(CONTENT_URI, c.getLong(0))
                paths += path
                val seconds = c.getLong(3) / 1000
                names += "${c.getString(2) ?: File(path).name}  ${seconds / 60}:${"%02d".format(seconds % 60)}"
            }
        }
        return names
    }

    private fun deliver() {
        val result = Intent()
            .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_URIS, ArrayList(chosen.map { uris[it] }))
            .putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, ArrayList(chosen.map { paths[it] }))
        setResult(RESULT_OK, result)
        finish()
    }

    companion object {
        internal const val EXTRA_EXTENSIONS = "matisse.extensions"
        internal const val EXTRA_MAX = "matisse.max"
        internal const val EXTRA_ORIENTATION = "matisse.orientation"
        private val CONTENT_URI: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
}
