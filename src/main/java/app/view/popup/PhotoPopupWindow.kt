package app.view.popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sytalix.axd.R

/**
 * The choice of taking a photo (btn_take_photo) or picking one from the album (btn_pick_photo); a
 * tap goes to listener with the button's id; a touch outside closes it.
 */
class PhotoPopupWindow(activity: Activity, listener: View.OnClickListener) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_photo, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        setBackgroundDrawable(ColorDrawable())
        contentView.findViewById<View>(R.id.btn_take_photo).setOnClickListener(listener)
        contentView.findViewById<View>(R.id.btn_pick_photo).setOnClickListener(listener)
    }
}
