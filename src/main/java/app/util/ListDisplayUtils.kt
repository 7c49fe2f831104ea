package app.util

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Helpers of the list screens: paging into an adapter, ending the refresh/load-more indicators,
 * and one click listener for several views.
 */
object ListDisplayUtils {

    /** Ends both the pull-to-refresh and the load-more indicator. */
    fun finishRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /** Page 1 replaces the adapter's rows, a later page is added after them. */
    fun <T> setPageData(adapter: BaseQuickAdapter<T, *>, pageNum: Int, rows: List<T>) {
        if (pageNum == 1) adapter.setList(rows) else adapter.addData(rows)
    }

    /**
     * Ends the indicators; when total is known and every row is shown, load-more ends with "no more
     * data"; emptyView shows while the adapter has no rows.
     */
    fun finishLoad(refreshLayout: RefreshLayout, adapter: BaseQuickAdapter<*, *>, total: Int?, emptyView: View) {
        finishRefresh(refreshLayout)
        refreshLayout.setNoMoreData(total != null && adapter.data.size >= total)
        emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    fun setClickListeners(vararg views: View, listener: (View) -> Unit) {
        views.forEach { view -> view.setOnClickListener { listener(it) } }
    }

    @JvmName("setClickListenersOf")
    fun setClickListeners(views: Array<out View>, click: (View) -> Unit) = setClickListeners(*views, listener = click)
}
