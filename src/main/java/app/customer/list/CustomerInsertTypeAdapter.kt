/*
 * Binds customer rows in the insert-type list, filling the id, account type, today's amount and
 * trade count, last trade time and remark. Any null field shows "-". It registers no child click
 * views, so only whole-row clicks can be handled by a listener.
 */
package app.customer.list

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import app.util.ImageLoader

class CustomerInsertTypeAdapter :
    BaseQuickAdapter<CustomerTodayBean, BaseViewHolder>(R.layout.item_customer_insert_type) {
    override fun convert(holder: BaseViewHolder, item: CustomerTodayBean) {
        holder.getView<TextView>(R.id.tvItemCustomerCode).text = item.buyerUserId?:"-"
        holder.getView<TextView>(R.id.tvCustomerPayType).text = item.accountType?:"-"
        holder.getView<TextView>(R.id.tvHomeConsume).text = item.todayTotalAmount?:"-"
        holder.getView<TextView>(R.id.tvHomeSale).text = item.todayTradeCount?:"-"
        holder.getView<TextView>(R.id.tvCustomerPayTime).text = item.lastTradeTime?:"-"
        holder.getView<TextView>(R.id.tvItemCustomerDesc).text = item.remark?:"-"

        holder.getView<TextView>(R.id.tvCustomerPayType).text = item.accountType?:"-"
        // accountTypeIcon is passed as it is, and ImageLoader receives the row's pay icon view to
        // fill.
        ImageLoader.load(item.accountTypeIcon, holder.getView(R.id.ivItemPayIcon))
    }
}
