/*
 * Binds customer-type rows as a "type(count)" title with either an arrow or a check box. The
 * adapter-wide setManageMode flips every item's isManage flag and redraws everything: manage mode
 * shows the check box and hides the arrow. The check box image follows each item's isSelect flag.
 */
package app.customer.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.customer.model.CustomerTypeListBean

class CustomerTypeAdapter :
    BaseQuickAdapter<CustomerTypeListBean, BaseViewHolder>(R.layout.item_customer_type) {
    override fun convert(holder: BaseViewHolder, item: CustomerTypeListBean) {
        // A null itemCount counts as zero, so a type "A" with 5 items reads "A(5)", and with null
        // it reads "A(0)".
        holder.getView<TextView>(R.id.tvItemTypeTitle).text =
            item.customerType + "(" + (item.itemCount ?: "0") + ")"
        // Comparing with == true treats a null isManage or isSelect like false.
        if (item.isManage == true) {
            holder.getView<ImageView>(R.id.ivRight).visibility = View.GONE
            holder.getView<ImageView>(R.id.ivCheck).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.ivRight).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.ivCheck).visibility = View.GONE
        }
        if (item.isSelect == true) {
            holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.check_selecter)
        } else {
            holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.check_normal)
        }
    }

    /**
     * The mode is stored on each item rather than on the adapter, so items added later keep their
     * own isManage value until this is called again.
     */
    fun setManageMode(isShow: Boolean) {
        data.forEach {
            it.isManage = isShow
        }
        notifyDataSetChanged()
    }
}
