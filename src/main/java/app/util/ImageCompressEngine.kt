package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

/**
 * The compress engine of PictureSelector: each picture is written again as a JPEG of quality 80 in
 * the cache; one that cannot be decoded is kept as it is (null).
 */
class ImageCompressEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        for (uri in source) {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            val file = File(context.cacheDir, "compress_" + System.nanoTime() + ".jpg")
            bitmap?.let { file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 80, out) } }
            call.onCallback(uri.toString(), if (bitmap != null) file.absolutePath else null)
        }
    }
}
