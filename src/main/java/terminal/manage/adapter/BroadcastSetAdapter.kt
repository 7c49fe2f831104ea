/*
 * Binds each broadcast setting row to show its type name, its target number and an on/off switch
 * icon chosen from the item's state. Taps on that switch go to the one listener registered through
 * setOnSwitchClick. The adapter never changes item.state itself, so the icon changes only after
 * the list is rebound.
 */
package terminal.manage.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.terminalmanagement.model.BrocastListBean

class BroadcastSetAdapter : BaseQuickAdapter<BrocastListBean, BaseViewHolder>(R.layout.adaper_terminal_manage_broad_cast_set) {

    /**
     * One listener is shared by all rows. It is lateinit, so setOnSwitchClick must run before any
     * switch is tapped.
     */
    private lateinit var onSwitchClick: OnSwitchClickListener

    override fun convert(holder: BaseViewHolder, item: BrocastListBean) {
        holder.getView<TextView>(R.id.tvSetName).text = item.typeName?:""
        holder.getView<TextView>(R.id.ivSetCode).text = item.targetNo?:""
        // Only the exact string "1" shows the open icon; null, "0" or any other value shows the
        // closed one.
        if(item.state == "1"){
            holder.getView<ImageView>(R.id.ivSwitch).setImageResource(R.mipmap.icon_switch_open)
        }else{
            holder.getView<ImageView>(R.id.ivSwitch).setImageResource(R.mipmap.icon_switch_close)
        }
        // The handler is attached again on every bind, so a recycled view reports the item it now
        // shows rather than an earlier one.
        holder.getView<ImageView>(R.id.ivSwitch).setOnClickListener {
            if (onSwitchClick != null) {
                onSwitchClick.onSwitch(item)
            }
        }
    }

    public fun setOnSwitchClick(listener: OnSwitchClickListener) {
        this.onSwitchClick = listener
    }

    /**
     * 开关点击回调
     */
    interface OnSwitchClickListener {
        fun onSwitch(item: BrocastListBean)
    }
}
