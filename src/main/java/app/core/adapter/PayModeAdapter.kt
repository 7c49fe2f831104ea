/*
 * Binds each pay mode of a QrPaymentBean to an item_pay_mode row, filling tvPayMode with its name
 * and loading its icon URL into ivPayMode.
 */
package app.core.adapter

import android.widget.TextView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.qrcodepayment.model.QrPaymentBean

/** The ways a payer can pay the collection code: icon and name. */
class PayModeAdapter : BaseQuickAdapter<QrPaymentBean.PayMode, BaseViewHolder>(R.layout.item_pay_mode) {

    override fun convert(holder: BaseViewHolder, item: QrPaymentBean.PayMode) {
        holder.getView<TextView>(R.id.tvPayMode).text = item.name
        // Uses the ImageLoader overload that passes placeholder 0.
        ImageLoader.load(item.iconUrl, holder.getView(R.id.ivPayMode))
    }
}
