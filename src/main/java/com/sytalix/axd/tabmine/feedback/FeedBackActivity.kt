/*
 * Collects feedback text and pictures and submits them. paths and names grow together: a picture
 * picked from the grid's add cell comes back in onActivityResult and is uploaded. Only when that
 * upload succeeds are its local path and returned name appended. The grid adapter reads both
 * lists, and submit sends the text with all names joined by commas.
 */
package com.sytalix.axd.tabmine.feedback

import android.content.Intent
import app.binding.ActivityFeedBackBinding
import app.engine.MeSandboxFileEngine
import app.image.grid.ImageGridAdapter
import app.util.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodySubmit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

/**
 * Feedback: the text and its pictures. The add cell of the grid picks a picture (a sandbox copy,
 * which the grid's delete removes), which is uploaded at once; submit sends the text with the
 * upload names.
 */
class FeedBackActivity : MyBaseVBActivity<ActivityFeedBackBinding>() {

    /**
     * Local paths of the uploaded pictures, in the same order as names.
     */
    private val paths = ArrayList<String>()
    /**
     * Upload names from the server; index i belongs to paths[i].
     */
    private val names = ArrayList<String>()
    /**
     * Lazy so it is built with this activity; it holds both lists, so their changes show after
     * notifyDataSetChanged.
     */
    private val adapter by lazy { ImageGridAdapter(paths, names, this) }

    override fun createBinding(): ActivityFeedBackBinding = ActivityFeedBackBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("反馈建议")
        mBinding.gridView.adapter = adapter
        // The cell after the last picture, at position paths.size, is the add cell; e.g. with two
        // pictures, position 2 opens the picker.
        mBinding.gridView.setOnItemClickListener { _, _, position, _ ->
            if (position == paths.size) {
                // At most one image, with request code 1; the result is not filtered by request
                // code.
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(MeSandboxFileEngine.create()).setMaxSelectNum(1).forResult(1)
            }
        }
        mBinding.btnSubmit.setOnClickListener {
            // Only the text is required; pictures are optional.
            if (getText(mBinding.etContent).isEmpty()) return@setOnClickListener showToast("请输入反馈内容")
            // e.g. names ["a.jpg", "b.jpg"] are sent as "a.jpg,b.jpg", and no pictures as an empty
            // string.
            RequestClient.getInstance().submit(BodySubmit(getText(mBinding.etContent), names.joinToString(",")))
                .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                    override fun onNext(t: Any) {
                        showToast("提交成功")
                        finish()
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick does nothing.
        if (resultCode != RESULT_OK) return
        // Uses the first selected item's available path; with none, nothing is uploaded.
        val path = PictureSelector.obtainSelectorList(data).firstOrNull()?.availablePath ?: return
        val file = File(path)
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("multipart/form-data"), file))
        // Upload type 4; the reply is read as JSON whose "result" field is the upload name.
        RequestClient.getInstance().upload(4, part).subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onNext(t: Any) {
                // Both lists are appended in the same step and only after success, so they keep
                // the same length.
                paths.add(path)
                names.add(JSONObject(t.toString()).getString("result"))
                adapter.notifyDataSetChanged()
            }
        })
    }
}
