/*
 * Scans the feature module's R.layout fields and keeps those whose layout/<name>_0 tag the mapper
 * resolves. Each one is inflated through DataBindingUtil under the app theme to check its id, its
 * class and its root link.
 */
package com.dravetix.screencapturecore

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout the feature mapper names inflates through DataBindingUtil to its own Impl. */
@RunWith(RobolectricTestRunner::class)
class BindingMapperTest {
    @Test
    fun everyMappedLayoutInflatesToItsImpl() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.dravetix.screenrecording.R.style.AppTheme)
        val mapper = DataBinderMapperImpl()
        var count = 0
        for (f in R.layout::class.java.fields) {
            val id = mapper.getLayoutId("layout/${f.name}_0")
            if (id == 0) continue
            assertEquals(f.getInt(null), id)
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), id, null, false)
            // Snake case becomes the generated prefix: sc_item_local_video gives
            // ScItemLocalVideoBindingImpl.
            val camel = f.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals("${camel}BindingImpl", binding.javaClass.simpleName)
            // The binding must be attached to its own root.
            assertSame(binding, DataBindingUtil.getBinding(binding.root))
            count++
        }
        // The number of layouts the mapper must resolve; adding or removing a binding layout
        // changes it.
        assertEquals(45, count)
    }
}
