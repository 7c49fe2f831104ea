package app.main.core.tabmine.security.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sytalix.axd.R
import com.sytalix.axd.tabmine.securitysetting.model.EquipmentBean

/**
 * A device that logged in to the account: its name ("本机" added for this device, currentFlg "1"),
 * its system and the time of its last login.
 */
class EquipmentAdapter : BaseQuickAdapter<EquipmentBean, BaseViewHolder>(R.layout.item_equipment) {

    override fun convert(holder: BaseViewHolder, item: EquipmentBean) {
        holder.setText(R.id.tvEquipmentName, item.equipmentName + if (item.currentFlg == "1") "（本机）" else "")
        holder.setText(R.id.tvEquipmentType, item.equipmentType)
        holder.setText(R.id.tvLastLoginTime, "最近登录：" + item.lastLoginTime)
    }
}
