/*
 * Binds a compact customer row showing the id, account type, today's total amount and trade count,
 * plus the pay icon. Null text fields show "-", and no click targets are registered here.
 */
package app.customer.list

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import app.util.ImageLoader

class MyCustomerAdapter :
    BaseQuickAdapter<CustomerTodayBean, BaseViewHolder>(R.layout.item_my_customer) {
    override fun convert(holder: BaseViewHolder, item: CustomerTodayBean) {
        // The "-" fallback replaces null and also clears values left in a recycled row.
        holder.getView<TextView>(R.id.tvItemCode).text = item.buyerUserId?:"-"
        holder.getView<TextView>(R.id.tvItemPayType).text = item.accountType?:"-"
        holder.getView<TextView>(R.id.tvItemPayMoney).text = item.todayTotalAmount?:"-"
        holder.getView<TextView>(R.id.tvItemPayNum).text = item.todayTradeCount?:"-"

        ImageLoader.load(item.accountTypeIcon, holder.getView(R.id.ivItemPayIcon))
    }
}
