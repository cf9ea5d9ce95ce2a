/*
 * Robolectric tests of the main screen, each starting the app afresh through TestHost and driving
 * it with view clicks, shadows and TestHost's idle helpers. They cover the bottom menu and pager,
 * the screen-capture consent loop, back handling, the ARouter route table and the screenshot list.
 * Results are read from the activity's binding, its pager adapter, started intents and the
 * recording service reached through svc.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dravetix.TestHost
import com.dravetix.TestHost.app
import com.dravetix.code.utils.PathUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.ScNavigations.Companion as N
import com.dravetix.screencapturecore.adapter.MenuAdapter
import com.dravetix.screencapturecore.service.ScreenRecordService
import com.dravetix.screencapturecore.service.NewProcess
import com.dravetix.screencapturecore.service.frag
import com.dravetix.screencapturecore.service.svc
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : NewProcess() {
    /**
     * Expects the pager to open on index 2, then taps menus 0, 1, 3, 4 and 2 in turn, re-checking
     * the whole bar after each tap.
     */
    @Test
    fun opensOnRecordTabAndMenuTapsSwitchTabAndHighlight() {
        val main = TestHost.startApp()
        val b = main.viewBinding
        // The menus, labels, icons and pages lists are parallel: index i in each belongs to the
        // same bottom tab.
        val menus = listOf(b.menu1, b.menu2, b.menu3, b.menu4, b.menu5)
        val tvs = listOf(b.tvMenu1, b.tvMenu2, b.tvMenu3, b.tvMenu4, b.tvMenu5)
        val ivs = listOf(b.ivMenu1, b.ivMenu2, b.ivMenu3, b.ivMenu4, b.ivMenu5)
        val pages = listOf(LocalVideosFragment::class, MyRecordVideosFragment::class, RecordFragment::class,
            ScreenshotFragment::class, GifListFragment::class)
        // Checks the pager index, then that the adapter's fragment at i has the expected class and
        // is resumed. For every j it checks that only the selected tab gets the theme color and
        // the selected icon.
        fun shows(i: Int) {
            assertEquals(i, b.mViewPager.currentItem)
            val page = (b.mViewPager.adapter as MenuAdapter).getItem(i)
            assertTrue(pages[i].isInstance(page) && page.isResumed)
            for (j in 0..4) {
                val on = i == j
                assertEquals(main.getColor(if (on) R.color.colorTheme else R.color.bottom_menu_default), tvs[j].currentTextColor)
                // Drawable names are 1-based while j is 0-based. For example, j = 2 while selected
                // looks up ic_bottom_menu_selected3.
                val icon = main.resources.getIdentifier("ic_bottom_menu_${if (on) "selected" else "default"}${j + 1}", "drawable", main.packageName)
                // The Robolectric drawable shadow records which resource id the ImageView's
                // drawable was loaded from.
                assertEquals(icon, shadowOf(ivs[j].drawable).createdFromResId)
            }
        }
        shows(2)
        // The order ends on 2, so returning to the start tab is checked as well.
        for (i in listOf(0, 1, 3, 4, 2)) { menus[i].performClick(); TestHost.idle(); shows(i) }
    }

    /**
     * A cancelled consent result must relaunch the same activity for result and start no service.
     * After RECORD_AUDIO is granted, an OK result leaves ScreenRecordService holding a media
     * projection.
     */
    @Test
    fun refusedConsentAsksAgainAndAcceptedStartsTheService() {
        val main = TestHost.startApp()
        // This is the consent request launched at startup. Its intent is reused below so the
        // result is routed to that request.
        val first = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(first.intent, Activity.RESULT_CANCELED, null)
        val again = shadowOf(main).nextStartedActivityForResult
        assertEquals(first.intent.component, again.intent.component)
        assertNull(shadowOf(app).nextStartedService)
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, Intent())
        assertNotNull(svc(ScreenRecordService::class.java).mMediaProjection)
    }

    /**
     * Back on the main screen is expected to finish the activity.
     */
    @Test
    fun backReachesTheExitAd() {
        val main = TestHost.startApp()
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /**
     * Every String constant of ScNavigations, except those in unused, must be a key of screens.
     * Navigating each path must yield the mapped fragment or start the mapped activity.
     */
    @Test
    fun everyRouteWithAScreenAnswersAndExtrasReachIt() {
        TestHost.startApp()
        val screens = mapOf(N.ACT_MAIN to MainActivity::class, N.FRAG_RECORD to RecordFragment::class,
            N.FRAG_LOCAL_VIDEO to LocalVideosFragment::class, N.FRAG_MY_RECORD_VIDEOS to MyRecordVideosFragment::class,
            N.FRAG_GIF_LIST to GifListFragment::class, N.FRAG_SCREENSHOT to ScreenshotFragment::class,
            N.ACT_VIDEO_CUT to VideoCutActivity::class, N.ACT_VIDEO_ADD_VOICE to VideoAddVoiceActivity::class,
            N.ACT_VIDEO_ADD_MUSIC to VideoAddMusicActivity::class, N.ACT_MEDIA_STORE_MUSICS to MediaStoreMusicsActivity::class,
            N.ACT_VIDEO_ADD_CAPTION to VideoAddWatermarkActivity::class, N.ACT_VIDEO_CHANGE_SPEED to VideoChangeSpeedActivity::class,
            N.ACT_VIDEO_SPLICE to VideoSpliceActivity::class, N.ACT_VIDEO_TO_GIF to VideoToGifActivity::class,
            N.ACT_PLAY_VIDEO to PlayVideoActivity::class, N.ACT_GIF_PHOTO_DETAILS to GifPhotoDetailsActivity::class,
            N.ACT_ABOUT to AboutActivity::class, N.ACT_SETTING to SettingActivity::class, N.ACT_VIDEO_EDIT to VideoEditActivity::class)
        val unused = setOf(N.FRAG_VIDEO_WORKS, N.FRAG_ME, N.FRAG_EDITED_VIDEOS, N.ACT_SCREENSHOT, N.ACT_IMAGE_EDIT, N.ACT_AUDIO_FILE_CHOOSER)
        // Reflection reads public String fields with a null receiver, so each must be static, such
        // as a companion const val.
        val paths = ScNavigations::class.java.fields.filter { it.type == String::class.java }.map { it.get(null) as String }
        // Set equality: a new route constant with no entry here fails, and so does a key that no
        // longer exists.
        assertEquals(paths.toSet() - unused, screens.keys)
        for ((path, cls) in screens) {
            val got = ARouter.getInstance().build(path).navigation()
            // A fragment route returns the instance. For an activity route, the class name comes
            // from the next intent started on the application.
            val name = if (got is Fragment) got.javaClass.name else shadowOf(app).nextStartedActivity.component!!.className
            // The path is the assertion message, so a failure names the route.
            assertEquals(path, cls.java.name, name)
        }
        ScNavigations.goActGifPhotoDetails("/sdcard/a.gif")
        assertEquals("/sdcard/a.gif", (TestHost.startNext() as GifPhotoDetailsActivity).path)
    }

    /**
     * Only .png files in the package screenshot directory are listed, newest first by
     * last-modified time. The .txt file is ignored, so the expected count is 2.
     */
    @Test
    fun screenshotsTabListsPngsNewestFirst() {
        val dir = PathUtils.getPackageDir("screenshot")
        // The two timestamps lie in different years, so the first four characters of each row's
        // time text show the order.
        File(dir, "a.png").apply { writeText("png") }.setLastModified(1622505600000) // 2021-06-01
        File(dir, "b.png").apply { writeText("png") }.setLastModified(1577880000000) // 2020-01-01
        File(dir, "c.txt").writeText("not a picture")
        val shots = frag<ScreenshotFragment>(TestHost.startApp()).viewBinding.recyclerview
        TestHost.idle()
        assertEquals(2, shots.adapter!!.itemCount)
        // Children 0 and 1 are the first two laid-out rows in display order.
        val times = (0..1).map { shots.getChildAt(it).findViewById<TextView>(R.id.tv_time)!!.text.take(4) }
        assertEquals(listOf("2021", "2020"), times)
    }
}
