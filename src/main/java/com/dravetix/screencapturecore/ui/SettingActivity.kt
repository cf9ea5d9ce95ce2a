/*
 * Shows the account and VIP state and links to the privacy policy, user agreement, about and VIP
 * purchase screens. initView wires the click handlers, and if no login is cached it starts login
 * for a result right away. bindView re-reads the cached login state on every onResume, after a
 * successful login result and after logout. Account deletion runs through a confirm dialog, then a
 * password prompt, then the view model. The observed LiveData then reports the result and reopens
 * login on success.
 */
package com.dravetix.screencapturecore.ui

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.constants.FeatureEnum
import com.dravetix.code.ui.LoginActivity
import com.dravetix.code.ui.LoginViewModel
import com.dravetix.code.utils.CacheUtils
import com.dravetix.code.utils.CommonNavigations
import com.dravetix.code.utils.DialogUtils
import com.dravetix.code.utils.ToastUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ActivitySettingBinding
import com.dravetix.screencapturecore.utils.VipUtils

@Route(path = ScNavigations.ACT_SETTING)
class SettingActivity : BaseActivity<ActivitySettingBinding, LoginViewModel>() {

	/**
	 * Passed to LoginActivity and checked in onActivityResult, so that only results from this
	 * login request trigger a refresh.
	 */
	private val REQUEST_CODE_LOGIN = 100

	override fun getLayoutId(): Int {
		return R.layout.activity_setting
	}

	override fun initView() {
		viewBinding.titleLayout.llReturn.setOnClickListener {
			onBackPressed()
		}

		viewBinding.llPrivacyPolicy.setOnClickListener {
			CommonNavigations.goActPrivacyPolicy()
		}

		viewBinding.llUserAgreenment.setOnClickListener {
			CommonNavigations.goActUserAgreement()
		}

		viewBinding.llAboutUs.setOnClickListener {
			ScNavigations.goActAbout()
		}

		viewBinding.rlBuyVip.setOnClickListener {
			VipUtils.goBuyVip()
		}

		viewBinding.btnExitLogin.setOnClickListener {
			exitLogin()
		}

		viewBinding.btnDeleteUserBySelf.setOnClickListener {
			deleteUserBySelf()
		}

		// bindView still runs in onResume afterwards, so the screen first shows the logged-out
		// state while login is open.
		if (!CacheUtils.isLogin()) {
			login()
		}
	}

	private fun deleteUserBySelf() {
		DialogUtils.showConfirm(this, "真的要注销账号吗？账号注销后将不再可用。请谨慎操作", { it, _ ->
			it.dismiss()
			// The password prompt opens only after the confirm dialog has been dismissed.
			DialogUtils.showEditTextDialog(this, "请输入您的密码", "", "确认删除", object : DialogUtils.EditTextDialogListener {
				override fun onOkClick(dialog: DialogInterface, input: String) {
					// An empty password stops here, so the view model is never called with an
					// empty string.
					if (TextUtils.isEmpty(input)) {
						ToastUtils.show("密码不能为空")
						return
					}
					viewModel.deleteUserBySelf(input)
				}
			})
		})
	}

	override fun onResume() {
		super.onResume()

		// Refreshing on every resume makes changes made on other screens, such as a purchase or a
		// login, show up when the user comes back.
		bindView()
	}

	private fun bindView() {
		// The purchase row is hidden whenever VipUtils.isFreeOrVip returns true, whatever the
		// login state.
		if (VipUtils.isFreeOrVip()) {
			viewBinding.rlBuyVip.visibility = View.GONE
		} else {
			viewBinding.rlBuyVip.visibility = View.VISIBLE
		}

		if (CacheUtils.isLogin()) {
			viewBinding.tvUserId.text = CacheUtils.getLoginData().userId
			// The VIP label depends on whether SCREEN_CAPTURE can be used, not on being logged in
			// alone.
			if (CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE)) {
				viewBinding.tvVipInfo.text = "VIP用户(" + CacheUtils.getLoginData().formatFeatures() + ")"
			} else {
				viewBinding.tvVipInfo.text = "普通用户"
			}
		} else {
			viewBinding.tvUserId.text = "未登录"
			viewBinding.tvVipInfo.text = ""
		}

		// The auto-login check comes first, so auto-login accounts never see the logout or delete
		// buttons, even when logged in.
		if (CacheUtils.isAutoLogin()) {
			viewBinding.btnExitLogin.visibility = View.GONE
			viewBinding.btnDeleteUserBySelf.visibility = View.GONE
		} else if (CacheUtils.isLogin()) {
			viewBinding.btnExitLogin.visibility = View.VISIBLE
			viewBinding.btnDeleteUserBySelf.visibility = View.VISIBLE
		} else {
			viewBinding.btnExitLogin.visibility = View.GONE
			viewBinding.btnDeleteUserBySelf.visibility = View.GONE
		}
	}

	//登录
	private fun login() {
		LoginActivity.startActivityForResult(this, REQUEST_CODE_LOGIN)
	}

	// 退出登录
	private fun exitLogin() {
		// The cache is cleared and the view rebound before navigating, so this screen shows the
		// logged-out state when the user returns. The login started here is not for a result, so
		// onResume does the later refresh.
		CacheUtils.exitLogin()
		bindView()
		CommonNavigations.goActLogin()
	}

	override fun initObservers() {
		viewModel.deletUserBySelfLiveData.observe(this, Observer {
			if (it.success()) {
				ToastUtils.show("成功注销账号")
				// This reuses the login-for-result path, so a successful new login triggers
				// bindView through onActivityResult.
				login()
			} else {
				ToastUtils.show("注销失败，${it.message}")
			}
		})
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A cancelled or failed login leaves the view as onResume last bound it.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (resultCode == RESULT_OK) {
				bindView()
			}
		}
	}

}
