/*
 * Loads the bank regions from the server, shows them as a list of provinces and starts the pick of
 * an account-opening location. Tapping a province starts BankAddressCityActivity for a result,
 * passing the province's id, name, code and city list. When that screen answers with RESULT_OK,
 * this activity passes the same Intent to its own caller and closes, so the caller gets the
 * province and the city from one pick.
 */
package com.sytalix.axd.tabmain.debitcard

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ActivityBankAddressBinding
import app.store.bank.ProvinceAdapter
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.tabmain.debitcard.model.BankAddressBean
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class BankAddressActivity : MyBaseVBActivity<ActivityBankAddressBinding>() {
    private val adapter by lazy { ProvinceAdapter() }

    override fun initView() {
        setTitleText("开户地点")
        mBinding.recyclerView.adapter = adapter

        // The list is filled later, when the request emits, so it can be empty for a moment after
        // the screen opens.
        loadProvinces()

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(this@BankAddressActivity, BankAddressCityActivity::class.java)

                val bundle = Bundle()
                // The position indexes adapter.data, which loadProvinces replaced with the server
                // list, so these extras describe the row that was tapped.
                bundle.putString("provinceId", adapter.data[position].id)
                bundle.putString("provinceName", adapter.data[position].province)
                bundle.putString("provinceCode", adapter.data[position].code)
                // The province's cities are handed to the next screen as JSON
                bundle.putString("cityList", JSON.toJSONString(adapter.data[position].children))
                intent.putExtras(bundle)
                // The code 300 is checked again in onActivityResult, so the two must stay the
                // same.
                startActivityForResult(intent, 300)

            }

        })
    }


    private fun loadProvinces() {
        RequestClient.getInstance().bankRegions
            .subscribe(object : ProgressSubscriber<List<BankAddressBean>>(mActivity, true) {
                override fun onNext(t: List<BankAddressBean>) {
                    // setList replaces any earlier rows with the whole reply.
                    adapter.setList(t)
                }

            })
    }

    override fun createBinding(): ActivityBankAddressBinding {
        return ActivityBankAddressBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A city was picked on the next screen: pass its result on
        if (resultCode == RESULT_OK && requestCode == 300) {
            setResult(RESULT_OK,data)
            finish()
        }
    }

}
