/*
 * Shows customer types as tappable text chips where a tap selects an entry by its id. Selection
 * lives in each bean's isSelect flag. selectByValue rewrites every flag and redraws, and each
 * bound holder paints blue or grey from its flag. Callers read the choice back through
 * getSelectedValue, or reset it with clearSelection.
 */
package app.customer.filter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.base.recycler.BaseRecyclerAdapter
import app.base.recycler.BaseViewHolder2
import app.base.recycler.OnItemClickListener
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.customer.model.CustomerClassListBean

//客户类型排序适配器
class CustomerClassAdapter: BaseRecyclerAdapter<CustomerClassListBean>() {
    /**
     * Runs after a tap has already updated the flags, so the callback can call getSelectedValue.
     */
    private var onSelectListener: (() -> Unit)? = null

    override fun createViewHolder(context: Context?, parent: ViewGroup?, viewType: Int): BaseViewHolder2<*> {
        return ClassViewHolder(context, parent, R.layout.item_terminal_filter)
    }

    inner class ClassViewHolder(context: Context?, root: ViewGroup?, @LayoutRes layoutRes: Int) :
        BaseViewHolder2<CustomerClassListBean?>(context, root, layoutRes) {
        private val titleView by lazy { itemView.findViewById<TextView>(R.id.tvName) }

        override fun onBindItem(itemValue: CustomerClassListBean?, position: Int, listener: OnItemClickListener<*>?) {
            if (itemValue == null) return
            if (itemValue.isSelect == true) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.text_ys_blue))
                titleView.setBackgroundResource(R.drawable.shape_corner_8_select_blue)
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.text_ys_99))
                titleView.setBackgroundResource(R.drawable.shape_corner_8_select_normal)
            }
            titleView.text = itemValue.customerType
            titleView.setOnClickListener {
                // Selection is by id rather than position, so the right entry stays chosen even if
                // the holder is rebound elsewhere.
                selectByValue(itemValue.id)
                onSelectListener?.invoke()
            }
        }
    }

    fun getSelectedValue(): String {
        var selectValue = ""
        // If several beans are flagged, the last one in list order wins. With none flagged, or a
        // flagged bean whose id is null, the result is an empty string.
        for (bean in datas) {
            if (bean.isSelect == true) {
                selectValue = bean.id ?:""
            }
        }
        return selectValue
    }

    fun clearSelection() {
        for (bean in datas) {
            bean.isSelect = false
        }
        notifyDataSetChanged()
    }

    fun setOnSelectListener(listener: () -> Unit){
        onSelectListener = listener
    }

    fun selectByValue(codeValue: String?) {
        for (bean in datas) {
            bean.isSelect = false
            // Every bean is cleared first, so only matches stay selected. For example, ids [A, B]
            // with B passed leaves just B selected. An unknown value leaves nothing selected, and
            // a null value matches beans whose id is null.
            if (bean.id == codeValue) {
                bean.isSelect = true
            }
        }
        notifyDataSetChanged()
    }

}
