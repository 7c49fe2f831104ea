/*
 * Binds each recent trade row to show the amount with a plus sign, the trade date, and an icon
 * loaded from iconUrl. A null amount still shows "+" on its own, because the elvis replaces only
 * the amount and not the prefix.
 */
package trade.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.model.TradeLatelyInfoBean
import app.util.ImageLoader

class TradeAmountAdapter : BaseQuickAdapter<TradeLatelyInfoBean, BaseViewHolder>(R.layout.item_precent) {
    override fun convert(holder: BaseViewHolder, item: TradeLatelyInfoBean) {
        holder.getView<TextView>(R.id.tvItemPrecent).setText("+" + (item.tradeAmount ?: ""))
        holder.getView<TextView>(R.id.tvItemData).text = item.tradeDate ?: ""
        ImageLoader.load(item.iconUrl, holder.getView(R.id.ivItemPrecent))
    }

}
