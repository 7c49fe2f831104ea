package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a picture (URL or file path) into an ImageView; the placeholder shows while it loads and
 * when it cannot be had.
 */
object ImageLoader {
    fun load(url: String?, placeholder: Int, view: ImageView) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    fun load(url: String?, view: ImageView) = load(url, 0, view)
}
