/*
 * Shows function sections, each with a title and a nested grid of function entries. Every bind
 * builds a fresh ApplyHomeItemAdapter for the row's list and forwards the nested child clicks to
 * one of two callbacks: the add icon goes to onAddClick and the whole entry goes to onAllClick.
 * Both callbacks are lateinit, so both setters must be called before any nested entry can be
 * tapped.
 */
package app.apply.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.apply.model.ApplyHomeBean
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class ApplyHomeContentAdapter :
    BaseQuickAdapter<ApplyHomeBean, BaseViewHolder>(R.layout.adapter_apply_content) {
    /**
     * item添加
     */
    private lateinit var onAddClick: OnAddClickListener;

    interface OnAddClickListener {
        fun onClick(item: ApplyHomeItemBean)
    }

    /**
     * If this is never called, tapping an add icon throws UninitializedPropertyAccessException
     * when onAddClick is read.
     */
    fun setOnAddClickListener(onAddClick: OnAddClickListener) {
        this.onAddClick = onAddClick;
    }

    /**
     * item点击
     */
    private lateinit var onAllClick: OnAllClickListener

    interface OnAllClickListener {
        fun onClick(item: ApplyHomeItemBean)
    }

    /**
     * As with the add listener, a tap on an entry before this is called throws
     * UninitializedPropertyAccessException.
     */
    fun setOnAllClickListener(onAllClick: OnAllClickListener) {
        this.onAllClick = onAllClick;
    }

    override fun convert(holder: BaseViewHolder, item: ApplyHomeBean) {
        // A new nested adapter is made on each bind, so no click listener or data from a recycled
        // row carries over.
        val applyHomeItemAdapter = ApplyHomeItemAdapter()
        holder.getView<RecyclerView>(R.id.rvItem).adapter = applyHomeItemAdapter
        applyHomeItemAdapter.setList(item.list);
        // A null section name shows as empty text.
        holder.getView<TextView>(R.id.tvTitle).setText(item.name?:"")
        /**
         * 添加功能点击添加
         */
        applyHomeItemAdapter.addChildClickViewIds(R.id.ivItemFunAdd)
        /**
         * 添加功能item监听
         */
        applyHomeItemAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                clickedView: View,
                position: Int
            ) {
                // position indexes item.list, the same list handed to the nested adapter in this
                // bind, so the callback gets the tapped entry.
                if (clickedView.id == R.id.ivItemFunAdd) {
                    //添加
                    onAddClick.onClick(item.list[position])
                } else if (clickedView.id == R.id.clItem) {
                    // clItem is registered as a child click view in ApplyHomeItemAdapter's init
                    // block, which is why taps on the whole entry arrive here.
                    onAllClick.onClick(item.list[position])
                }
            }
        })
    }
}
