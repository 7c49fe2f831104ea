package app.contract

import android.app.Activity
import app.util.EnvConfig
import app.util.showContextToastText
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Opens the contract-signing WeChat mini-program: originalId is its original id, path the page.
 * The app's WeChat app id is the setting axd.wechat_app_id.
 */
object ContractNavigator {

    fun open(activity: Activity, originalId: String?, path: String?) {
        val api = WXAPIFactory.createWXAPI(activity, EnvConfig.setting("axd.wechat_app_id", "WECHAT_APP_ID"))
        if (!api.isWXAppInstalled) {
            activity.showContextToastText("请先安装微信")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = originalId
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
