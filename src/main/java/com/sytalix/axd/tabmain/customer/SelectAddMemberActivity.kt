/*
 * Lets the user pick customers to add to or remove from one customer class. The launcher passes a
 * mode, a class id and a name as intent extras, and initView reads them and loads a paged list.
 * Each tap toggles a row's selection flag. Confirm gathers the selected buyer ids into one string
 * and sends either an add or a delete request, chosen by the mode. Both requests post a
 * customer-refresh event on success; an add then closes the screen, while a delete reloads the
 * list from page one.
 */
package com.sytalix.axd.tabmain.customer

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.binding.ActivitySelectAddMemberBinding
import app.core.ActionNames
import app.customer.list.CustomerAddMemberAdapter
import app.util.ListDisplayUtils
import app.util.showContextToastText
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCustomerAddType
import com.sytalix.axd.common.model.BodyDeleteCustomer
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus

class SelectAddMemberActivity : MyBaseVBActivity<ActivitySelectAddMemberBinding>() {
    private val adapter by lazy { CustomerAddMemberAdapter() }
    private var memberType = ""//1添加，否则删除
    /**
     * Class id from the "id" extra; it is sent as customerClassId when loading and goes with both
     * the add and the delete request.
     */
    private var classId = ""
    override fun initView() {
        // A missing extra becomes an empty string, which falls into delete mode because only "1"
        // selects add.
        memberType = intent.getStringExtra("type") ?: ""
        classId = intent.getStringExtra("id") ?: ""
        if (memberType == "1") {
            setTitleText("选择添加的成员")
        } else {
            setTitleText("选择删除的成员")
        }
        mBinding.rvSelectMember.adapter = adapter
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more advances the page before requesting, and onError steps it back if that
                // request fails.
                pageNum++
                loadData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh restarts at page 1 and, like load-more, shows no progress
                // dialog.
                pageNum = 1
                loadData(false)
            }
        })
        // Each tap flips the row's isSelect flag and redraws the whole list; the selection is kept
        // on the row objects themselves.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].isSelect) {
                adapter.data[position].isSelect = false
            } else {
                adapter.data[position].isSelect = true
            }
            this.adapter.notifyDataSetChanged()
        }
        mBinding.btnConfirm.setOnClickListener(View.OnClickListener {
            val selectList = arrayListOf<String>()
            adapter.data.forEach {
                if (it.isSelect) {
                    // Only rows still flagged at the moment of confirming are collected, as buyer
                    // id strings.
                    selectList.add(it.buyerUserId.toString())
                }
            }
            if (selectList.isEmpty()) {
                showContextToastText(this, "选择成员不能为空")

                return@OnClickListener
            }
            // Example: selected ids 12 and 34 give "12, 34", the single string that both requests
            // take.
            val ids = selectList.joinToString(", ")
            if(memberType=="1")
            {
                addMembers(ids)
            }
            else {
                deleteMembers(ids)
            }
        })
        // Cancel does not close the screen. It requests the list again from its first page without
        // the progress dialog.
        mBinding.btnCancel.setOnClickListener(View.OnClickListener { pageNum = 1; loadData(false) })
        loadData(true)
    }

    private fun loadData(showLoading: Boolean) {
        val map = HashMap<String, String>()
        map["businessId"] = Preferences.getString("business_id")
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        // Add mode requests type 3 and delete mode type 2, so the rows offered depend on the mode.
        map["type"] = if (memberType == "1") {
            "3"
        } else {
            "2"
        }
        map["customerClassId"] = classId
        // The remark is sent only when the field has text; blank input leaves the key out of the
        // request.
        if (!TextUtils.isEmpty(mBinding.etRemark.text.toString())) {
            map["remark"] = mBinding.etRemark.text.toString()
        }
        RequestClient.getInstance().getItem(map)
            .subscribe(object :
                ProgressSubscriber<CommonListBean<CustomerTodayBean>>(mActivity, showLoading) {
                override fun onNext(t: CommonListBean<CustomerTodayBean>) {
                    // setPageData is given the current pageNum with the new rows. finishLoad gets
                    // the total count and the empty view to end the refresh or load-more.
                    ListDisplayUtils.setPageData(adapter, pageNum, t.rows)
                    ListDisplayUtils.finishLoad(mBinding.refreshLayout, adapter, t.total, mBinding.layoutEmpty.emptyView)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (mBinding.refreshLayout.isLoading) pageNum--
                    ListDisplayUtils.finishLoad(mBinding.refreshLayout,
                        adapter,
                        null,
                        mBinding.layoutEmpty.emptyView
                    )
                }
            })
    }

    // Delete Members
    private fun deleteMembers(ids: String) { // 删除成员请求
        RequestClient.getInstance().deleteCustomerClass(BodyDeleteCustomer(classId, ids))
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(t: Any) {
                    showContextToastText(this@SelectAddMemberActivity, "删除成功")
                    // After a delete the screen stays open and reloads, because the removed
                    // members must drop out of the list; it starts again from the first page.
                    pageNum = 1
                    loadData(false)
                    EventBus.getDefault().post(
                        EventMessage(
                            ActionNames.ACTION_REFRESH_CUSTOMER,
                            ""
                        )
                    )
                }

            })
    }

    // Add Members
    private fun addMembers(ids: String) { // 添加成员请求
        // The add request carries the business id, the "name" extra (empty if absent), the class
        // id and the joined ids.
        RequestClient.getInstance().addOrUpDateCustomerClass(
            BodyCustomerAddType(
                Preferences.getString("business_id"),
                intent.getStringExtra("name") ?: "", classId, ids
            )
        )
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(t: Any) {
                    showContextToastText(this@SelectAddMemberActivity, "成员添加成功")
                    EventBus.getDefault().post(
                        EventMessage(
                            ActionNames.ACTION_REFRESH_CUSTOMER,
                            ""
                        )
                    )
                    // Unlike delete, a successful add closes the screen once the refresh event has
                    // been posted.
                    finish()
                }

            })
    }

    override fun createBinding(): ActivitySelectAddMemberBinding {
        return ActivitySelectAddMemberBinding.inflate(layoutInflater)
    }

    companion object Launcher {
        /**
         * type and id may be null; initView turns a missing value into an empty string, and a type
         * other than "1" opens the screen in delete mode.
         */
        fun start(context: Context, type: String?, id: String?, name: String) {
            val intent = Intent()
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.setClass(context, SelectAddMemberActivity::class.java)
            context.startActivity(intent)
        }
    }
}
