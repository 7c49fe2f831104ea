/*
 * Fills each terminal row with the device alias, device number and business name, using an empty
 * string for any null so a recycled view never keeps a previous row's text. It loads the device
 * image through ImageLoader and passes a default terminal icon along with it.
 */
package terminal.manage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.terminalmanagement.model.DeviceListBean
import app.util.ImageLoader

class TerminalAdapter : BaseQuickAdapter<DeviceListBean, BaseViewHolder>(R.layout.adaper_terminal_manage) {


    override fun convert(holder: BaseViewHolder, item: DeviceListBean) {
        holder.getView<TextView>(R.id.tvItemTerminalName).text = item.deviceAliasName?:""
        holder.getView<TextView>(R.id.tvItemDeviceCode).text = item.deviceNum?:""
        holder.getView<TextView>(R.id.tvItemStoreCode).text = item.businessName?:""
        ImageLoader.load(item.deviceImg, R.mipmap.icon_terminal_default, holder.getView(R.id.ivItemTerminal))
    }
}
