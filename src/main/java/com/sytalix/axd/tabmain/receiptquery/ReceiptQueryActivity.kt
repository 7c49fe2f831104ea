/*
 * Lists the store's arrived settlements in pages of 20 and shows one of them in a dialog. Every
 * request goes through load(), which reads pageNum: pull-to-refresh sets it back to 1, load-more
 * raises it by one, and the reply is handed to ListDisplayUtils with that same pageNum so the page
 * can be placed in the adapter. A row click fetches that row's detail by its id and shows it in a
 * ConfirmDialog.
 */
package com.sytalix.axd.tabmain.receiptquery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ConfirmDialog
import app.util.ListDisplayUtils
import app.util.MoneyUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseActivity
import com.sytalix.axd.common.model.BodyReceipPaytDetail
import com.sytalix.axd.common.model.BodyReceiptQuery
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.tabmain.receiptquery.model.ReceiptQueryBean
import com.sytalix.axd.tabmain.receiptquery.model.ReceiptQueryDetailBean

/**
 * 到账查询: the money of the store's collections arrived on its settlement card, newest first,
 * paged; a row opens its detail (amount, time, bank and card).
 */
class ReceiptQueryActivity : MyBaseActivity() {

    /**
     * Each row shows the amount with a leading plus sign, e.g. amount "12.50" is shown as
     * "+12.50", and the time as the server sent it.
     */
    private val adapter = object : BaseQuickAdapter<ReceiptQueryBean, BaseViewHolder>(R.layout.item_receipt_query) {
        override fun convert(holder: BaseViewHolder, item: ReceiptQueryBean) {
            holder.setText(R.id.tvReceiptAmount, "+${item.amount}").setText(R.id.tvReceiptTime, item.createTime)
        }
    }
    /**
     * The page to ask for next; it starts at 1, and load() reads it both for the request and for
     * placing the reply.
     */
    private var pageNum = 1
    private lateinit var refreshLayout: SmartRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_query)
        findViewById<View>(R.id.ab_back).setOnClickListener { finish() }
        setTitleText("到账查询")
        refreshLayout = findViewById(R.id.refreshLayout)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // A row with a null id is still requested, with an empty string as its id.
        adapter.setOnItemClickListener { _, _, position -> showDetail(adapter.getItem(position).id ?: "") }
        // The page is reset before load() runs, so both the request and setPageData see page 1.
        refreshLayout.setOnRefreshListener { pageNum = 1; load() }
        // Raised before the request, e.g. after two load-mores the request is for page 3 with size
        // 20.
        refreshLayout.setOnLoadMoreListener { pageNum++; load() }
        load()
    }

    private fun load() {
        // The store comes from the saved business_id; the flag passed to ProgressSubscriber is
        // true only for page 1.
        RequestClient.getInstance().selectTradeD0list(BodyReceiptQuery(Preferences.getString("business_id"), pageNum, 20))
            .subscribe(object : ProgressSubscriber<CommonListBean<ReceiptQueryBean>>(mActivity, pageNum == 1) {
                override fun onNext(t: CommonListBean<ReceiptQueryBean>) {
                    // setPageData gets the same pageNum the request used, so it can tell a first
                    // page from a later one.
                    ListDisplayUtils.setPageData(adapter, pageNum, t.rows)
                    ListDisplayUtils.finishLoad(refreshLayout, adapter, t.total, findViewById(R.id.emptyView))
                }

                // On failure only finishRefresh is called on the layout; the adapter keeps its
                // rows.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ListDisplayUtils.finishRefresh(refreshLayout)
                }
            })
    }

    private fun showDetail(id: String) {
        RequestClient.getInstance().selectTradeD0Detail(BodyReceipPaytDetail(id))
            .subscribe(object : ProgressSubscriber<ReceiptQueryDetailBean>(mActivity, true) {
                override fun onNext(t: ReceiptQueryDetailBean) {
                    // A null card number is formatted as an empty string; the dialog has only the
                    // 确定 button, and its callback does nothing.
                    ConfirmDialog(mActivity).showConfirm("到账详情", "到账金额：${t.amount}元\n到账时间：${t.createTime}\n到账银行：${t.bankName}\n银行卡号：${MoneyUtils.formatCardNumber(t.bankCard ?: "")}", "确定", null) {}
                }
            })
    }
}
