// Plain stand-in for the device/host under Robolectric: the system's screen-capture grant. The
// platform answers null here; this gives a real MediaProjection built through its hidden
// constructor, over a token (a proxy of IMediaProjection) that the system service would hold.
package host

import android.app.Activity
import android.content.Intent
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(MediaProjectionManager::class)
class ShadowMediaProjectionManager {

    /** Granted when the consent screen answered RESULT_OK with its data, as on a device. */
    @Implementation
    protected fun getMediaProjection(resultCode: Int, data: Intent?): MediaProjection? {
        if (resultCode != Activity.RESULT_OK || data == null) return null
        return MediaProjection(RuntimeEnvironment.getApplication(), token())
    }

    private fun token(): IMediaProjection {
        val callbacks = ArrayList<IMediaProjectionCallback>()
        var valid = true
        val binder = Binder()
        val type = IMediaProjection::class.java
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when (m.name) {
                "start", "registerCallback" -> { callbacks.add(args[0] as IMediaProjectionCallback); null }
                "unregisterCallback" -> { callbacks.remove(args[0]); null }
                // The service tells every callback, and the projection is spent.
                "stop" -> { if (valid) { valid = false; callbacks.toList().forEach { it.onStop() } }; null }
                "applyVirtualDisplayFlags" -> args[0]
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "IMediaProjection@host"
                else -> when (m.returnType) {
                    Boolean::class.javaPrimitiveType -> valid
                    Int::class.javaPrimitiveType -> -1
                    else -> null
                }
            }
        } as IMediaProjection
    }
}
