// Plain stand-in for the device/host under Robolectric: a media projection's virtual display. It
// goes straight to DisplayManager (the platform one first demands a registered callback on new
// SDKs), and mirrors the current screen (the windows' root views) into a surface that can take
// pixels here, an ImageReader's (see ShadowScreenImageReader).
package host

import android.content.Context
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.Handler
import android.view.Surface
import android.view.WindowManagerGlobal
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(MediaProjection::class)
class ShadowMediaProjection {

    @field:RealObject
    private lateinit var real: MediaProjection

    @Implementation
    protected fun createVirtualDisplay(
        name: String, width: Int, height: Int, dpi: Int, flags: Int,
        surface: Surface?, callback: VirtualDisplay.Callback?, handler: Handler?
    ): VirtualDisplay? {
        if (!real.projection.isValid) throw SecurityException("Invalid media projection")
        val dm = RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = dm.createVirtualDisplay(name, width, height, dpi, surface, flags, callback, handler)
        if (surface is ShadowScreenImageReader.ScreenSurface) mirrorScreen(surface)
        return display
    }

    private fun mirrorScreen(surface: Surface) {
        val canvas = surface.lockCanvas(null)
        canvas.drawColor(Color.BLACK)
        val at = IntArray(2)
        for (view in WindowManagerGlobal.getInstance().windowViews) {
            if (!view.isShown || view.width == 0 || view.height == 0) continue
            view.getLocationOnScreen(at)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        surface.unlockCanvasAndPost(canvas)
    }
}
