/*
 * Shows a centred dialog for entering a category name, pre-filled with the given name and titled
 * for create or edit depending on the type code. Save passes the non-empty text to the listener,
 * clears the field and dismisses. An empty field only shows a toast and keeps the dialog open.
 * setRemark can replace the field text after construction.
 */
package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.binding.DialogCustomerEditBinding
import app.util.showAppToastText
import com.sytalix.axd.R

/**
 * 新建/编辑分类的弹窗
 */
class CustomerEditDialog(
    context: Context,
    type: String, //1是新建，其他是编辑
    name: String,
    //输入内容的回调
    val listener: (String) -> Unit
) : Dialog(context, R.style.dialog) {

    /**
     * Built once in init from the inflated layout, and every view in this dialog is reached
     * through it.
     */
    private val binding: DialogCustomerEditBinding

    init {
        binding = DialogCustomerEditBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.dialog_customer_edit, null))
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
            //宽度为屏幕宽度的90%
            val dm = DisplayMetrics()
            val display = window!!.windowManager.defaultDisplay
            display.getMetrics(dm)
            // Width is 90% of the screen width in pixels, so a 1080 px wide display gives 972 px;
            // height follows the content.
            window!!.setLayout((dm.widthPixels * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // Only the exact string "1" selects the create title; any other value, including an empty
        // one, gets the edit title.
        if (type == "1") {//新建
            binding.tvCustomerType.text = "新建分类"
        } else {//编辑
            binding.tvCustomerType.text = "编辑分类"
        }
        //回显
        binding.setTerminalCode.setText(name)
        binding.btnSave.setOnClickListener {
            // Only zero-length text is rejected; text made of spaces still reaches the listener.
            if (TextUtils.isEmpty(binding.setTerminalCode.text.toString())) {
                showAppToastText("分类名称不能为空")
            } else {
                listener.invoke(binding.setTerminalCode.text.toString())
                // The field is cleared after the callback, so showing this same instance again
                // starts empty unless setRemark refills it.
                binding.setTerminalCode.setText("")
                dismiss()
            }
        }
        // Cancel closes without calling the listener.
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    /**
     * 设置输入框内容
     */
    fun setRemark(remark: String) {
        binding.setTerminalCode.setText(remark)
    }
}
