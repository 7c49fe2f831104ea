/*
 * Shows and edits the user's profile. onResume reads selfInfo each time, so a change made on the
 * phone screen shows on return. A picked avatar goes through two requests: first the file is
 * uploaded, then the returned name is passed to AccountPresenter.uploadAvatar. The result of that
 * call updates the saved user and the image, and an EventBus message is posted for other screens.
 */
package com.sytalix.axd.tabmine.personalmessage

import android.content.Intent
import app.account.AccountPresenter
import app.binding.ActivityPersonalMessageBinding
import app.core.ActionNames
import app.core.AppData
import app.util.GlideEngine
import app.util.ImageLoader
import app.util.MoneyUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmine.login.model.User
import com.sytalix.axd.tabmine.securitysetting.ModifyPhoneActivity
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/**
 * Personal info: the avatar (a tap picks a picture, which is uploaded and set as the avatar), the
 * name and the phone (a tap opens the phone change). Read from the server whenever it shows.
 */
class PersonalMessageActivity : MyBaseVBActivity<ActivityPersonalMessageBinding>() {

    override fun createBinding(): ActivityPersonalMessageBinding = ActivityPersonalMessageBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("个人信息")
        mBinding.ivAvatar.setOnClickListener {
            // At most one image, with request code 1; unlike the feedback screen, no sandbox
            // engine is set.
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1).forResult(1)
        }
        mBinding.llPhone.setOnClickListener { openActivity(ModifyPhoneActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        RequestClient.getInstance().selfInfo.subscribe(object : ProgressSubscriber<User>(mActivity, false) {
            override fun onNext(user: User) {
                mBinding.tvName.text = user.userName
                // The phone number is masked by MoneyUtils.mobileEncrypt before it is shown.
                mBinding.tvPhone.text = MoneyUtils.mobileEncrypt(user.mobile)
                ImageLoader.load(user.avatar, mBinding.ivAvatar)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick does nothing; the request code is not checked.
        if (resultCode != RESULT_OK) return
        // With no selected item, the method returns before any upload.
        val file = File(PictureSelector.obtainSelectorList(data).firstOrNull()?.availablePath ?: return)
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("multipart/form-data"), file))
        // Upload type 2; the reply's JSON "result" field is the upload name.
        RequestClient.getInstance().upload(2, part).subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onNext(t: Any) {
                AccountPresenter(mActivity).uploadAvatar(JSONObject(t.toString()).getString("result")) { bean ->
                    val user = AppData.getInstance().user
                    // The callback's bean is cast to User, and only its avatar is copied into the
                    // saved user.
                    user.avatar = (bean as User).avatar
                    // Saved so that later reads of AppData's user get the new avatar.
                    AppData.getInstance().saveUser(user)
                    ImageLoader.load(user.avatar, mBinding.ivAvatar)
                    // Tells subscribers of ACTION_REFRESH_USER_AVATAR to reload the avatar.
                    EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_USER_AVATAR))
                }
            }
        })
    }
}
