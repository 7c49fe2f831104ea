/*
 * Draws one progress bar per income trend entry, and all bars share a single maximum that the
 * caller sets through setMaxProgress.
 */
package trade.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.model.HomeDateBean

class IncomeProgressAdapter : BaseQuickAdapter<HomeDateBean.IncomeTrendsDTO, BaseViewHolder>(R.layout.item_progress) {
    /**
     * Stays 0 until setMaxProgress is called, and is applied to every bar on each bind.
     */
    private var maxProgress = 0

    override fun convert(holder: BaseViewHolder, item: HomeDateBean.IncomeTrendsDTO) {
        val progressBar = holder.getView<ProgressBar>(R.id.pb)
        progressBar.max = maxProgress
        // The amount is scaled by 100 before it is compared with the max, e.g. tradeAmount "12.34"
        // gives progress 1234.
        progressBar.progress = (item.tradeAmount.toFloat() * 100).toInt()
    }


    fun setMaxProgress(max: Int) {
        maxProgress = max
        // A full rebind makes the bars already on screen pick up the new max.
        notifyDataSetChanged()
    }
}
