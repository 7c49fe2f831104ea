/*
 * Collects an applicant's name, phone, region and detailed address and submits them as a terminal
 * application for the productId carried in the launch intent. initView wires the region picker and
 * the submit button, then fetches the region tree into provincialAreas. Until that fetch returns,
 * the picker is handed the initial empty array. Picking a region writes its joined names into the
 * region text view, which both the validation and the request body read. A successful submit
 * closes the screen.
 */
package com.sytalix.axd.tabmain.terminalapplication

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.util.AreaPicker
import app.util.KeyboardUtils
import app.util.StatusBarUtils
import app.util.showContextToastText
import app.util.OnAreaSelectedListener
import app.binding.ActivityTerminalApplicationSureBinding
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyTerminalApply
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TerminalApplicationSureActivity : MyBaseVBActivity<ActivityTerminalApplicationSureBinding>() {

    override fun createBinding(): ActivityTerminalApplicationSureBinding {
        return ActivityTerminalApplicationSureBinding.inflate(layoutInflater)
    }

    /**
     * Hold the last province, city and area objects chosen in the picker; each may be null.
     */
    private var provinceData: JSONObject? = null
    private var cityData: JSONObject? = null
    private var areaData: JSONObject? = null
    private var provincialAreas = JSONArray()

    companion object Launcher {

        // Stores productId as an intent extra. submitApplication reads it back with !!, so a null
        // productId passed here makes submission throw.
        fun start(context: Context, productId: String?) {
            val intent = Intent()
            intent.putExtra("productId", productId)
            intent.setClass(context, TerminalApplicationSureActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.white))
        setTitleText("确认申请")

        mBinding.tvTerminalSureArea.setOnClickListener {
            KeyboardUtils.hideKeyboard(mActivity)
            AreaPicker(this).show(provincialAreas, object : OnAreaSelectedListener {
                override fun onAreaSelected(province: JSONObject?, city: JSONObject?, area: JSONObject?) {
                    provinceData = province
                    cityData = city
                    areaData = area
                    // Each name comes from the object's "text" key, with an empty string when that
                    // key is absent.
                    val provinceName = province?.optString("text", "")
                    val cityName = city?.optString("text", "")
                    val areaName = area?.optString("text", "")

                    mBinding.tvTerminalSureDetailAddress.text = "$provinceName $cityName $areaName"

                }

                override fun onCancel() {
                }
            })
        }

        mBinding.btnTerminalSureSubmit.setOnClickListener {
            submitApplication()
        }

        loadProvincialAreas()
    }

    private fun loadProvincialAreas() {
        RequestClient.getInstance().getProvincialAreas().subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onNext(t: Any) {
                try {
                    // The response is untyped, so it is re-serialised with Gson and parsed as a
                    // JSON array. If it is not an array, the JSONException is caught and
                    // provincialAreas keeps its previous value.
                    val jsonString = Gson().toJson(t)
                    provincialAreas = JSONArray(jsonString)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        })
    }


    private fun submitApplication() {
        // Fields are checked in order, and the first empty one shows its prompt and returns, so no
        // request is sent until all four have text.
        if (getText(mBinding.etTerminalSureName).isEmpty()) {
            showContextToastText(this, "请输入申请人")
            return
        }

        if (getText(mBinding.etTerminalSurePhone).isEmpty()) {
            showContextToastText(this, "请输入手机号")
            return
        }

        if (getText(mBinding.tvTerminalSureDetailAddress).isEmpty()) {
            showContextToastText(this, "请输入所在地址 ")
            return
        }

        if (getText(mBinding.etTerminalSureDetailAddress).isEmpty()) {
            showContextToastText(this, "请输入详细地址 ")
            return
        }

        RequestClient.getInstance().terminalApply(BodyTerminalApply(getText(mBinding.etTerminalSureName)
                , getText(mBinding.etTerminalSurePhone)
                , getText(mBinding.tvTerminalSureDetailAddress)
                , getText(mBinding.etTerminalSureDetailAddress), intent.getStringExtra("productId")!!)).subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onError(e: Throwable) {
                super.onError(e)
                println(e.message)
            }

            // On success a toast is shown and the activity finishes, returning to whatever screen
            // launched it.
            override fun onNext(t: Any) {
                showContextToastText(this@TerminalApplicationSureActivity, "申请成功")
                finish()
            }
        })
    }
}
