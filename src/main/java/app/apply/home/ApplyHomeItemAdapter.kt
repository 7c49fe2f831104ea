/*
 * Binds the function entries inside one section: an icon, a title and an add icon that shows only
 * for entries not yet applied. The init block registers both the add icon and the entry container
 * as child click views, so whichever listener the owning adapter sets receives both kinds of tap.
 */
package app.apply.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean

class ApplyHomeItemAdapter :
    BaseQuickAdapter<ApplyHomeItemBean, BaseViewHolder>(R.layout.adapter_apply_home_content) {
    init {
        /**
         * 添加功能点击添加
         */
        addChildClickViewIds(R.id.ivItemFunAdd)
        /**
         * 全部点击
         */
        addChildClickViewIds(R.id.clItem)
    }

    override fun convert(holder: BaseViewHolder, item: ApplyHomeItemBean) {
        // The add icon shows only when isApply is false; true hides it and frees its space.
        if (!item.isApply) {
            holder.getView<ImageView>(R.id.ivItemFunAdd).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.ivItemFunAdd).visibility = View.GONE
        }
        // imagePath is used as a drawable resource id, not as a file path.
        holder.getView<ImageView>(R.id.ivItemFun).setImageResource(item.imagePath)

        holder.getView<TextView>(R.id.tvItemFun).setText(item.title)
    }
}
