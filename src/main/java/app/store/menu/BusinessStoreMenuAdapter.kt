/*
 * Binds the user's stores for a menu, showing the store number and type after fixed label
 * prefixes, the store name and an icon chosen from insertType.
 */
package app.store.menu

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmine.model.BusinessStoreBean

class BusinessStoreMenuAdapter :
    BaseQuickAdapter<BusinessStoreBean, BaseViewHolder>(R.layout.item_homme_menu) {
    override fun convert(holder: BaseViewHolder, item: BusinessStoreBean) {
        // A null businessId or typeCodeName leaves just the label prefix.
        holder.getView<TextView>(R.id.tvItemMenuCode).text =
            "商户号：" + (item.businessId ?: "")
        holder.getView<TextView>(R.id.tvItemMenuType).text =
            "商户类型：" + (item.typeCodeName ?: "")
        holder.getView<TextView>(R.id.tvItemMenuName).text = item.businessName
        // Only the exact string "01" selects the first icon; any other value, null included, gets
        // the second.
        if (item.insertType == "01") {
            holder.getView<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_menu_xw_normal)
        } else {
            holder.getView<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_menu_qy_normal)
        }
    }
}
