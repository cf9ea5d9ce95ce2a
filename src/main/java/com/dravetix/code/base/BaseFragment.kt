package com.dravetix.code.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * Inflates the bound layout, creates the view model named by the second type argument and calls
 * initView() then initObservers() once the view exists. The view is kept for the fragment's life
 * (a pager drops and restores a page's view), so both run once and the lists keep their rows.
 * With useEventBus() the fragment receives events until it is destroyed.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    lateinit var viewBinding: VB
    lateinit var viewModel: VM
    private var root: View? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    open fun useEventBus(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(viewModelClass(javaClass, BaseFragment::class.java, 1)) as VM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root?.let { (it.parent as? ViewGroup)?.removeView(it); return it }
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        if (root != null) return
        root = view
        initView()
        initObservers()
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

/** The class given as type argument [index] of [base] somewhere above [cls]. */
@Suppress("UNCHECKED_CAST")
internal fun viewModelClass(cls: Class<*>, base: Class<*>, index: Int): Class<BaseViewModel> {
    var c: Class<*>? = cls
    while (c != null && c != Any::class.java) {
        val t = c.genericSuperclass
        if (t is ParameterizedType && t.rawType == base) {
            val arg = t.actualTypeArguments[index]
            return (if (arg is ParameterizedType) arg.rawType else arg) as Class<BaseViewModel>
        }
        c = c.superclass
    }
    return EmptyViewModel::class.java as Class<BaseViewModel>
}
