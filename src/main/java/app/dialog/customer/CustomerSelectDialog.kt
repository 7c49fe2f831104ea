/*
 * Presents a top-anchored panel with two tabs, each backed by its own list and adapter. The sort
 * tab shows listFilter in rvFilter through CustomerSortAdapter, and the label tab shows listSort
 * in rvSort through CustomerClassAdapter. The type field records the active tab ("1" sort, "2"
 * label) and decides which adapter Reset clears. Tab clicks and setTabType both swap list
 * visibility, heading text and tab styling. Confirm hands the selected values of both adapters to
 * the callback, whichever tab is showing, then dismisses.
 */
package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.DialogCustomerSelectBinding
import app.customer.filter.CustomerClassAdapter
import app.customer.filter.CustomerSortAdapter
import com.sytalix.axd.R
import com.sytalix.axd.tabmain.customer.model.CustomerClassListBean
import com.sytalix.axd.tabmain.customer.model.CustomerSortListBean
import lib.util.DimenUtils
import lib.util.ScreenUtils

class CustomerSelectDialog(
    context: Context,
    listFilter: List<CustomerSortListBean>,
    listSort: List<CustomerClassListBean>,
    callback: (String, String) -> Unit,
) : Dialog(context, R.style.dialogTransparent) {

    private val binding: DialogCustomerSelectBinding

    /**
     * Sort-type entries, shown in rvFilter under the sort tab.
     */
    val listFilter: List<CustomerSortListBean>

    /**
     * Class entries, shown in rvSort under the label tab.
     */
    val listSort: List<CustomerClassListBean>

    //默认为排序
    private var type: String = ""

    /**
     * Both adapters are created on first access, when init attaches them to their lists, and each
     * keeps its own selection while tabs are switched.
     */
    private val filterAdapter: CustomerSortAdapter by lazy { CustomerSortAdapter() }
    private val sortAdapter: CustomerClassAdapter by lazy { CustomerClassAdapter() }


    init {
        binding = DialogCustomerSelectBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.dialog_customer_select, null))
        this.listFilter = listFilter
        this.listSort = listSort
        setContentView(binding.root)
        window?.setGravity(Gravity.TOP)
        val display = window?.windowManager?.defaultDisplay
        val params = window?.attributes
        params?.width = display?.width!!
        params?.y = DimenUtils.dp2px(context, 44f)
        params?.x = 0
        // The panel spans the display width and starts 44 dp below the top. Its height is the
        // screen height minus 400 dp, so a 2400 px screen at density 3 gives 2400 − 1200 = 1200
        // px.
        params?.height = ScreenUtils.getScreenHeight(context) - DimenUtils.dp2px(context, 400f)
        window?.attributes = params
        binding.rvFilter.adapter = filterAdapter
        binding.rvSort.adapter = sortAdapter

        // Data is set once here; the lists given later are not re-read by the adapters.
        filterAdapter.setDatas(listFilter)
        sortAdapter.setDatas(listSort)

        binding.btnReset.setOnClickListener {
            // "2" means the label tab, so only its selection is cleared. "1" and the initial empty
            // value both clear the sort selection.
            if (type == "2") {
                sortAdapter.clearSelection()
            } else {
                filterAdapter.clearSelection()
            }
        }
        binding.btnConfirm.setOnClickListener {
            // Both values are sent even if one tab was never opened, so the callback gets whatever
            // that adapter reports with no selection.
            callback.invoke(filterAdapter.getSelectedValue(), sortAdapter.getSelectedValue())
            dismiss()
        }
        // Switches to the sort tab: stores "1", styles it as selected, and shows rvFilter while
        // hiding rvSort.
        binding.llSort.setOnClickListener {
            type = "1"
            setSelectionStyle(binding.llSort,
                binding.tvSort,
                binding.ivSort,
                binding.llFilter,
                binding.tvFilter,
                binding.ivFilter)
            binding.tvType.text = "排序类型"
            binding.rvFilter.visibility = View.VISIBLE
            binding.rvSort.visibility = View.GONE
        }
        // Switches to the label tab: stores "2" and shows rvSort in place of rvFilter.
        binding.llFilter.setOnClickListener {
            type = "2"
            binding.tvType.text = "标签"
            setSelectionStyle(binding.llFilter,
                binding.tvFilter,
                binding.ivFilter,
                binding.llSort,
                binding.tvSort,
                binding.ivSort)
            binding.rvFilter.visibility = View.GONE
            binding.rvSort.visibility = View.VISIBLE
        }
    }

    /**
     * The first layout and text get the blue selected background and blue text. The second pair
     * gets the normal background and black text.
     */
    private fun setSelectionStyle(
        selectView: RelativeLayout, selectTv: TextView, selectIv: ImageView,
        unSelectView: RelativeLayout, unSelectTv: TextView, unSelectIv: ImageView,
    ) {
        //设置选中和非选中样式
        selectView.setBackgroundResource(R.drawable.shape_corner_8_select_blue)
        unSelectView.setBackgroundResource(R.drawable.shape_corner_8_select_normal)
        selectTv.setTextColor(ContextCompat.getColor(context, R.color.text_ys_blue))
        unSelectTv.setTextColor(ContextCompat.getColor(context, R.color.text_ys_black))

    }

    /**
     * 设置tab类型
     */
    fun setTabType(typeString: String) {
        // The raw string is stored, so any value other than "2" shows the sort tab, and Reset then
        // clears the sort selection as well.
        this.type = typeString
        if (type == "2") {
            binding.rvFilter.visibility = View.GONE
            binding.rvSort.visibility = View.VISIBLE
            setSelectionStyle(
                binding.llFilter,
                binding.tvFilter,
                binding.ivFilter,
                binding.llSort,
                binding.tvSort,
                binding.ivSort)
            binding.tvType.text = "标签"
        } else {
            binding.rvFilter.visibility = View.VISIBLE
            binding.rvSort.visibility = View.GONE
            binding.tvType.text = "排序类型"
            setSelectionStyle(
                binding.llSort,
                binding.tvSort,
                binding.ivSort,
                binding.llFilter,
                binding.tvFilter,
                binding.ivFilter)
        }
    }
}
