/*
 * Hosts the five-tab main screen and drives the start-up permission chain for screen recording.
 * initView builds the pager, then asks for screen-capture consent; a granted result is copied into
 * an Intent aimed at ScreenRecordService and started, while a refusal asks again. Notification
 * permission is checked half a second after the consent request, camera permission on every
 * resume, and microphone permission only while the RECORD_ENABLE_VOICE preference is on. Tab
 * buttons and pager swipes both end in onPageSelected, so the highlighted menu always follows the
 * pager position.
 */
package com.dravetix.screencapturecore.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.code.utils.LogUtils
import com.dravetix.code.utils.PermissionRequest
import com.dravetix.code.utils.ServiceUtils
import com.dravetix.code.utils.permissions.CameraPermissionUtils
import com.dravetix.code.utils.permissions.NotificationPermissionUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.adapter.MenuAdapter
import com.dravetix.screencapturecore.databinding.ScActivityMainBinding
import com.dravetix.screencapturecore.service.ScreenRecordService
import com.dravetix.screencapturecore.utils.PrefUtils

@Route(path = ScNavigations.ACT_MAIN)
class MainActivity : BaseActivity<ScActivityMainBinding, EmptyViewModel>() {

    /**
     * List order is the tab index: 0 local videos, 1 recorded videos, 2 record, 3 screenshot, 4
     * GIF; menu1 to menu5 and setCheckedMenuIcon rely on this order.
     */
    private var fragments = ArrayList<Fragment>()
    lateinit var localVideosFragment: Fragment
    lateinit var recordVideoFragment: Fragment
    lateinit var recordFragment: Fragment
    lateinit var screenshotFragment: Fragment
    lateinit var gifFragment: Fragment
    private lateinit var menuAdapter: MenuAdapter

