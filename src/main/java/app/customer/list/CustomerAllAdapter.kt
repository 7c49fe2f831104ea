/*
 * Binds customer rows for the full customer list with the same fields as the pick list, with "-"
 * shown for any null text and the pay icon loaded from accountTypeIcon. The edit icon is
 * registered as a child click view, so the screen's item-child listener handles edit taps apart
 * from row taps.
 */
package app.customer.list

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import app.util.ImageLoader

class CustomerAllAdapter :
    BaseQuickAdapter<CustomerTodayBean, BaseViewHolder>(R.layout.item_customer_all_content) {
    init {
        // Without this registration, taps on ivItemEdit would not reach the adapter's item-child
        // click listener.
        addChildClickViewIds(R.id.ivItemEdit)
    }

    override fun convert(holder: BaseViewHolder, item: CustomerTodayBean) {
        // The "-" fallback keeps a recycled row from showing the previous customer's values when a
        // field is null.
        holder.getView<TextView>(R.id.tvItemCustomerCode).text = item.buyerUserId?:"-"
        holder.getView<TextView>(R.id.tvCustomerPayType).text = item.accountType?:"-"
        holder.getView<TextView>(R.id.tvHomeConsume).text = item.todayTotalAmount?:"-"
        holder.getView<TextView>(R.id.tvHomeSale).text = item.todayTradeCount?:"-"
        holder.getView<TextView>(R.id.tvCustomerPayTime).text = item.lastTradeTime?:"-"
        holder.getView<TextView>(R.id.tvItemCustomerDesc).text = item.remark?:"-"

        holder.getView<TextView>(R.id.tvCustomerPayType).text = item.accountType?:"-"
        ImageLoader.load(item.accountTypeIcon, holder.getView(R.id.ivItemPayIcon))
    }
}
