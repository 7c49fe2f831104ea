/*
 * Shows the cities of one province, read from the JSON list in the start Intent, and returns the
 * city the user taps. The province id, name and code from the extras are kept in fields and copied
 * into the result next to the city's name, id and code. The screen closes with RESULT_OK right
 * after a tap.
 */
package com.sytalix.axd.tabmain.debitcard

import android.content.Intent
import android.view.View
import app.binding.BankAddressCityBinding
import app.store.menu.CityAdapter
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.tabmain.debitcard.model.BankAddressBean
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class BankAddressCityActivity : MyBaseVBActivity<BankAddressCityBinding>() {

    private val adapter by lazy { CityAdapter() }
    /**
     * These stay as empty strings when the Intent has no extras, and then no cities are listed, so
     * nothing can be picked.
     */
    private var provinceId = ""
    private var provinceName = ""
    private var provinceCode = ""
    private var cityList = ""
    override fun initView() {
        setTitleText("开户地点")
        mBinding.recyclerView.adapter = adapter
        val bundle = intent.extras
        if (bundle != null){
            provinceId = bundle.getString("provinceId","")
            // Only provinceId has a default; the three keys below must be present, since !! throws
            // when one is missing.
            provinceName = bundle.getString("provinceName")!!
            provinceCode = bundle.getString("provinceCode")!!
            cityList = bundle.getString("cityList")!!
            // The city list arrives as JSON
            adapter.setList(JSON.parseArray(cityList, BankAddressBean.CityInfo::class.java))
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent =  Intent()
                intent.putExtra("cityName",adapter.data[position].city)
                intent.putExtra("cityId",adapter.data[position].id)
                intent.putExtra("cityCode",adapter.data[position].code)
                // The province fields are sent back because BankAddressActivity passes this Intent
                // unchanged to its own caller.
                intent.putExtra("provinceCode",provinceCode)
                intent.putExtra("provinceId",provinceId)
                intent.putExtra("provinceName",provinceName)
                setResult(RESULT_OK,intent)
                finish()
            }
        })


    }

    override fun createBinding(): BankAddressCityBinding {
        return BankAddressCityBinding.inflate(layoutInflater)
    }
}
