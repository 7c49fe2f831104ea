/*
 * Shows the signed-in user's profile tab. On view setup it reads the cached user, wires the header
 * taps and a settings list, and fetches fresh profile data from the server. Each fetch merges the
 * response into the user held by AppData, saves it, and redraws the name, phone, avatar and
 * identity-verification card from the returned status. EventBus messages trigger refetches without
 * a loading indicator, so the fragment registers in initView and unregisters in onDestroy. Logging
 * out goes through AccountPresenter and, on success, clears the Unicorn and ChatHelper state and
 * finishes the hosting activity.
 */
package tabmine

import android.annotation.SuppressLint
import android.view.View
import app.core.ActionNames
import app.core.AppData
import app.base.fragment.BaseBindingFragment
import app.main.core.common.dialog.custom.CustomerDialog
import app.main.core.common.util.CacheUtils
import app.main.core.common.util.ChatHelper
import app.util.ConfirmDialog
import app.util.ImageLoader
import app.util.ListDisplayUtils
import app.util.MoneyUtils
import app.util.showAppToastText
import app.binding.FragmentMineBinding
import app.account.AccountPresenter
import app.main.core.tabmine.nav.NavAdapter
import com.sytalix.axd.MainActivity
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.api.callback.IBaseCallback
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.home.model.DataFactory
import com.sytalix.axd.tabmain.home.model.Nav
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import com.sytalix.axd.tabmine.about.AboutActivity
import com.sytalix.axd.tabmine.feedback.FeedBackActivity
import com.sytalix.axd.tabmine.login.model.User
import com.sytalix.axd.tabmine.personalmessage.PersonalMessageActivity
import com.sytalix.axd.tabmine.securitysetting.SecuritySettingActivity
import com.qiyukf.unicorn.api.Unicorn
import com.gyf.immersionbar.ImmersionBar
import com.sytalix.axd.common.util.Preferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    /**
     * Created on first use, taking whatever context the fragment has at that moment.
     */
    private val logoutPresenter by lazy { AccountPresenter(context) }

    private val navAdapter by lazy { NavAdapter() }
    /**
     * Created lazily so one instance is reused on every resume, which lets onResume remove and
     * re-add the same object instead of stacking new callbacks.
     */
    private val backPressCallback by lazy { BackPressCallback(activity as MainActivity, true) }
    /**
     * Snapshot of the cached user taken in initView; only the click guard below reads it, and
     * loadUserInfo edits the AppData copy rather than this field.
     */
    private var user: User? = null
    private var confirmDialog: CustomerDialog? = null

    override fun createBinding() =
        FragmentMineBinding.inflate(layoutInflater)

    companion object {
        // JvmStatic lets Java callers use MineFragment.newInstance() without going through
        // Companion.
        @JvmStatic
        fun newInstance() = MineFragment()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() = mBinding.run {
        // Requests dark status-bar text and icons while this tab is set up.
        ImmersionBar.with(this@MineFragment).statusBarDarkFont(true).init()
        user = AppData.getInstance().user
        // Paired with the unregister in onDestroy; between the two, onMessageEvent receives
        // EventMessage posts on the main thread.
        EventBus.getDefault().register(this@MineFragment)

        ListDisplayUtils.setClickListeners(
            ivMineHead, ivPersonal, cl, viewClick,
        ) {
            // Every header or verification-card tap is refused when no user was cached at setup,
            // and it goes through logout with a re-login message instead of opening a screen.
            if (user == null) {
                logout("请重新登录")
                return@setClickListeners
            }
            when (it.id) {
                R.id.cl -> {
                    //实名认证
                    openActivity(IdentityAuthenticationActivity::class.java)
                }

                R.id.ivMineHead,
                R.id.viewClick,
                R.id.ivPersonal -> {
                    openActivity(PersonalMessageActivity::class.java)
                }
            }
        }

        recyclerview.adapter = navAdapter
        navAdapter.setList(DataFactory.loadData())
        navAdapter.setOnItemClickListener { adapter, view, position ->
            val nav = adapter.getItem(position) as Nav
            // Rows are matched by their displayed text, so a label changed in DataFactory without
            // the same change here makes that row do nothing.
            when (nav.text) {
                "反馈建议" -> {
                    openActivity(FeedBackActivity::class.java)
                }

                "清理缓存" -> {
                    // The dialog is held in the field so its own confirm lambda can dismiss it;
                    // the field is assigned before show, so the !! inside the lambda holds once
                    // the button fires.
                    confirmDialog = CustomerDialog(mContext) {
                        CacheUtils.clearCache(mContext)
                        confirmDialog!!.dismiss()
                        showAppToastText("清除缓存成功")
                    }
                    confirmDialog!!.show()
                }

                "设置" -> {
                    openActivity(SecuritySettingActivity::class.java)
                }

                "关于我们" -> {
                    openActivity(AboutActivity::class.java)
                }

                "退出登录" -> {
                    // Logout is requested only after the user confirms; the success message is
                    // passed through to logout(msg).
                    ConfirmDialog(mContext).showConfirm("确定要退出登录？") { logout("退出成功") }
                }
            }
        }
        // The first fetch shows a progress indicator; the refreshes triggered by events pass
        // false.
        loadUserInfo(true)

    }

    private fun checkIdentityStatus(): Boolean {
        val user = AppData.getInstance().user
        val confirmDialog = ConfirmDialog(mContext)
        val status = user.status
        if (status == 2) {
            confirmDialog.showConfirm(
                "实名认证资料已上传，审核中",
                "确定",
                "取消",
                EmptyCallback
            )
            return true
        } else if (status == 3 || status == 0) {
            confirmDialog.showConfirm(
                if (status == 3) "实名认证审核失败，请重新上传资料" else "您还未实名认证，请前往认证",
                "前往完善",
                "暂不开通"
            ) { openActivity(IdentityAuthenticationActivity::class.java) }
            return true
        }
        return false
    }

    private fun checkBusinessIdMissing(): Boolean {
        val businessId = Preferences.getString("business_id")
        if (businessId.isNullOrEmpty()) {
            showAppToastText("请先完成开通收款，认证商户！")
            return true
        }
        return false
    }

    @SuppressLint("CheckResult")
    private fun logout(msg: String) {
        // Everything below runs only in onSucceed: Unicorn's session, cache and user info are
        // cleared and ChatHelper is reset before the no-argument logout() runs and the host
        // activity is finished.
        logoutPresenter.logout(object : IBaseCallback {
            override fun onSucceed() {
                showToast(msg)
                Unicorn.logout()
                Unicorn.clearCache()
                Unicorn.setUserInfo(null)
                ChatHelper.reset()
                logout()
                mContext.finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initView; it is unregistered only when the fragment itself is
        // destroyed, not when its view is.
        EventBus.getDefault().unregister(this)
    }


    @SuppressLint("SetTextI18n")
    private fun loadUserInfo(showLoading: Boolean) {
        RequestClient.getInstance().selfInfo
            .subscribe(object : ProgressSubscriber<User>(mContext, showLoading) {
                override fun onNext(info: User) {
                    // Edits the AppData user in place and then saves it. Identity fields are
                    // copied only for status 1, while registerCode, avatar, faceAuthFlg and status
                    // always overwrite. For example, a response with status 2 keeps the previous
                    // userName and idCard but stores status 2.
                    var user = AppData.getInstance().user
                    if (info.status == 1) {
                        user.idCard = info.idCard
                        user.userName = info.userName
                        user.idCard = info.idCard
                        user.idCardFull = info.idCardFull

                        // The name text changes only for status 1; for other statuses the view
                        // keeps whatever it showed before.
                        mBinding.tvMineName.text =
                            info.userName ?: "--"
                    }
                    user.registerCode = info.registerCode
                    user.avatar = info.avatar
                    user.faceAuthFlg = info.faceAuthFlg
                    user.status = info.status
                    AppData.getInstance().saveUser(user)
                    ImageLoader.load(info.avatar, mBinding.ivMineHead)

                    // A null or empty mobile shows a placeholder instead of being passed to
                    // mobileEncrypt.
                    if (info.mobile.isNullOrEmpty()) {
                        mBinding.tvMinePhone.text = "--"
                    } else {
                        mBinding.tvMinePhone.text =
                            MoneyUtils.mobileEncrypt(info.mobile)
                    }

                    // 0 not verified, 1 verified, 2 under review, 3 rejected, 4 cancelled
                    when (info.status) {
                        // The verification card is clickable only for 0 and 3, where the user can
                        // start or redo verification. Statuses 2 and 4 show it disabled, and 1
                        // hides it. A status outside 0 to 4 leaves the card as it was.
                        0 -> {
                            mBinding.tvMineAuth.text = "实名认证"
                            mBinding.tvMineAuthDesc.text = "完成实名认证，开通收款"
                            mBinding.cl.visibility = View.VISIBLE
                            mBinding.cl.isEnabled = true
                        }

                        1 -> {
                            mBinding.tvMineAuth.text = "已认证"
                            mBinding.cl.visibility = View.GONE
                            mBinding.cl.isEnabled = false
                        }

                        2 -> {
                            mBinding.tvMineAuth.text = "认证中"
                            mBinding.tvMineAuthDesc.text = "实名认证正在审核中请耐心等待"
                            mBinding.cl.visibility = View.VISIBLE
                            mBinding.cl.isEnabled = false
                        }

                        3 -> {
                            mBinding.tvMineAuth.text = "实名认证"
                            mBinding.tvMineAuthDesc.text = "完成实名认证，开通收款"
                            mBinding.cl.visibility = View.VISIBLE
                            mBinding.cl.isEnabled = true
                        }

                        // Status 4 sets only the title; the description keeps its previous text.
                        4 -> {
                            mBinding.tvMineAuth.text = "注销"
                            mBinding.cl.visibility = View.VISIBLE
                            mBinding.cl.isEnabled = false
                        }
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            "action_refresh_user_info" -> {
                // A refresh request is ignored once the cached user has status 1, while the avatar
                // action below always refetches; both run without a loading indicator.
                if (AppData.getInstance().user.status != 1) {
                    loadUserInfo(false)
                }
            }

            ActionNames.ACTION_REFRESH_USER_AVATAR -> {
                loadUserInfo(false)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if the fragment is hosted by an activity other than
        // MainActivity.
        val activity = activity as MainActivity
        // The callback is tied to this fragment's lifecycle. It is removed when the fragment is
        // destroyed and only active while the fragment is started. It is added only when the
        // activity's tab index is 2, and taken off first, so each resume moves the one callback
        // to the top instead of adding another.
        if (activity.tabIndex == 2) {
            backPressCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                backPressCallback
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