    /**
     * These codes tell the two results apart in onActivityResult.
     */
    private val REQUEST_CODE_SCREENSHOT = 100
    private val REQUEST_CODE_SHOW_PRIVACY = 101

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_main
    }

    override fun initObservers() {

    }

    override fun initView() {
        initTab()
        doAfterPrivacy()
    }

    /**
     * Runs from initView and again whenever a REQUEST_CODE_SHOW_PRIVACY result arrives.
     */
    fun doAfterPrivacy() {
        requestMediaProjection()
        // The notification check waits 500 ms, so it runs after the capture request has been
        // launched.
        Handler().postDelayed({
            NotificationPermissionUtils.checkNotificationPermission(this)
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        // The returned value is ignored; the check repeats on every resume.
        CameraPermissionUtils.hasCameraPermission(this)
    }

    fun requestMediaProjection() {
        // MediaProjection needs API 21; older devices only log and never start the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val mediaProjectionManager = getSystemService(
                Context.MEDIA_PROJECTION_SERVICE
            ) as MediaProjectionManager
            startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(),
                REQUEST_CODE_SCREENSHOT
            )
        } else {
            LogUtils.e("版本过低,无法截屏")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SHOW_PRIVACY) {
            doAfterPrivacy()
        } else if (requestCode == REQUEST_CODE_SCREENSHOT) {
            // A cancelled or empty result launches the consent request again, so the user is asked
            // until they accept.
            if (resultCode == RESULT_OK && data != null) {
                LogUtils.i("user agree the application to capture screen")
                // The copy keeps the consent result's extras, and setClass redirects it to
                // ScreenRecordService.
                val service = Intent(data)
                service.setClass(this, ScreenRecordService::class.java)
                // The microphone request is only launched here; the service starts at once without
                // waiting for the answer.
                checkVoicePermission()
                ServiceUtils.startService(service)
                LogUtils.i("start service ScreenRecordService!")
            } else {
                requestMediaProjection()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun checkVoicePermission() {
        // Defaults to true, so sound is recorded unless the user has turned it off.
        if (PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    PermissionRequest(
                        this, arrayListOf(Manifest.permission.RECORD_AUDIO),
                        "录屏权限", "请打开麦克风权限，否则无法录制声音"
                    ).setCancelCallback {
                        // Cancelling the alert turns voice off, so later calls skip the microphone
                        // request.
                        PrefUtils.setBoolean("RECORD_ENABLE_VOICE", false)
                    }.requestPermissionAfterAlert()
                }
            }
        }
    }

    private fun initTab() {
        localVideosFragment = ScNavigations.goFragLocalVideo()
        recordVideoFragment = ScNavigations.goFragMyRecordVideos()
        recordFragment = ScNavigations.goFragRecord()
        screenshotFragment = ScNavigations.goFragScreenshot()
        gifFragment = ScNavigations.goFragGifList()
        fragments.add(localVideosFragment)
        fragments.add(recordVideoFragment)
        fragments.add(recordFragment)
        fragments.add(screenshotFragment)
        fragments.add(gifFragment)
        // The adapter is also kept in menuAdapter.
        viewBinding.mViewPager.adapter = MenuAdapter(supportFragmentManager, fragments).also {
            menuAdapter = it
        }
        viewBinding.menu1.setOnClickListener { setViewPagerCurrentItem(0) }
        viewBinding.menu2.setOnClickListener { setViewPagerCurrentItem(1) }
        viewBinding.menu3.setOnClickListener { setViewPagerCurrentItem(2) }
        viewBinding.menu4.setOnClickListener { setViewPagerCurrentItem(3) }
        viewBinding.menu5.setOnClickListener { setViewPagerCurrentItem(4) }
        viewBinding.mViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setCheckedMenuIcon(position)
            }

        })
        // Opens on the record tab; moving from the pager's first page fires onPageSelected, which
        // highlights menu 3.
        setViewPagerCurrentItem(2)
    }

    private fun setViewPagerCurrentItem(position: Int) {
        // Skipping an unchanged position avoids a redundant page change.
        if (viewBinding.mViewPager.currentItem == position) return
        viewBinding.mViewPager.currentItem = position
    }

    private fun setCheckedMenuIcon(current: Int) {
        // All five icons and labels are reset first, so only the current one is highlighted; a
        // position outside 0 to 4 leaves all of them in the default style.
        viewBinding.ivMenu1.setImageResource(R.drawable.ic_bottom_menu_default1)
        viewBinding.ivMenu2.setImageResource(R.drawable.ic_bottom_menu_default2)
        viewBinding.ivMenu3.setImageResource(R.drawable.ic_bottom_menu_default3)
        viewBinding.ivMenu4.setImageResource(R.drawable.ic_bottom_menu_default4)
        viewBinding.ivMenu5.setImageResource(R.drawable.ic_bottom_menu_default5)
        viewBinding.tvMenu1.setTextColor(resources.getColor(R.color.bottom_menu_default))
        viewBinding.tvMenu2.setTextColor(resources.getColor(R.color.bottom_menu_default))
        viewBinding.tvMenu3.setTextColor(resources.getColor(R.color.bottom_menu_default))
        viewBinding.tvMenu4.setTextColor(resources.getColor(R.color.bottom_menu_default))
        viewBinding.tvMenu5.setTextColor(resources.getColor(R.color.bottom_menu_default))
        when (current) {
            0 -> {
                viewBinding.ivMenu1.setImageResource(R.drawable.ic_bottom_menu_selected1)
                viewBinding.tvMenu1.setTextColor(resources.getColor(R.color.colorTheme))
            }
            1 -> {
                viewBinding.ivMenu2.setImageResource(R.drawable.ic_bottom_menu_selected2)
                viewBinding.tvMenu2.setTextColor(resources.getColor(R.color.colorTheme))
            }
            2 -> {
                viewBinding.ivMenu3.setImageResource(R.drawable.ic_bottom_menu_selected3)
                viewBinding.tvMenu3.setTextColor(resources.getColor(R.color.colorTheme))
            }
            3 -> {
                viewBinding.ivMenu4.setImageResource(R.drawable.ic_bottom_menu_selected4)
                viewBinding.tvMenu4.setTextColor(resources.getColor(R.color.colorTheme))
            }
            4 -> {
                viewBinding.ivMenu5.setImageResource(R.drawable.ic_bottom_menu_selected5)
                viewBinding.tvMenu5.setTextColor(resources.getColor(R.color.colorTheme))
            }
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so Back does not close the activity from this method.
        adControl.showTPAD(this)
    }
}
