package app.main.core.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.merchantInformation.model.FeeListBean

/** The fees of the contract: name, rate and, when there is one, the cap. */
class FeeAdapter : BaseQuickAdapter<FeeListBean, BaseViewHolder>(R.layout.item_fee) {
    override fun convert(holder: BaseViewHolder, item: FeeListBean) {
        holder.setText(R.id.tvFeeName, item.feeName)
        holder.setText(R.id.tvFeeValue, if (item.topFee.isNullOrEmpty()) item.feeValue else "${item.feeValue}（封顶${item.topFee}元）")
    }
}
