/*
 * Lists transaction records grouped by date. Each group row shows totals and hosts its own nested
 * TransactionItemAdapter for that group's transactions. item.isSelected decides whether a group is
 * expanded, and item.isSearch decides whether its header is enabled. The adapter only reads these
 * flags, so expanding or collapsing a group means changing the bean and rebinding. Header taps
 * reach the owner as child clicks, and taps on a nested transaction open its detail screen.
 */
package trade.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.transactionrecords.TransactionRecordsDetailActivity
import com.sytalix.axd.tabmain.transactionrecords.model.TransationNewBean

class TradeRecordAdapter : BaseQuickAdapter<TransationNewBean, BaseViewHolder>(R.layout.adapter_new_transaction_record) {
    init {
        // Registers clItem so that the owner's child click listener receives header taps.
        addChildClickViewIds(R.id.clItem)
    }

    override fun convert(holder: BaseViewHolder, item: TransationNewBean) {
        // Null totals and dates fall back to visible placeholders rather than blanks.
        holder.getView<TextView>(R.id.tvPayMoneyNew).text = item.tradeAmount ?: "0.00"
        holder.getView<TextView>(R.id.tvPayNumNew).text = item.tradeCount ?: "0"
        holder.getView<TextView>(R.id.tvTransactionNewTime).text = item.date ?: "-"
        // A fresh nested adapter is made on every bind, so the inner list always shows this
        // group's transactions, even in a recycled row.
        val itemAdapter = TransactionItemAdapter()
        holder.getView<RecyclerView>(R.id.rvRecord).adapter = itemAdapter
        itemAdapter.setList(item.transactions)
        // position indexes item.transactions, the same list that was just handed to setList.
        itemAdapter.setOnItemClickListener { _, _, position ->
            TransactionRecordsDetailActivity.start(context, item.transactions[position].id!!)
        }
        // Search results hide the arrow and disable the header view.
        if (item.isSearch) {
            holder.getView<ImageView>(R.id.ivRecordArrow).visibility = View.GONE
            holder.getView<ShapeConstraintLayout>(R.id.clItem).setEnabled(false)
        } else {
            holder.getView<ShapeConstraintLayout>(R.id.clItem).setEnabled(true)
            holder.getView<ImageView>(R.id.ivRecordArrow).visibility = View.VISIBLE
        }
        // When expanded, the arrow points up, and an empty transaction list shows the empty-state
        // layout instead of the list. When collapsed, the arrow points down and both the list and
        // the empty view are hidden.
        if (item.isSelected) {
            holder.getView<RecyclerView>(R.id.rvRecord).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.ivRecordArrow).setImageResource(R.mipmap.icon_axd_record_up)
            if (!item.transactions.isEmpty()) {
                holder.getView<RecyclerView>(R.id.rvRecord).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.llItemEmpty).visibility = View.GONE
            } else {
                holder.getView<RecyclerView>(R.id.rvRecord).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.llItemEmpty).visibility = View.VISIBLE
            }
        } else {
            holder.getView<RecyclerView>(R.id.rvRecord).visibility = View.GONE
            holder.getView<ImageView>(R.id.ivRecordArrow).setImageResource(R.mipmap.icon_axd_record_down)

            holder.getView<RecyclerView>(R.id.rvRecord).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.llItemEmpty).visibility = View.GONE
        }


    }
}
