/*
 * Sets up its own layout instead of using a view binding. It asks the server for the current
 * store's collection code, draws that code as a QR image, and saves the code card as a picture
 * when the user asks.
 */
package com.sytalix.axd.tabmain.qrcodepayment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.QrCodeUtils
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseActivity
import com.sytalix.axd.common.model.BodyOrderCreate
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.tabmain.qrcodepayment.model.QrPaymentBean
import unnamed.ViewScreenshotter

/**
 * 保存收款码: the store's collection code (no fixed amount) on a card, which "保存图片" saves to the
 * gallery as a picture. The new and the old collection screens open it.
 */
class NewSaveCodePicActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_code_pic)
        // The layout must contain ab_back, because this lookup has no null check.
        findViewById<View>(R.id.ab_back).setOnClickListener { finish() }
        setTitleText("保存收款码")
        // Shows "--" when no store name has been saved.
        findViewById<TextView>(R.id.tvCodeStore).text = Preferences.getString("business_name", "--")
        // The amount is left empty, and the store id comes from the saved business_id.
        RequestClient.getInstance().orderCreate(BodyOrderCreate(Preferences.getString("business_id"), "", "", "0"))
            .subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
                override fun onNext(t: QrPaymentBean) {
                    // The QR bitmap is built at 250 by 250 from the returned counter_url.
                    findViewById<ImageView>(R.id.ivCode).setImageBitmap(QrCodeUtils.createQrBitmap(t.counter_url, 250, 250))
                }
            })
        findViewById<View>(R.id.stvSave).setOnClickListener {
            // Only the llCode view is captured, and the boolean result picks which toast appears.
            showToast(if (ViewScreenshotter.saveScreenshot(this, findViewById(R.id.llCode))) "已保存到相册" else "保存失败")
        }
    }
}
