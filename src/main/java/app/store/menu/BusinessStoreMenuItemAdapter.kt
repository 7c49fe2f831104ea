package app.store.menu

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmine.model.BusinessStoreBean

/**
 * Binds BusinessStoreBean into item_homme_menu, the same layout as BusinessStoreMenuAdapter.
 */
class BusinessStoreMenuItemAdapter :
    BaseQuickAdapter<BusinessStoreBean, BaseViewHolder>(R.layout.item_homme_menu) {
    override fun convert(holder: BaseViewHolder, item: BusinessStoreBean) {
        // A null businessId or typeCodeName shows only the label prefix.
        holder.getView<TextView>(R.id.tvItemMenuCode).text =
            "商户号：" + (item.businessId ?: "")
        holder.getView<TextView>(R.id.tvItemMenuType).text =
            "商户类型：" + (item.typeCodeName ?: "")
        holder.getView<TextView>(R.id.tvItemMenuName).text = item.businessName
        // Only an exact "01" selects the xw icon; everything else, null included, gets qy.
        if (item.insertType == "01") {
            holder.getView<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_menu_xw_normal)
        } else {
            holder.getView<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_menu_qy_normal)
        }
    }
}
