/*
 * Binds each home function entry to a tile. The icon is set from the item's imagePath, used as a
 * drawable resource id, and the label from its title; no click handling is set here.
 */
package trade.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean

class HomeFunctionAdapter : BaseQuickAdapter<ApplyHomeItemBean, BaseViewHolder>(R.layout.item_home_function) {
    override fun convert(holder: BaseViewHolder, item: ApplyHomeItemBean) {
        holder.getView<ImageView>(R.id.ivFun).setImageResource(item.imagePath)
        holder.getView<TextView>(R.id.tvFun).setText(item.title)
    }
}
