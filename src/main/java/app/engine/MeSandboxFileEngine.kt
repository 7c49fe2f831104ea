package app.engine

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * The sandbox engine of PictureSelector: a picked file is copied into the app's own storage, whose
 * path is then handed back.
 */
class MeSandboxFileEngine private constructor() : UriToFileTransformEngine {

    override fun onUriToFileAsyncTransform(context: Context, srcPath: String, mineType: String, call: OnKeyValueResultCallbackListener?) {
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    companion object {
        @JvmStatic
        fun create() = MeSandboxFileEngine()
    }
}
