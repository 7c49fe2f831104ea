/*
 * Binds each SubscriptionSelectBean to an item_settle_type row, showing its title and a check
 * image picked from its isSelect flag.
 */
package app.main.core.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.merchantInformation.model.SubscriptionSelectBean

/** The settle types to choose from, the chosen one checked. */
class SettleTypeAdapter : BaseQuickAdapter<SubscriptionSelectBean, BaseViewHolder>(R.layout.item_settle_type) {
    override fun convert(holder: BaseViewHolder, item: SubscriptionSelectBean) {
        holder.setText(R.id.tvType, item.title)
        // The adapter never sets isSelect; callers change the flags and refresh to move the check.
        holder.setImageResource(R.id.ivType, if (item.isSelect) R.drawable.check_selecter else R.drawable.check_normal)
    }
}
