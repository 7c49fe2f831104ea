/*
 * Binds each message-center row: title, content, creation time and type name go into text views,
 * with null shown as empty text. The icon is always the same system-message image, and a shape
 * marker shows only for entries whose status is 0.
 */
package app.adapter.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeView
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.messagecenter.model.MessageListBean

class MessageAdapter : BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.adapter_message_center,null){
    override fun convert(holder: BaseViewHolder, item: MessageListBean) {
        holder.getView<TextView>(R.id.tvItemMessageTitle).text = item.title ?: ""
        holder.getView<TextView>(R.id.tvItemMessageContent).text = item.content ?: ""
        holder.getView<TextView>(R.id.tvItemMessageTime).text = item.createTime ?: ""
        holder.getView<TextView>(R.id.tvItemMessageStatue).text = item.typeName ?: ""
        val ivItemMessageIcon = holder.getView<ImageView>(R.id.ivItemMessageIcon)
        // The icon is set on every bind, so a recycled row never keeps an image from an earlier
        // item.
        ivItemMessageIcon.setImageResource(R.mipmap.icon_message_center_sys)


        //status 为0时显示标记
        if (item.status == 0) {
            holder.getView<ShapeView>(R.id.shapeView).visibility = View.VISIBLE
        } else {
            // Setting GONE here resets rows recycled from a status-0 item, and any other status
            // hides the marker.
            holder.getView<ShapeView>(R.id.shapeView).visibility = View.GONE
        }

    }
}
