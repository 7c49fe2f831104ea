package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Base64

/**
 * Amounts, masked numbers and the picture helpers the screens share.
 */
object MoneyUtils {

    /** An amount text such as "+12.50元" with the part from the decimal point on drawn smaller. */
    fun formatMoney(money: String): CharSequence {
        val text = SpannableString(money)
        val dot = money.indexOf('.')
        if (dot >= 0) text.setSpan(RelativeSizeSpan(0.75f), dot, money.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** "13800000001" -> "138****0001"; shorter texts as they are. */
    fun mobileEncrypt(mobile: String?): String {
        val m = mobile ?: ""
        return if (m.length < 11) m else m.substring(0, 3) + "****" + m.substring(m.length - 4)
    }

    /** A bank card shown by its last four digits: "**** **** **** 4567". */
    fun formatCardNumber(card: String): String =
        if (card.length <= 4) card else "**** **** **** " + card.substring(card.length - 4)

    @JvmStatic
    fun base64ToBitmap(base64: String): Bitmap? {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Saves the picture to the gallery; true when it was stored. */
    @JvmStatic
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap): Boolean =
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "IMG_" + System.currentTimeMillis(), null) != null
}
