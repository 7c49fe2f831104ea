/*
 * Builds the settings screen, where each row opens another screen. The bind-service row first
 * passes a real-name status check. The two web rows open links fetched by loadAgreementList at the
 * end of initView. Until that request succeeds, those links keep their initial values.
 */
package com.sytalix.axd.tabmine.securitysetting

import app.core.AppData
import app.binding.ActivitySalfSetBinding
import app.util.ConfirmDialog
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import org.json.JSONException
import org.json.JSONObject

class SecuritySettingActivity : MyBaseVBActivity<ActivitySalfSetBinding>() {

    /**
     * Set by loadAgreementList from the "thirdList" key. It keeps its earlier value if the request
     * has not returned or parsing fails.
     */
    private var thirdListContent = ""
    private var infoCollectContent = ""

    override fun initView() {
        setTitleText("设置")
        mBinding.securitySetItem.setOnClickListener {
            openActivity(SecuritySetActivity::class.java)
        }
        mBinding.messageNoticeItem.setOnClickListener {
            openActivity(MessageNoticeActivity::class.java)
        }
        mBinding.bindServiceItem.setOnClickListener {
            // checkIdentityStatus shows a dialog and returns true for status 2, 3 or 0, so
            // BindServiceActivity starts only for any other status.
            if (checkIdentityStatus()) {
                return@setOnClickListener
            }
            BindServiceActivity.start(this, AppData.getInstance().user.registerCode)
        }
        mBinding.thirdListItem.setOnClickListener {
            MyCommonWebPageActivity.startWithLink(this, "", thirdListContent)
        }
        mBinding.infoCollectItem.setOnClickListener {
            MyCommonWebPageActivity.startWithLink(this, "", infoCollectContent)
        }
        // Called after the listeners are set, so a tap before the response arrives uses the
        // initial link values.
        loadAgreementList()
    }

    override fun createBinding(): ActivitySalfSetBinding {
        return ActivitySalfSetBinding.inflate(layoutInflater)
    }

    /**
     * 检查用户身份认证状态
     *
     * @return 如果已弹出提示（审核中、审核失败或未认证），返回true，否则返回false
     */
    private fun checkIdentityStatus(): Boolean {
        // 获取当前登录用户信息
        val user = AppData.getInstance().user
        // 创建确认对话框
        val dialog = ConfirmDialog(mActivity)
        if (user.status == 2) { // 用户实名认证资料已上传，正在审核
            // 显示确认对话框
            dialog.showConfirm("实名认证资料已上传，审核中", "确定", "取消", ConfirmDialog.ConfirmListener { })
            return true
        } else if (user.status == 3 || user.status == 0) { // 用户实名认证审核失败或未进行身份认证
            // 显示确认对话框
            dialog.showConfirm(if (user.status == 3) "实名认证审核失败，请重新上传资料" else "您还未实名认证，请前往认证",
                "前往完善",
                "暂不开通",
                object : ConfirmDialog.ConfirmListener {
                    // Only onConfirm opens the verification screen; the other dialog callbacks
                    // keep their defaults.
                    override fun onConfirm() {
                        // 跳转到身份认证页面
                        openActivity(IdentityAuthenticationActivity::class.java)
                    }
                })
            return true
        }
        return false
    }


    private fun loadAgreementList() {
        RequestClient.getInstance().agreementList.subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            public override fun onNext(bean: Any) {
                try {
                    // The response is read through toString(), so it must print as JSON object
                    // text. getString throws if a key is missing. For example, with "thirdList"
                    // present but "infoCollect" absent, only thirdListContent is updated before
                    // the catch.
                    val json = JSONObject(bean.toString())
                    thirdListContent = json.getString("thirdList")
                    infoCollectContent = json.getString("infoCollect")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }


}
