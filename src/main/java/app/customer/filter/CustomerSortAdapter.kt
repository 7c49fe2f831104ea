/*
 * Shows sort options as tappable chips labelled by name but identified by value. A tap calls
 * selectByValue, which resets every bean's isSelect flag, sets the matching ones and redraws the
 * list. Binding colours each chip from that flag, and the optional listener then fires.
 * getSelectedValue returns the chosen value for the query, and clearSelection drops any choice.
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
import com.sytalix.axd.tabmain.customer.model.CustomerSortListBean

//排序筛选适配器
class CustomerSortAdapter: BaseRecyclerAdapter<CustomerSortListBean>() {
    /**
     * Fires only on taps, not on programmatic selectByValue or clearSelection calls.
     */
    private var onSelectListener: (() -> Unit)? = null

    override fun createViewHolder(context: Context?, parent: ViewGroup?, viewType: Int): BaseViewHolder2<*> {
        return SortViewHolder(context, parent, R.layout.item_terminal_filter)
    }

    inner class SortViewHolder(context: Context?, root: ViewGroup?, @LayoutRes layoutRes: Int) :
        BaseViewHolder2<CustomerSortListBean?>(context, root, layoutRes) {
        private val titleView by lazy { itemView.findViewById<TextView>(R.id.tvName) }

        override fun onBindItem(itemValue: CustomerSortListBean?, position: Int, listener: OnItemClickListener<*>?) {
            if (itemValue == null) return
            if (itemValue.isSelect == true) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.text_ys_blue))
                titleView.setBackgroundResource(R.drawable.shape_corner_8_select_blue)
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.text_ys_99))
                titleView.setBackgroundResource(R.drawable.shape_corner_8_select_normal)
            }
            // The label comes from name, while selection and the returned result use value, so two
            // options may share a label.
            titleView.text = itemValue.name
            titleView.setOnClickListener {
                selectByValue(itemValue.value)
                onSelectListener?.invoke()
            }
        }
    }

    fun getSelectedValue(): String {
        var  selectValue = ""
        for (bean in datas) {
            if (bean.isSelect == true) {
                // The last flagged bean in list order wins. If nothing is flagged, or the flagged
                // value is null, an empty string is returned.
                selectValue = bean.value ?:""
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
            // Clearing before comparing keeps earlier choices from lingering. For example, values
            // [asc, desc] with desc passed ends with only desc flagged, and an unmatched value
            // leaves none flagged.
            bean.isSelect = false
            if (bean.value == codeValue) {
                bean.isSelect = true
            }
        }
        notifyDataSetChanged()
    }
}
