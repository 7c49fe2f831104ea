/*
 * Turns a Bitmap into JPEG bytes at quality 90 and turns bytes into Base64 text; chained, they
 * make a picture into a Base64 string.
 */
package app.util

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object CommonUtils {

    /** The picture as JPEG bytes. */
    @JvmStatic
    fun bitmap2Byte(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray()
    }

    /**
     * NO_WRAP puts no line breaks in the output.
     */
    @JvmStatic
    fun byte2Base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
