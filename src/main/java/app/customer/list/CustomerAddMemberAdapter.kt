/*
 * Binds customer rows for a pick list, showing the id, account type, today's amount and trade
 * count, last trade time, remark and the pay icon. Any null text falls back to "-". The check icon
 * only reflects isSelect, so the caller must change the item's flag and rebind the row for a
 * selection to show.
 */
package app.customer.list

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import app.util.ImageLoader

class CustomerAddMemberAdapter :
    BaseQuickAdapter<CustomerTodayBean, BaseViewHolder>(R.layout.item_customer_add_member) {
    override fun convert(holder: BaseViewHolder, item: CustomerTodayBean) {
        // Each field gets a value on every bind, and "-" stands in for null, so a recycled row
        // never keeps the previous customer's text.
        holder.getView<TextView>(R.id.tvItemCustomerCode).text = item.buyerUserId?:"-"
        holder.getView<TextView>(R.id.tvCustomerPayType).text = item.accountType?:"-"
        holder.getView<TextView>(R.id.tvHomeConsume).text = item.todayTotalAmount?:"-"
        holder.getView<TextView>(R.id.tvHomeSale).text = item.todayTradeCount?:"-"
        holder.getView<TextView>(R.id.tvCustomerPayTime).text = item.lastTradeTime?:"-"
        holder.getView<TextView>(R.id.tvItemCustomerDesc).text = item.remark?:"-"

        holder.getView<TextView>(R.id.tvCustomerPayType).text = item.accountType?:"-"
        ImageLoader.load(item.accountTypeIcon, holder.getView(R.id.ivItemPayIcon))

        // The check image is chosen on every bind, so the icon matches the item's own isSelect and
        // not the state left by a recycled holder.
        if (item.isSelect) {
            holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.check_selecter)
        } else {
            holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.check_normal)
        }
    }
}
