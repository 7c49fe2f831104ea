package com.sytalix.axd.common.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.sytalix.axd.R

/**
 * A screen whose layout comes from a view binding: createBinding() inflates it, the title bar's
 * back button (ab_back, when the layout has one) closes the screen, then initView() runs.
 * pageNum and pageSize are the paging state of list screens.
 */
abstract class MyBaseVBActivity<VB : ViewBinding> : MyBaseActivity() {

    lateinit var mBinding: VB

    //默认分页20
    var pageNum = 1
    val pageSize = 20

    abstract fun createBinding(): VB

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = createBinding()
        setContentView(mBinding.root)
        findViewById<View>(R.id.ab_back)?.setOnClickListener { finish() }
        initView()
    }
}
