/*
 * Binds each BankAddressBean.CityInfo to the item_bank_address row that the province and branch
 * lists also use, showing its city in tvName.
 */
package app.store.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.debitcard.model.BankAddressBean

/** The cities of one province in the bank-address picker. */
class CityAdapter : BaseQuickAdapter<BankAddressBean.CityInfo, BaseViewHolder>(R.layout.item_bank_address) {
    override fun convert(holder: BaseViewHolder, item: BankAddressBean.CityInfo) {
        holder.setText(R.id.tvName, item.city)
    }
}
