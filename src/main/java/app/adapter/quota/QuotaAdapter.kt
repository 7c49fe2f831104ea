/*
 * Binds each merchant limit row: the single and daily limits get per-transaction and per-day
 * suffixes, and the limit name falls back to empty text. The icon is chosen from the limit type
 * code.
 */
package app.adapter.quota

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.merchantInformation.model.LimitBean

class QuotaAdapter : BaseQuickAdapter<LimitBean, BaseViewHolder>(R.layout.adapter_merchant_quota, null){
    override fun convert(holder: BaseViewHolder, item: LimitBean) {
        holder.getView<TextView>(R.id.tvItemQuota).text = "${item.singleLimit}/单笔"
        holder.getView<TextView>(R.id.tvItemQuotaDay).text = "${item.dailyLimit}/单日"
        holder.getView<TextView>(R.id.tvItemQuotaBankName).text = item.limitName ?: ""
        val ivItemQuota = holder.getView<ImageView>(R.id.ivItemQuota)
        // Codes "01" and "02" share the bank icon and "03" gets the scan icon; any other code,
        // null included, falls through to the else icon.
        when (item.limitType) {
            "01" -> ivItemQuota.setImageResource(R.mipmap.icon_quota_bank)
            "02" -> ivItemQuota.setImageResource(R.mipmap.icon_quota_bank)
            "03" -> ivItemQuota.setImageResource(R.mipmap.icon_quota_scan)
            else -> ivItemQuota.setImageResource(R.mipmap.icon_quota_zm)
        }
    }
}
