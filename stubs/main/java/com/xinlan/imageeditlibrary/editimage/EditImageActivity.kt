// Stand-in for the image-edit library (com.xinlan.imageeditlibrary): a small replacement written
// from the app's callers — shows an image and saves it as PNG to the output path.
package com.xinlan.imageeditlibrary.editimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import java.io.FileOutputStream

/**
 * Unlike the library's editor, with its crop, rotate, text and filter tools, this screen offers no
 * editing: Save writes the shown image back unchanged as a PNG and returns the output path.
 */
class EditImageActivity : Activity() {
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bitmap = intent.getStringExtra(EXTRA_FILE_PATH)?.let { BitmapFactory.decodeFile(it) }
        val save = Button(this).apply {
            text = "保存"
            setOnClickListener { save() }
        }
        val image = ImageView(this).apply { setImageBitmap(bitmap) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(save)
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    private fun save() {
        val out = intent.getStringExtra(EXTRA_OUTPUT)
        val image = bitmap
        if (out == null || image == null) {
            Toast.makeText(this, "图片无法读取", Toast.LENGTH_SHORT).show()
            return
        }
        FileOutputStream(out).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().putExtra(EXTRA_OUTPUT, out))
        finish()
    }

    companion object {
        const val EXTRA_FILE_PATH = "file_path"
        const val EXTRA_OUTPUT = "extra_output"

        /** Starts the editor from any context (the app calls it from a Service). */
        @JvmStatic
        fun start(context: Context, editImagePath: String, outputPath: String) {
            context.startActivity(
                Intent(context, EditImageActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_FILE_PATH, editImagePath)
                    .putExtra(EXTRA_OUTPUT, outputPath)
            )
        }
    }
}
