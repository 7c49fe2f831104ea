/*
 * Builds fixed, in-memory menu lists for the home and profile screens: grouped application
 * sections, a home shortcut selection, a function grid and profile navigation entries. Each call
 * creates new lists, and nothing is cached or shared between calls. The stored preference
 * "ANDROID_CHECK_CODE" controls two entries: when it equals "19", both the 收款 item and the whole
 * 福利专区 section are left out. Items in the grouped sections are built with isApply true, while the
 * two flat lists build theirs with isApply false.
 */
package com.sytalix.axd.tabmain.home.model

import com.sytalix.axd.R
import com.sytalix.axd.tabmain.apply.model.ApplyHomeBean
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean
import com.sytalix.axd.common.util.Preferences
import java.util.ArrayList

object DataFactory {
    /**
     * Returns the sections in display order: 商户服务, 帮助, then 福利专区 when shown. With check code "19"
     * that is two sections and 13 merchant items; with any other value it is three sections and 14
     * merchant items.
     */
    fun  loadApplyData(): List<ApplyHomeBean> {
        val list = ArrayList<ApplyHomeBean>()

        val merchantServiceItems = ArrayList<ApplyHomeItemBean>()
        merchantServiceItems.add(ApplyHomeItemBean("商户信息", R.mipmap.icon_home_shxx, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("账单", R.mipmap.icon_home_zd, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("终端管理", R.mipmap.icon_home_zdgl, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("终端申请", R.mipmap.icon_home_zdsq, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("开通收款", R.mipmap.icon_home_ktsk, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("生意报表", R.mipmap.icon_home_sybb, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("到账查询", R.mipmap.icon_home_dzcx, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("结算卡", R.mipmap.icon_home_jsk, isApply = true))
        // 显示收款
        if (Preferences.getString("ANDROID_CHECK_CODE") != "19") {
            // The item sits between 结算卡 and 我的顾客 only when the stored check code is not "19".
            // Otherwise the items after it move up one position.
            merchantServiceItems.add(ApplyHomeItemBean("收款", R.mipmap.icon_home_sk, isApply = true))
        }
        merchantServiceItems.add(ApplyHomeItemBean("我的顾客", R.mipmap.icon_home_wdgk, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("商户管理", R.mipmap.icon_home_shgl, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("绑设备", R.mipmap.icon_home_bsb, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("支付认证", R.mipmap.icon_home_zfrz, isApply = true))
        merchantServiceItems.add(ApplyHomeItemBean("首页自定义", R.mipmap.icon_home_syzdy, isApply = true))


        list.add(ApplyHomeBean("商户服务", merchantServiceItems))

        val helpItems = ArrayList<ApplyHomeItemBean>()
        helpItems.add(ApplyHomeItemBean("消息", R.mipmap.icon_home_xx, isApply = true))
        helpItems.add(ApplyHomeItemBean("客服", R.mipmap.icon_home_kf, isApply = true))
        helpItems.add(ApplyHomeItemBean("帮助中心", R.mipmap.icon_home_bzzx, isApply = true))
        list.add(ApplyHomeBean("帮助", helpItems))

        // 显示福利
        val welfareItems = ArrayList<ApplyHomeItemBean>()
        // The preference is read a second time here instead of reusing the first result. The
        // welfare list is always created, but it is attached only in this branch, so it appears or
        // disappears together with 收款.
        if (Preferences.getString("ANDROID_CHECK_CODE") != "19") {
            welfareItems.add(ApplyHomeItemBean("在线办卡", R.mipmap.icon_home_zxbk, isApply = true))
            list.add(ApplyHomeBean("福利专区", welfareItems))
        }
        return list
    }

    /**
     * Nine items, copying titles and icons from the merchant and help sections but marked isApply
     * false. loadFunData repeats this list and adds one more entry, so edits here usually need the
     * same change there.
     */
    fun loadApplyHomeData():ArrayList<ApplyHomeItemBean>{
        val  select = ArrayList<ApplyHomeItemBean>()

        select.add(ApplyHomeItemBean("商户信息", R.mipmap.icon_home_shxx, isApply = false))
        select.add(ApplyHomeItemBean("账单", R.mipmap.icon_home_zd, isApply = false))
        select.add(ApplyHomeItemBean("终端管理", R.mipmap.icon_home_zdgl, isApply = false))
        select.add(ApplyHomeItemBean("终端申请", R.mipmap.icon_home_zdsq, isApply = false))
        select.add(ApplyHomeItemBean("开通收款", R.mipmap.icon_home_ktsk, isApply = false))

        select.add(ApplyHomeItemBean("生意报表", R.mipmap.icon_home_sybb, isApply = false))
        select.add(ApplyHomeItemBean("到账查询", R.mipmap.icon_home_dzcx, isApply = false))

        select.add(ApplyHomeItemBean("消息", R.mipmap.icon_home_xx, isApply = false))
        select.add(ApplyHomeItemBean("客服", R.mipmap.icon_home_kf, isApply = false))
        return select
    }

    /**
     * The same nine items as loadApplyHomeData in the same order, followed by a trailing 全部应用
     * entry, ten items in all.
     */
    fun loadFunData(): ArrayList<ApplyHomeItemBean> {
        val  select = ArrayList<ApplyHomeItemBean>()

        select.add(ApplyHomeItemBean("商户信息", R.mipmap.icon_home_shxx, isApply = false))
        select.add(ApplyHomeItemBean("账单", R.mipmap.icon_home_zd, isApply = false))
        select.add(ApplyHomeItemBean("终端管理", R.mipmap.icon_home_zdgl, isApply = false))
        select.add(ApplyHomeItemBean("终端申请", R.mipmap.icon_home_zdsq, isApply = false))
        select.add(ApplyHomeItemBean("开通收款", R.mipmap.icon_home_ktsk, isApply = false))

        select.add(ApplyHomeItemBean("生意报表", R.mipmap.icon_home_sybb, isApply = false))
        select.add(ApplyHomeItemBean("到账查询", R.mipmap.icon_home_dzcx, isApply = false))

        select.add(ApplyHomeItemBean("消息", R.mipmap.icon_home_xx, isApply = false))
        select.add(ApplyHomeItemBean("客服", R.mipmap.icon_home_kf, isApply = false))
        select.add(ApplyHomeItemBean("全部应用", R.mipmap.icon_home_all, isApply = false))
        return select
    }

    /**
     * Five profile entries in display order, each created with status true.
     */
    fun loadData(): List<Nav> {
        return ArrayList<Nav>().apply {
            add(Nav(R.mipmap.icon_mine_about, "关于我们",true))
            add(Nav(R.mipmap.icon_mine_customer, "反馈建议",true))
            add(Nav(R.mipmap.icon_mine_clear, "清理缓存",true))
            add(Nav(R.mipmap.icon_mine_logout, "退出登录",true))
            add(Nav(R.mipmap.icon_mine_set, "设置",true))
        }
    }
}
