/*
 * Binds each BankBranchBean to an item_bank_address row, showing only its bankName in tvName; the
 * province and city lists use the same row layout.
 */
package app.store.bank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.debitcard.model.BankBranchBean

/** The bank branches found by the branch search. */
class BranchAdapter : BaseQuickAdapter<BankBranchBean, BaseViewHolder>(R.layout.item_bank_address) {
    override fun convert(holder: BaseViewHolder, item: BankBranchBean) {
        holder.setText(R.id.tvName, item.bankName)
    }
}
