/*
 * Loads the messages page by page into a pull-to-refresh list, shows a tapped message's detail in
 * the common web page screen, and deletes a long-pressed one once the user confirms. pageNum from
 * the base class is the page that refresh, load more and each request share.
 */
package com.sytalix.axd.tabmain.messagecenter

import app.adapter.message.MessageAdapter
import app.binding.ActivityTerminalApplicationBinding
import app.util.ConfirmDialog
import app.util.ListDisplayUtils
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.common.model.BodyCommon
import com.sytalix.axd.common.model.BodyCommonId
import com.sytalix.axd.common.model.BodyDeleteMessage2
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.tabmain.messagecenter.model.MessageListBean

/**
 * 消息中心: the user's messages page by page; a tap opens the message (the server marks it read),
 * a long press deletes it after a confirm.
 */
class MessageCenterActivity : MyBaseVBActivity<ActivityTerminalApplicationBinding>() {

    private val adapter = MessageAdapter()

    override fun createBinding() = ActivityTerminalApplicationBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("消息中心")
        mBinding.recyclerview.adapter = adapter
        // Refresh starts again from page 1; load more moves pageNum forward before it asks for the
        // next page.
        mBinding.refreshLayout.setOnRefreshListener { pageNum = 1; loadList() }
        mBinding.refreshLayout.setOnLoadMoreListener { pageNum++; loadList() }
        adapter.setOnItemClickListener { _, _, position -> openMessage(adapter.data[position]) }
        adapter.setOnItemLongClickListener { _, _, position -> deleteMessage(adapter.data[position]); true }
        loadList()
    }

    private fun loadList() {
        RequestClient.getInstance().getMessageList(BodyCommon(pageNum, pageSize))
            .subscribe(object : ProgressSubscriber<CommonListBean<MessageListBean>>(mActivity, false) {
                override fun onNext(t: CommonListBean<MessageListBean>) {
                    ListDisplayUtils.setPageData(adapter, pageNum, t.rows)
                    ListDisplayUtils.finishRefresh(mBinding.refreshLayout)
                    // Load more stops once the adapter holds total rows or more: with total 45,
                    // holding 40 keeps it on and holding 45 turns it off.
                    mBinding.refreshLayout.setNoMoreData(adapter.data.size >= t.total)
                }

                override fun onError(e: Throwable) {
                    // The base class shows the toast or goes to login; the refresh spinner still
                    // has to be stopped here.
                    super.onError(e)
                    ListDisplayUtils.finishRefresh(mBinding.refreshLayout)
                }
            })
    }

    private fun openMessage(item: MessageListBean) {
        RequestClient.getInstance().getMessageCenterDetail(BodyCommonId(item.id ?: ""))
            .subscribe(object : ProgressSubscriber<MessageListBean>(mActivity) {
                override fun onNext(t: MessageListBean) {
                    // The list row takes the detail's status, and only that row is redrawn before
                    // the page opens.
                    item.status = t.status
                    adapter.notifyItemChanged(adapter.getItemPosition(item))
                    MyCommonWebPageActivity.startWithNameAndContent(mActivity, t.title, t.content)
                }
            })
    }

    private fun deleteMessage(item: MessageListBean) {
        // Nothing is sent until the user confirms.
        ConfirmDialog(mActivity).showConfirm("确定删除该消息吗？") {
            RequestClient.getInstance().deleteMessageById(BodyDeleteMessage2(item.id ?: ""))
                .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                    override fun onNext(t: Any) {
                        // The row is removed from the list here, without reloading it.
                        adapter.remove(item)
                        showToast("删除成功")
                    }
                })
        }
    }
}
