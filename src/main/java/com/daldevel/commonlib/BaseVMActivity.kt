package com.daldevel.commonlib

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A screen whose content is the data-binding layout layoutId: dataBinding holds its binding once
 * onCreate has set it, then initView fills it.
 */
abstract class BaseVMActivity<B : ViewDataBinding, VM : BaseViewModel>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var dataBinding: B

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and returns its binding. initView must come after, as it reads
        // dataBinding.
        dataBinding = DataBindingUtil.setContentView(this, layoutId)
        initView(savedInstanceState)
    }

    /** Kept for the screens that override it; there is no view cache to clear. */
    open fun `_$_clearFindViewByIdCache`() {
    }
}
