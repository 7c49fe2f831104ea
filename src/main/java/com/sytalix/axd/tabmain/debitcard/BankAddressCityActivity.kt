package com.sytalix.axd.tabmain.debitcard

import android.content.Intent
import android.view.View
import app.binding.ActivityBankAddressCityBinding
import app.store.menu.CityAdapter
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.tabmain.debitcard.model.BankAddressBean
import h.b.a.a
import h.e.a.b.a.b0.g_2
import h.e.a.b.a.f_2

/**
 * Second step of the address pick: lists the cities of the province passed in and returns the
 * chosen city along with that province.
 */
class BankAddressCityActivity : MyBaseVBActivity<ActivityBankAddressCityBinding>() {

    private val adapter by lazy { CityAdapter() }
    private var provinceId = ""
    private var provinceName = ""
    private var provinceCode = ""
    private var cityList = ""
    override fun initView() {
        setTitleText("开户地点")
        mBinding.recyclerView.adapter = adapter
        val bundle = intent.extras
        // Without extras the list stays empty and the province fields stay "".
        if (bundle != null){
            // Only provinceId has a fallback; the other three use !!, so a missing name, code or
            // city list throws here.
            provinceId = bundle.getString("provinceId","")
            provinceName = bundle.getString("provinceName")!!
            provinceCode = bundle.getString("provinceCode")!!
            cityList = bundle.getString("cityList")!!
            // The city list arrives as JSON
            adapter.w1(a.r(cityList, BankAddressBean.CityInfo::class.java))
        }
        adapter.h(object : g_2 {
            override fun a(baseAdapter: f_2<*, *>, view: View, position: Int) {
                val intent =  Intent()
                intent.putExtra("cityName",(adapter.data[position] as BankAddressBean.CityInfo).city)
                intent.putExtra("cityId",(adapter.data[position] as BankAddressBean.CityInfo).id)
                intent.putExtra("cityCode",(adapter.data[position] as BankAddressBean.CityInfo).code)
                // The province values are echoed back so one result carries both levels.
                intent.putExtra("provinceCode",provinceCode)
                intent.putExtra("provinceId",provinceId)
                intent.putExtra("provinceName",provinceName)
                setResult(RESULT_OK,intent)
                finish()
            }
        })


    }

    override fun createBinding(): ActivityBankAddressCityBinding {
        return ActivityBankAddressCityBinding.inflate(layoutInflater)
    }
}
