/*
 * Binds each terminal product row by loading the product picture through ImageLoader into the row
 * image and showing the product name, or empty text when it is null.
 */
package app.adapter.terminal

import android.widget.ImageView
import android.widget.TextView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.terminalapplication.model.PageListBean

class TerminalApplicationAdapter : BaseQuickAdapter<PageListBean, BaseViewHolder>(R.layout.adatper_terminal_application) {
    override fun convert(holder: BaseViewHolder, item: PageListBean) {
        ImageLoader.load(item.productPic, holder.getView<ImageView>(R.id.ivItemTerminal))
        holder.getView<TextView>(R.id.productName).text = item.productName ?: ""
    }
}
