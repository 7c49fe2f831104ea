/*
 * Binds the user's chosen home functions to a list and lets them be deleted or reordered in place.
 * convert shows each entry's icon and title, and shows the delete icon only when the entry's equal
 * flag is set. removeItem and moveItem change the adapter's own data list first and then notify
 * the RecyclerView, so the list and the views stay in step.
 */
package app.apply.home

import app.apply.item.ApplyHomeItemActions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.apply.model.ApplyHomeBean
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Collections

class ApplyHomeAdapter :
    BaseQuickAdapter<ApplyHomeItemBean, BaseViewHolder>(R.layout.adapter_apply_home),
    ApplyHomeItemActions {
    init {
        // Registering ivFunDelete routes taps on the delete icon to the adapter's item-child click
        // listener instead of the row click.
        addChildClickViewIds(R.id.ivFunDelete)
    }

    override fun convert(holder: BaseViewHolder, item: ApplyHomeItemBean) {
        // The visibility is set on both branches because holders are recycled, so a row must not
        // keep the previous entry's icon state.
        if (item.equal) {
            holder.getView<ImageView>(R.id.ivFunDelete).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.ivFunDelete).visibility = View.GONE
        }
        holder.getView<ImageView>(R.id.ivFun).setImageResource(item.imagePath)
        holder.getView<TextView>(R.id.tvFun).setText(item.title)
    }

    /**
     * position must be a valid index into data, or removeAt throws IndexOutOfBoundsException.
     */
    override fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Moves the entry by adjacent swaps so that every entry in between shifts by one and keeps its
     * order; moving 1 to 3 swaps (1,2) then (2,3), so the old index 2 and 3 entries end at 1 and
     * 2.
     */
    override fun moveItem(fromPosition: Int, toPosition: Int) {
        // 交换位置
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // This runs only when fromPosition is above toPosition, for example moving 4 to 2
            // swaps (4,3) then (3,2); equal positions leave data unchanged.
            if (fromPosition >= toPosition + 1) {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(data, i, i - 1)
                }
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    fun loadApplyData(loadApplyData: MutableList<ApplyHomeBean>) {

    }

}
