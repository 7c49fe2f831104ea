/*
 * Binds a single transaction row: the time, a signed amount, the status name, and a payment type
 * label with its icon. payStatus picks the status and amount colours and whether viewAmount shows.
 * cardType picks the label and icon, and payStatus "11" replaces the label with a refunded text
 * and hides the icon. Neither when block has an else branch, so a status or card type not listed
 * keeps the colours, visibility, label and icon the recycled view last had.
 */
package trade.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.transactionrecords.model.TransationNewItemBean
import app.util.MoneyUtils

class TransactionItemAdapter : BaseQuickAdapter<TransationNewItemBean, BaseViewHolder>(R.layout.adapter_transaction_records) {

    override fun convert(holder: BaseViewHolder, item: TransationNewItemBean) {
        val tvItemRecordsStatus = holder.getView<TextView>(R.id.tvItemRecordsStatus)
        val tvItemRecordsMoney = holder.getView<TextView>(R.id.tvItemRecordsMoney)
        val tvItemRecordsTime = holder.getView<TextView>(R.id.tvItemRecordsDate)
        // A null payTime shows an empty string.
        tvItemRecordsTime.text = item.payTime ?: ""

        val tvItemRecordsType = holder.getView<TextView>(R.id.tvItemRecordsPayType)
        val ivItemRecords = holder.getView<ImageView>(R.id.ivItemRecords)
        // The text is built from a plus sign, the raw tradeAmount and the yuan unit before
        // formatting, e.g. "12.50" becomes "+12.50元" and is then passed to MoneyUtils.formatMoney.
        tvItemRecordsMoney.text = MoneyUtils.formatMoney("+" + item.tradeAmount + "元")
        tvItemRecordsStatus.text = item.payStatusName ?: ""
        // Statuses "0", "1", "2", "3" and "11" each set their own status and amount colours; only
        // "2" makes viewAmount visible.
        when (item.payStatus) {
            "0" -> {
                tvItemRecordsStatus.setTextColor(context.resources.getColor(R.color.text_ys_orange))
                tvItemRecordsMoney.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
            }
            "1" -> {
                tvItemRecordsStatus.setTextColor(context.resources.getColor(R.color.text_ys_green))
                tvItemRecordsMoney.setTextColor(context.resources.getColor(R.color.text_ys_black))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
            }
            "2" -> {
                tvItemRecordsStatus.setTextColor(context.resources.getColor(R.color.text_ys_red))
                tvItemRecordsMoney.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                holder.getView<View>(R.id.viewAmount).visibility = View.VISIBLE
            }
            "3" -> {
                tvItemRecordsStatus.setTextColor(context.resources.getColor(R.color.text_ys_black))
                tvItemRecordsMoney.setTextColor(context.resources.getColor(R.color.text_ys_black))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
            }
            "11" -> {
                tvItemRecordsStatus.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                tvItemRecordsMoney.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
                // Status "11" rebuilds the amount with a minus sign and replaces the plus-signed
                // text set above, e.g. "12.50" becomes "-12.50元" before formatting.
                tvItemRecordsMoney.text = MoneyUtils.formatMoney("-" + item.tradeAmount + "元")
            }
        }
        // For each of the five card types, status "11" shows the refunded label and hides the
        // icon; any other status shows the channel label with its icon visible.
        when (item.cardType) {
            "UQRCODEPAY" -> {
                if (item.payStatus == "11") {
                    tvItemRecordsType.text = "已退款"
                    ivItemRecords.visibility = View.GONE
                } else {
                    tvItemRecordsType.text = "银联收款"
                    ivItemRecords.visibility = View.VISIBLE
                    ivItemRecords.setImageResource(R.mipmap.icon_records_ysf)
                }
            }

            "ALIPAY" -> {
                if (item.payStatus == "11") {
                    tvItemRecordsType.text = "已退款"
                    ivItemRecords.visibility = View.GONE
                } else {
                    tvItemRecordsType.text = "支付宝收款"
                    ivItemRecords.visibility = View.VISIBLE
                    ivItemRecords.setImageResource(R.mipmap.icon_records_zfb)
                }
            }

            "BESTPAY" -> {
                if (item.payStatus == "11") {
                    tvItemRecordsType.text = "已退款"
                    ivItemRecords.visibility = View.GONE
                } else {
                    tvItemRecordsType.text = "翼支付收款"
                    ivItemRecords.visibility = View.VISIBLE
                    // BESTPAY uses the same icon resource as UQRCODEPAY, and so does SUNING.
                    ivItemRecords.setImageResource(R.mipmap.icon_records_ysf)
                }
            }
            "WECHAT" -> {
                if (item.payStatus == "11") {
                    tvItemRecordsType.text = "已退款"
                    ivItemRecords.visibility = View.GONE
                } else {
                    tvItemRecordsType.text = "微信收款"
                    ivItemRecords.visibility = View.VISIBLE
                    ivItemRecords.setImageResource(R.mipmap.icon_records_wx)
                }
            }
            "SUNING" -> {
                if (item.payStatus == "11") {
                    tvItemRecordsType.text = "已退款"
                    ivItemRecords.visibility = View.GONE
                } else {
                    tvItemRecordsType.text = "苏宁易付宝收款"
                    ivItemRecords.visibility = View.VISIBLE
                    ivItemRecords.setImageResource(R.mipmap.icon_records_ysf)
                }
            }
        }

    }
}
