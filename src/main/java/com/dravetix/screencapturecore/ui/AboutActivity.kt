/*
 * Screen registered under an ARouter path that shows the app name and the installed version name.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.code.utils.PublicUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityAboutBinding

@Route(path = ScNavigations.ACT_ABOUT)
class AboutActivity : BaseActivity<ScActivityAboutBinding, EmptyViewModel>() {

    override fun getLayoutId(): Int = R.layout.sc_activity_about

    override fun initView() {
        viewBinding.tvAppName.text = PublicUtils.getAppName()
        // Reads versionName from this app's own package info; flags 0 asks for no extra package
        // data.
        viewBinding.tvVersion.text = "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
    }

    /**
     * Nothing is observed on this screen.
     */
    override fun initObservers() {}
}
