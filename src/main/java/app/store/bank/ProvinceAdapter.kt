/*
 * Binds each BankAddressBean to the shared item_bank_address row, putting its province in tvName;
 * the province's cities are shown by CityAdapter as BankAddressBean.CityInfo.
 */
package app.store.bank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.debitcard.model.BankAddressBean

/** The provinces of the bank-address picker. */
class ProvinceAdapter : BaseQuickAdapter<BankAddressBean, BaseViewHolder>(R.layout.item_bank_address) {
    override fun convert(holder: BaseViewHolder, item: BankAddressBean) {
        holder.setText(R.id.tvName, item.province)
    }
}
