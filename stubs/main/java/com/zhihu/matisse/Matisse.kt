// Stand-in for the Matisse media picker (com.zhihu.matisse): a small replacement written from the
// app's callers — a video picker screen that returns the chosen uris and file paths.
package com.zhihu.matisse

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.ui.MatisseActivity

object Matisse {
    internal const val EXTRA_RESULT_URIS = "matisse.result_uris"
    internal const val EXTRA_RESULT_PATHS = "matisse.result_paths"

    @JvmStatic
    fun from(fragment: Fragment) = SelectionCreator(fragment)

    @JvmStatic
    fun obtainResult(data: Intent?): List<Uri> =
        data?.getParcelableArrayListExtra<Uri>(EXTRA_RESULT_URIS) ?: emptyList()

    @JvmStatic
    fun obtainPathResult(data: Intent?): List<String> =
        data?.getStringArrayListExtra(EXTRA_RESULT_PATHS) ?: emptyList()
}

/** Collects the picker options. The picker is a list of names, not a grid: the counter, the
 *  single-type switch, the cell size and the image engine only shape a grid, so they are taken
 *  and not used. */
class SelectionCreator internal constructor(private val fragment: Fragment) {
    private var mimeTypes: Set<MimeType> = MimeType.ofVideo()
    private var maxSelectable = 1
    private var orientation = -1

    fun choose(mimeTypes: Set<MimeType>) = apply { this.mimeTypes = mimeTypes }
    fun countable(countable: Boolean) = this
    fun maxSelectable(max: Int) = apply { maxSelectable = max }
    fun showSingleMediaType(single: Boolean) = this
    fun gridExpectedSize(size: Int) = this
    fun restrictOrientation(orientation: Int) = apply { this.orientation = orientation }
    fun imageEngine(engine: ImageEngine) = this

    fun forResult(requestCode: Int) {
        val intent = Intent(fragment.requireContext(), MatisseActivity::class.java)
            .putStringArrayListExtra(MatisseActivity.EXTRA_EXTENSIONS, ArrayList(mimeTypes.flatMap { it.extensions }))
            .putExtra(MatisseActivity.EXTRA_MAX, maxSelectable)
            .putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation)
        fragment.startActivityForResult(intent, requestCode)
    }
}
