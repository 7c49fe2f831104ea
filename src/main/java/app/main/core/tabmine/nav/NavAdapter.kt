package app.main.core.tabmine.nav

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.home.model.Nav

/** The rows of the mine tab's menu: icon and label. */
class NavAdapter : BaseQuickAdapter<Nav, BaseViewHolder>(R.layout.item_nav) {

    override fun convert(holder: BaseViewHolder, item: Nav) {
        holder.setImageResource(R.id.ivNav, item.icon).setText(R.id.tvNav, item.text)
    }
}
