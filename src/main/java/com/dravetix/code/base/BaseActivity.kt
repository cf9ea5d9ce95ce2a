/*
 * Base for data-bound activities: onCreate sets the bound layout as content and gets the view
 * model whose class comes from the second type argument, or EmptyViewModel if none is found. It
 * then creates the ad control and injects ARouter extras before initView and initObservers run, so
 * both can read injected fields.
 */
package com.dravetix.code.base

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.yingyongduoduo.ad.ADControl

/**
 * Binds the layout, creates the view model named by the second type argument, injects the ARouter
 * extras, then calls initView() and initObservers(). Nullable type arguments are accepted.
 */
abstract class BaseActivity<VB : ViewDataBinding?, VM : BaseViewModel?> : AppCompatActivity() {

    private var binding: VB? = null
    private var model: VM? = null

    /**
     * The unchecked cast lets null through, so reading this before onCreate gives null rather than
     * an exception.
     */
    @Suppress("UNCHECKED_CAST")
    val viewBinding: VB get() = binding as VB

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM get() = model as VM

    lateinit var adControl: ADControl

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
        // With an owner set, LiveData used in binding expressions updates the views while the
        // activity is active.
        b.lifecycleOwner = this
        binding = b as VB
        model = ViewModelProvider(this).get(viewModelClass(javaClass, BaseActivity::class.java, 1)) as VM
        adControl = ADControl()
        ARouter.getInstance().inject(this)
        initView()
        initObservers()
    }

    fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
