// Plain stand-in for the device/host under Robolectric: an ImageReader whose surface keeps the
// pixels drawn and posted to it (Robolectric's own ImageReader shadow drops them, images lack planes),
// so acquireLatestImage returns the last posted frame as one RGBA_8888 plane, or null when none.
package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.os.SystemClock
import android.view.Surface
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowImageReader

/**
 * The surface is created on the first request and then reused. Each posted frame can be taken only
 * once, because take clears it. The image's single plane copies the bitmap's ARGB_8888 pixels,
 * whatever format the reader declares, and close recycles that bitmap.
 */
@Implements(ImageReader::class)
class ShadowScreenImageReader : ShadowImageReader() {

    @field:RealObject
    private lateinit var reader: ImageReader
    private var surface: ScreenSurface? = null

    @Implementation
    override fun nativeGetSurface(): Surface = surface ?: ScreenSurface().also { surface = it }

    @Implementation
    protected fun acquireLatestImage(): Image? = surface?.take()?.let { ScreenImage(it, reader.imageFormat) }

    inner class ScreenSurface : Surface() {
        private var drawing: Bitmap? = null
        @Volatile private var posted: Bitmap? = null

        override fun lockCanvas(inOutDirty: Rect?): Canvas =
            Canvas(Bitmap.createBitmap(reader.width, reader.height, Bitmap.Config.ARGB_8888).also { drawing = it })

        override fun unlockCanvasAndPost(canvas: Canvas) {
            posted = drawing
            drawing = null
        }

        fun take(): Bitmap? = posted.also { posted = null }
    }

    private class ScreenImage(private val frame: Bitmap, private val format: Int) : Image() {
        private val time = SystemClock.elapsedRealtimeNanos()
        private val plane: Image.Plane = object : Image.Plane() {
            private val bytes = ByteBuffer.allocate(frame.byteCount).also { frame.copyPixelsToBuffer(it); it.rewind() }
            override fun getRowStride() = frame.width * 4
            override fun getPixelStride() = 4
            override fun getBuffer(): ByteBuffer = bytes
        }

        override fun getFormat() = format
        override fun getWidth() = frame.width
        override fun getHeight() = frame.height
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Image.Plane> = arrayOf(plane)
        override fun close() = frame.recycle()
    }
}
