/*
 * Shows a merchant's contract: it loads the contract for the stored business id, lists the fees
 * and the settlement-type options, and lets the user pick and submit a new settlement type when
 * the server allows it. loadSubscription fills the shared fields (settleType, feeList,
 * modifySettleTypeFlag), and the item click handler and submitSettleType read them later. The fee
 * list on screen drops SCAN_PAY_SECOND entries whenever the chosen type is "D1".
 */
package com.sytalix.axd.tabmain.merchantInformation

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.common.model.BodyUpdateSettle
import com.sytalix.axd.tabmain.merchantInformation.model.FeeListBean
import com.sytalix.axd.tabmain.merchantInformation.model.SubscriptionBean
import com.sytalix.axd.tabmain.merchantInformation.model.SubscriptionSelectBean
import app.binding.ActivitySubscriptionBinding
import app.main.core.adapter.FeeAdapter
import app.main.core.adapter.SettleTypeAdapter
import com.sytalix.axd.common.util.Preferences
import app.util.showToastText

class SubscriptionActivity : MyBaseVBActivity<ActivitySubscriptionBinding>() {
    private val feeAdapter by lazy { FeeAdapter() }
    private val typeAdapter by lazy { SettleTypeAdapter() }
    /**
     * The chosen settlement type that submitSettleType sends; it stays empty until the load or a
     * tap sets it.
     */
    private var settleType = ""
    private var settleTypeOptions = mutableListOf<String>()
    private var settleTypeSelects = mutableListOf<SubscriptionSelectBean>()
    /**
     * Set from the server response; while false, taps on settlement types are ignored and the
     * commit button is hidden.
     */
    private var modifySettleTypeFlag = false
    /**
     * The unfiltered fee list from the server, so switching away from "D1" brings back the entries
     * that were dropped.
     */
    private var feeList: List<FeeListBean> = mutableListOf()

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        setTitleText("签约信息")
        mBinding.rvSub.adapter = feeAdapter
        mBinding.rvType.adapter = typeAdapter
        loadSubscription()
        // Keeps a single selection by clearing every option before marking the tapped one.
        typeAdapter.setOnItemClickListener { _, _, position ->
            if (!modifySettleTypeFlag) return@setOnItemClickListener
            for (bean in typeAdapter.data) {
                bean.isSelect = false
            }
            typeAdapter.data[position].isSelect = true
            typeAdapter.notifyDataSetChanged()
            settleType = typeAdapter.data[position].title ?: ""
            // Filters copies so feeList stays whole: with fees [SCAN_PAY, SCAN_PAY_SECOND],
            // picking "D1" shows only SCAN_PAY, and picking another type shows both again.
            val tempList = feeList.map { it.copy() }.toMutableList()
            if (typeAdapter.data[position].title == "D1")
                tempList.removeIf { it.feeType == "SCAN_PAY_SECOND" }
            feeAdapter.setList(tempList)
        }
        mBinding.stvCommit.setOnClickListener {
            submitSettleType()
        }
    }

    private fun submitSettleType() {
        // On success only a toast is shown; the screen is not reloaded.
        RequestClient.getInstance().updateSettleType(BodyUpdateSettle(Preferences.getString("business_id"), settleType)).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onNext(t: Any) {
                showToastText("提交成功！")
            }

        })
    }

    private fun loadSubscription() {
        RequestClient.getInstance().queryContract(BodyCardList(Preferences.getString("business_id"))).subscribe(object : ProgressSubscriber<SubscriptionBean>(mActivity, true) {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onNext(t: SubscriptionBean) {
                // Cleared first so a repeated load does not add the options twice.
                settleTypeSelects.clear()
                modifySettleTypeFlag = t.modifySettleTypeFlag
                settleType = t.settleType ?: ""
                feeList = t.feeList
                val tempList = t.feeList.map { it.copy() }.toMutableList()
                // Applies the same "D1" filtering as the click handler, based on the server's
                // current settlement type.
                if (t.feeList.isNotEmpty() && settleType == "D1") {
                    tempList.removeAll { it.feeType == "SCAN_PAY_SECOND" }
                }
                feeAdapter.setList(tempList)

                settleTypeOptions = t.settleTypeOptions.toMutableList()
                // If there are no options, typeAdapter keeps whatever list it had before.
                if (settleTypeOptions.isNotEmpty()) {
                    settleTypeOptions.forEach {
                        // Only an option equal to the current settleType starts selected; if none
                        // matches, nothing is selected.
                        if (it == settleType)
                            settleTypeSelects.add(SubscriptionSelectBean(true, it))
                        else
                            settleTypeSelects.add(SubscriptionSelectBean(false, it))
                    }
                    typeAdapter.setList(settleTypeSelects)
                }
                if (modifySettleTypeFlag)
                    mBinding.stvCommit.visibility = View.VISIBLE
                else
                    mBinding.stvCommit.visibility = View.GONE
            }
        })
    }

    /**
     * Gives the first image the selected check icon and the second the normal one.
     */
    private fun updateSelectIcons(selectView: ImageView, view: ImageView) {
        selectView.setImageResource(R.drawable.check_selecter)
        view.setImageResource(R.drawable.check_normal)
    }

    override fun createBinding(): ActivitySubscriptionBinding {
        return ActivitySubscriptionBinding.inflate(layoutInflater)
    }
}
