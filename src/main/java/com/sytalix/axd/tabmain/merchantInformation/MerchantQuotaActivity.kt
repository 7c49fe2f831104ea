/*
 * Shows the merchant's quota list. initView attaches a lazily created adapter to the list and
 * requests the rows for the stored business id once. A non-empty response replaces the adapter's
 * data, and if the adapter still holds nothing afterwards, an empty layout is shown.
 */
package com.sytalix.axd.tabmain.merchantInformation

import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.tabmain.merchantInformation.model.LimitBean
import app.adapter.quota.QuotaAdapter
import app.binding.MerchantQuotaBinding
import com.sytalix.axd.common.util.Preferences

/**
 * 商户额度
 */
class MerchantQuotaActivity : MyBaseVBActivity<MerchantQuotaBinding>() {

    override fun createBinding(): MerchantQuotaBinding {
        return MerchantQuotaBinding.inflate(layoutInflater)
    }

    /**
     * First created by the setAdapter call in initView, so onNext later fills the same instance
     * the list shows.
     */
    private val adapter: QuotaAdapter by lazy {
        QuotaAdapter()
    }

    override fun initView() {
        setTitleText("商户额度")

        mBinding.rvQuota.setAdapter(adapter)
        loadQuotaList()
    }

    private fun loadQuotaList() {
        val businessNo: String = Preferences.getString("business_id")

        RequestClient.getInstance().limitList(BodyCardList(businessNo))
            .subscribe(object : ProgressSubscriber<List<LimitBean>>(mActivity, true) {
                override fun onNext(rows: List<LimitBean>) {
                    // An empty response leaves the adapter's current data as it is instead of
                    // clearing it.
                    if (rows.isNotEmpty()) {
                        adapter.setList(rows)
                    }

                    // Tests the adapter, not the response, so the empty layout appears only when
                    // no rows are held at all.
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }
            })
    }
}
