/*
 * Builds the fragment's view from a subclass-supplied ViewBinding and then runs setup hooks in a
 * fixed order. createBinding runs in onCreateView, and its root becomes the fragment view. After
 * the activity exists, initView, initData and initListener run in that order. Paging state starts
 * at page 1 with size 20 and returns to those values whenever the view is destroyed.
 */
package app.base.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.util.showContextToastText
import com.sytalix.axd.common.base.MyBaseActivity

abstract class BaseBindingFragment<VB : ViewBinding> : BroadcastFragment() {
    private var binding: VB? = null

    /**
     * Throws if read before onCreateView has stored the binding.
     */
    val mBinding: VB get() = binding!!
    val mContext: FragmentActivity get() = requireActivity()

    fun openActivity(cls: Class<*>) = startActivity(Intent(mContext, cls))
    /**
     * A null or empty message shows nothing, because the extension turns null into an empty string
     * and skips empty text.
     */
    fun showToast(msg: String?) = mContext.showContextToastText(msg)
    /**
     * The host activity must be a MyBaseActivity, or the cast throws.
     */
    fun logout() = (mContext as MyBaseActivity).logout()

    //默认分页20
    private var pageSize = 20
    private var page = 1

    open fun getPage(): Int = page
    open fun getPageSize(): Int = pageSize
    open fun setPage(page: Int) {
        this.page = page
    }

    open fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    abstract fun createBinding(): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    abstract fun initView()
    open fun initData() {}
    open fun initListener() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Restoring the defaults makes a recreated view page from 1 again.
        setPageSize(20)
        setPage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
