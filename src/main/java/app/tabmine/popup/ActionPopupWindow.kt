package app.tabmine.popup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sytalix.axd.R

/**
 * The choice of how to take an ID photo: by the OCR scan, by the camera or from the album; a tap
 * goes to listener with the button's id.
 */
class ActionPopupWindow(activity: Activity, listener: View.OnClickListener) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_action, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        for (id in intArrayOf(R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_pick_album)) {
            contentView.findViewById<View>(id).setOnClickListener(listener)
        }
    }
}
