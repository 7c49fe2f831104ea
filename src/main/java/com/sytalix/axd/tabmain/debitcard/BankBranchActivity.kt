/*
 * Lists the bank branches of the province and city given in the start Intent, and lets the user
 * narrow them by a keyword. The first request runs as soon as the screen opens and sends an empty
 * keyword. Each search from the keyboard sends a new request with the field's text and replaces
 * the list with the reply. Tapping a branch returns its name and two bank numbers with result code
 * 2 and closes the screen. A clear icon is shown next to the field while it holds text.
 */
package com.sytalix.axd.tabmain.debitcard

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.ActivityBankBranchBinding
import app.store.bank.BranchAdapter
import app.util.KeyboardUtils
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyBankBranch
import com.sytalix.axd.tabmain.debitcard.model.BankBranchBean
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class BankBranchActivity : MyBaseVBActivity<ActivityBankBranchBinding>() {
    /**
     * This value is read only by the first load, so that request always sends an empty keyword.
     */
    private var searchKeyword = ""
    private val adapter by lazy { BranchAdapter() }

    override fun initView() {
        setTitleText("开户支行")
        // Both ids are read once and reused for every search. loadBranches asserts that they are
        // not null, so the caller has to put both extras.
        val provinceId = intent.getStringExtra("provinceId")
        val cityId = intent.getStringExtra("cityId")
        loadBranches(provinceId, cityId, searchKeyword)
        mBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // IME_ACTION_UNSPECIFIED is accepted as well, so an Enter key that reports no
                // particular action also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    val keyword = mBinding.etSearch.text.toString()
                    loadBranches(provinceId, cityId, keyword)
                    KeyboardUtils.hideKeyboard(mActivity)
                    return true
                }
                return false
            }
        })

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is only shown while there is search text
                if (s.toString().isEmpty())
                    mBinding.ivXX.visibility = View.GONE
                else
                    mBinding.ivXX.visibility = View.VISIBLE
            }

        })

        mBinding.ivXX.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides the icon again. The list is
            // not reloaded until the next search.
            mBinding.etSearch.setText("")
        }

        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent()
                intent.putExtra("bankName", adapter.data[position].bankName)
                intent.putExtra("alliedBankNo", adapter.data[position].alliedBankNo)
                intent.putExtra("joinBankNo", adapter.data[position].joinBankNo)
                // The result code is 2 rather than RESULT_OK, so the caller has to test for 2.
                setResult(2, intent)
                finish()
            }
        })
    }


    fun loadBranches(provinceId: String?, cityId: String?, bankName: String?) {
        // Each argument is asserted with !!, so a null id or keyword throws before any request is
        // sent.
        val body = BodyBankBranch(provinceId!!, cityId!!, bankName!!)
        RequestClient.getInstance().getBranchBankList(body)
            .subscribe(object : ProgressSubscriber<List<BankBranchBean>>(mActivity, true) {
                override fun onNext(t: List<BankBranchBean>) {
                    adapter.setList(t)
                    // The empty layout is set only when a reply holds no branches, so an empty
                    // search shows it instead of a blank list.
                    if (t.isEmpty()) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }

            })
    }

    override fun createBinding(): ActivityBankBranchBinding {
        return ActivityBankBranchBinding.inflate(layoutInflater)
    }
}
