/*
 * Holds two views and two-slot arrays, where index 0 is normal and index 1 is selected. bind must
 * run before select or deselect, because both index the two arrays with the same state.
 */
package app.tab.view

import android.widget.ImageView
import android.widget.TextView

/**
 * One bottom tab: its icon and label, shown in the normal or the selected look.
 */
class TabItemView {
    private lateinit var icon: ImageView
    private lateinit var label: TextView
    private var icons = intArrayOf(0, 0)
    private var colors = intArrayOf(0, 0)

    fun bind(icon: ImageView, label: TextView) {
        this.icon = icon
        this.label = label
    }

    fun setIcons(normalRes: Int, selectedRes: Int) {
        icons = intArrayOf(normalRes, selectedRes)
    }

    /**
     * These are color values, not resource ids, since they go straight to setTextColor.
     */
    fun setTextColors(normal: Int, selected: Int) {
        colors = intArrayOf(normal, selected)
    }

    fun select() = show(1)

    fun deselect() = show(0)

    private fun show(state: Int) {
        icon.setImageResource(icons[state])
        label.setTextColor(colors[state])
    }
}
