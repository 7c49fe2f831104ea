/*
 * Inflates FragmentCardBinding and turns on JavaScript in its WebView. It then requests
 * cardApplyLink and loads the returned URL once onNext delivers it.
 */
package app.tabcard

import app.base.fragment.BaseBindingFragment
import app.binding.FragmentCardBinding
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient

/**
 * The card tab: the online card application page, at the link the server gives (getCardApplyLink).
 */
class CardFragment : BaseBindingFragment<FragmentCardBinding>() {

    override fun createBinding() = FragmentCardBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.webView.settings.javaScriptEnabled = true
        // Nothing loads until this request emits a link; without onNext the WebView stays empty.
        RequestClient.getInstance().cardApplyLink.subscribe(object : ProgressSubscriber<String>(mContext, false) {
            override fun onNext(link: String) = mBinding.webView.loadUrl(link)
        })
    }

    companion object {
        fun newInstance() = CardFragment()
    }
}
