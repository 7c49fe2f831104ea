/*
 * Builds a bottom sheet whose date row opens TimePickerDialog and stores the picked ends, and
 * whose two ChoiceAdapter grids each keep one selected index. Reset clears the dates, the date
 * label and both selections. Confirm reads that state, calls the listener once and then dismisses.
 */
package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.timepicker.TimePickerDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.transactionrecords.model.TradeCodeInfo
import com.sytalix.axd.tabmain.transactionrecords.model.TradeTypeCodeInfo

/**
 * The bill filter: a date range (from TimePickerDialog), one trade type and one device. Confirm
 * hands the listener the range ("" when none), the chosen trade type as {"tradeCode": code} (null
 * when none) and the chosen device's number ("" when none).
 */
class FilterDialog(
    context: Context,
    tradeCodes: List<TradeCodeInfo>,
    devices: List<TradeTypeCodeInfo>,
    private val listener: (String, String, HashMap<String, String>?, String) -> Unit
) : Dialog(context, R.style.bottom_dialog) {

    /**
     * Empty until a range is picked or after reset, and passed to the listener as is.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Each grid copies its list and labels rows with the given lambda: name for trade codes,
     * deviceAliasName for devices.
     */
    private val typeAdapter = ChoiceAdapter(tradeCodes) { it.name }
    private val deviceAdapter = ChoiceAdapter(devices) { it.deviceAliasName }

    init {
        setContentView(R.layout.dialog_filter)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvDate = findViewById<TextView>(R.id.tvFilterDate)
        findViewById<RecyclerView>(R.id.rvFilterType).adapter = typeAdapter
        findViewById<RecyclerView>(R.id.rvFilterDevice).adapter = deviceAdapter
        tvDate.setOnClickListener {
            TimePickerDialog(context) { start, end ->
                startTime = start
                endTime = end
                // Only the label joins the ends with 至; startTime and endTime keep the separate
                // texts.
                tvDate.text = "${start}至${end}"
            }.show()
        }
        findViewById<TextView>(R.id.tvFilterReset).setOnClickListener {
            startTime = ""
            endTime = ""
            tvDate.text = ""
            // select(-1) clears a grid's choice, so choice() then returns null.
            typeAdapter.select(-1)
            deviceAdapter.select(-1)
        }
        findViewById<TextView>(R.id.tvFilterConfirm).setOnClickListener {
            // Null when no trade type is chosen, which makes the map argument null; a missing
            // device choice becomes "".
            val code = typeAdapter.choice()?.code
            listener(startTime, endTime, code?.let { hashMapOf("tradeCode" to it) }, deviceAdapter.choice()?.deviceNum ?: "")
            dismiss()
        }
    }

    /** A grid of labels of which at most one is chosen; tapping the chosen one clears it. */
    private class ChoiceAdapter<T>(items: List<T>, val label: (T) -> String?) :
        BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_terminal_filter, items.toMutableList()) {
        /**
         * -1 means nothing is chosen; otherwise it is an index into data.
         */
        private var selected = -1

        init {
            // Tapping the chosen row again passes -1: with selected 2, a tap on 2 gives -1 and a
            // tap on 3 gives 3.
            setOnItemClickListener { _, _, position -> select(if (position == selected) -1 else position) }
        }

        fun select(position: Int) {
            selected = position
            // Redraws every row, so both the old and the new choice change color.
            notifyDataSetChanged()
        }

        /**
         * getOrNull turns -1 or an out-of-range index into null.
         */
        fun choice(): T? = data.getOrNull(selected)

        override fun convert(holder: BaseViewHolder, item: T) {
            holder.setText(R.id.tvName, label(item))
            // The row whose layoutPosition equals the stored index is drawn blue.
            val color = if (holder.layoutPosition == selected) R.color.theme_blue else R.color.text_main
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(context, color))
        }
    }
}
