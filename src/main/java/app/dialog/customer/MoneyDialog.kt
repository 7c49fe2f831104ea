/*
 * Shows a centred information dialog at 90% of the screen width with an optional date row and an
 * optional money row. Each row is displayed only when its string is non-empty. The OK button only
 * dismisses.
 */
package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.binding.DialogSetMoneyBinding
import com.hjq.shape.view.ShapeTextView
import com.sytalix.axd.R

class MoneyDialog(mContext: Context, time: String, money: String) :
    Dialog(mContext, R.style.dialog) {
    private val binding: DialogSetMoneyBinding

    init {
        binding = DialogSetMoneyBinding.bind(LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_set_money, null))
        setContentView(binding.root)

        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
            val dm = DisplayMetrics()
            val windowManager = window!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
            // Example: a 720 px wide screen gives a 648 px wide dialog whose height wraps its
            // content.
            window!!.setLayout((dm.widthPixels * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // Looked up by id from the content view, which works only because setContentView ran just
        // above.
        findViewById<ShapeTextView>(R.id.btn_ok).setOnClickListener {
            dismiss()
        }

        // A non-empty time fills the date text and shows its row; an empty one clears the text and
        // removes the row from layout.
        if (time.isNotEmpty()) {
            binding.tvAmountData.text = time
            binding.llData.visibility = View.VISIBLE
        } else {
            binding.tvAmountData.text = ""
            binding.llData.visibility = View.GONE
        }
        // The money row follows the same rule as the date row, independently of it.
        if (money.isNotEmpty()) {
            binding.tvAmountMoney.text = money
            binding.llMoney.visibility = View.VISIBLE
        } else {
            binding.tvAmountMoney.text = ""
            binding.llMoney.visibility = View.GONE
        }
    }
}
