/*
 * Bottom dialog for picking a date range. Two text fields hold the start and end dates, and an
 * embedded year-month-day wheel picker writes each scroll change into whichever field is active.
 * Tapping a field makes it active, highlights it and shows the picker container. The confirm
 * button checks the range, passes both strings to the listener and then dismisses. The
 * startSelected flag is the state that links field taps to the picker callback.
 */
package app.ui.timepicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.util.DateUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.hjq.shape.view.ShapeTextView
import com.sytalix.axd.R
import app.util.showToastText
import java.util.Date

class TimePickerDialog(
    context: Context,
    private val listener: (String, String) -> Unit
) : Dialog(context, R.style.bottom_dialog) {

    private lateinit var timePicker: TimePickerView

    private var startSelected = true //当前是否在选择开始时间
    init {
        setContentView(R.layout.dialog_bottom_picker)
        // 设置对话框在底部
        window?.setGravity(Gravity.BOTTOM)
        // 设置对话框宽度匹配父容器
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置点击外部可关闭
        setCanceledOnTouchOutside(true)

        // 初始化控件
        initListeners()
        // The change listener fires as the wheels scroll, so the active field updates live. The
        // builder's select listener does nothing, because results are read back from the text
        // fields on confirm.
        timePicker = TimePickerBuilder(
            context, DefaultDateListener()
        ).setTimeSelectChangeListener { date ->
            //选中事件回调
            if (startSelected) {
                findViewById<ShapeTextView>(R.id.stvStartTime).text = DateUtils.formatDate(date)
            }else{
                findViewById<ShapeTextView>(R.id.stvEndTime).text = DateUtils.formatDate(date)
            }
        }
            .setLayoutRes(R.layout.pickerview_custom_time, EmptyClickListener)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "") //只显示年月日标签
            .setContentTextSize(15)
            .setTextColorOut(Color.parseColor("#999999"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .setDecorView(findViewById<LinearLayout>(R.id.fragmen_fragment))
            .isAlphaGradient(true)
            .build()

        // Passing false shows the picker without an animation.
        timePicker.show(false)

        // Both fields start at today's date, so an immediate confirm passes the same day as start
        // and end.
        findViewById<ShapeTextView>(R.id.stvStartTime).text = DateUtils.formatDate(Date())
        findViewById<ShapeTextView>(R.id.stvEndTime).text = DateUtils.formatDate(Date())
    }

    class DefaultDateListener: OnTimeSelectListener{
        override fun onTimeSelect(selectedDate: Date?, v: View?) {
        }
    }

    object EmptyClickListener : CustomListener{
        override fun customLayout(v: View?) {
        }

    }

    private fun initListeners() {

        findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.stvStartTime).setOnClickListener {
            startSelected = true
            updateTimeTextColors(true)
            findViewById<LinearLayout>(R.id.fragmen_fragment).visibility = View.VISIBLE
        }

        findViewById<ShapeTextView>(R.id.stvEndTime).setOnClickListener {
            startSelected = false
            updateTimeTextColors(false)
            findViewById<LinearLayout>(R.id.fragmen_fragment).visibility = View.VISIBLE
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            var startStr:String = findViewById<AppCompatTextView>(R.id.stvStartTime).text.toString().trim()
            var endStr:String = findViewById<AppCompatTextView>(R.id.stvEndTime).text.toString().trim()
            // An empty end field falls back to the start value, which gives a single-day range.
            if (endStr.isEmpty()) {
                endStr = startStr
            }

            // The strings are compared character by character rather than as dates, so the result
            // depends on the text format that DateUtils.formatDate produces.
            if (startStr > endStr) {
                showToastText("时间选择错误!!")
            } else {
                // The start value is passed first and the end value second. A rejected range only
                // shows the toast and leaves the dialog open.
                listener.invoke(startStr, endStr)
                dismiss()
            }

        }
    }

    //更新开始/结束时间的文字颜色
    private fun updateTimeTextColors(startSelected: Boolean) {
        // The active field is drawn in black and the other in gray, matching the startSelected
        // value that the click handlers set just before this call.
        if (startSelected) {
            findViewById<ShapeTextView>(R.id.stvStartTime).setTextColor(context.resources.getColor(R.color.text_ys_black))
            findViewById<ShapeTextView>(R.id.stvEndTime).setTextColor(context.resources.getColor(R.color.text_ys_gray))
        } else {
            findViewById<ShapeTextView>(R.id.stvEndTime).setTextColor(context.resources.getColor(R.color.text_ys_black))
            findViewById<ShapeTextView>(R.id.stvStartTime).setTextColor(context.resources.getColor(R.color.text_ys_gray))
        }
    }
}
