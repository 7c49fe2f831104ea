package com.sytalix.axd.tabmine.IdentityAuthentication

import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import app.binding.DialogDatePickerBinding
import app.util.showContextToastText
import app.widget.picker.dialog.DateSelectDialog
import com.sytalix.axd.R
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK

class IdentityAuthenticationActivity{

    /**
     * Shared click handler chosen by view id; taps on ids not listed here do nothing.
     */
    internal class IdCardClickListener(
            private val dateBinding: DialogDatePickerBinding,
            private val activity: IdentityAuthenticationActivity, val datePicker: DateSelectDialog
    ) : (View) -> Unit {
        fun handleClick(view: View) {
            when (view.id) {
                R.id.ivIdFront -> {
                    // The guard stops a repeat tap from showing the popup twice, but the OCR mode
                    // and side below are still reset, so the latest tap decides.
                    if (!activity.getPopupWindow().isShowing) {
                        activity.getPopupWindow().showAtLocation(view, Gravity.BOTTOM, 0, 0)
                    }
                    // Mode and side flag must stay paired: front mode with false, back mode with
                    // true.
                    activity.setOcrType(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                    activity.setBackSide(false)
                }

                R.id.ivIdBack -> {
                    if (!activity.getPopupWindow().isShowing) {
                        activity.getPopupWindow().showAtLocation(view, Gravity.BOTTOM, 0, 0)
                    }
                    activity.setOcrType(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)
                    activity.setBackSide(true)
                }

                R.id.tvIdentityStartDate -> {
                    // Set which end is being edited before the shared picker opens, so the chosen
                    // date lands in the start field.
                    activity.setEditingStartDate(true)
                    if (!datePicker.isShowing) {
                        datePicker.show()
                    }
                }

                R.id.tvIdentityEndDate -> {
                    // While dateBinding.d is checked, a tap here only shows a toast; the picker
                    // stays closed and the editing flag is left as it was.
                    if (dateBinding.d.isChecked) {
                        activity.showContextToastText("身份证为长期，不可选择结束日期")
                        return
                    }
                    activity.setEditingStartDate(false)
                    if (!datePicker.isShowing) {
                        datePicker.show()
                    }
                }

                // Checks run in this order and return at the first failure, so each tap shows at
                // most one toast.
                R.id.btnSubmit -> {
                    //检查姓名是否已经填写
                    if (activity.isTextViewValid(activity.getBinding().f)) {
                        activity.showContextToastText("请输入姓名")
                        return
                    }
                    //检查身份证号是否已经填写
                    if (activity.isTextViewValid(activity.getBinding().e)) {
                        activity.showContextToastText("请输入身份证号")
                        return
                    }
                    //检查身份证开始日期是否已经填写
                    if (activity.isTextViewValid(activity.getBinding().j)) {
                        activity.showContextToastText("请输入身份证开始有效期")
                        return
                    }
                    //正面人像
                    if (activity.getFrontImageUrl().isEmpty()) {
                        activity.showContextToastText("身份证头像面不能为空")
                        return
                    }
                    //反面国徽
                    if (activity.getBackImageUrl().isEmpty()) {
                        activity.showContextToastText("身份证国徽面不能为空")
                        return
                    }
                    //检查身份证结束日期是否已经填写
                    if (activity.isTextViewValid(activity.getBinding().i)) {
                        // An empty end date passes only when binding d is checked.
                        val d:CheckBox=activity.getBinding().d
                        if (d.isChecked.not()) {
                            activity.showContextToastText("请输入身份证结束有效期")
                            return
                        }
                    }

                    //判断是否开启活体检测
                    if (activity.getFaceVerifySwitch() == "0") {
                        //直接提交信息
                        activity.submitRealNameFor()
                    } else {
                        // Reached for any switch value other than exactly "0", including null or
                        // empty.
                        activity
                                .startGradeVerifyFor()
                    }
                }
            }
        }

        /**
         * Delegates the function call, so this instance can be passed wherever a (View) -> Unit is
         * expected.
         */
        override fun invoke(view: View) {
            handleClick(view)
        }

    }


    /**
     * 长期勾选监听：勾选时结束日期显示“长期”，取消勾选时清空
     */
    internal class LongTermCheckListener(private val dateBinding: DialogDatePickerBinding) :
            CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // Checking overwrites any end date already picked, and unchecking clears the field
            // instead of restoring that date.
            if (isChecked) {
                dateBinding.i.setText("长期")
            } else {
                dateBinding.i.text = ""
            }
        }

    }

    /**
     * 权限被拒绝时弹出说明对话框
     */
    internal object PermissionExplainCallback : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            // Only the permissions in deniedList are shown and offered again.
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }

    /**
     * 权限被拒绝时弹出说明对话框
     */
    internal object DeniedPermissionExplainCallback : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }
}
