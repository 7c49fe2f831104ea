package app.util

import android.app.AlertDialog
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** The chosen province, city and area (JSON objects with their "text"), or a cancel. */
interface OnAreaSelectedListener {
    fun onAreaSelected(province: JSONObject?, city: JSONObject?, area: JSONObject?)
    fun onCancel()
}

/**
 * Picks a province, then one of its cities, then one of that city's areas, from a tree of JSON
 * objects ({"text", "children"}); a choice without children ends there.
 */
class AreaPicker(private val context: Context) {

    fun show(areas: JSONArray, listener: OnAreaSelectedListener) = pick(areas, arrayOfNulls(3), 0, listener)

    private fun pick(items: JSONArray?, chosen: Array<JSONObject?>, level: Int, listener: OnAreaSelectedListener) {
        if (level == 3 || (level > 0 && (items == null || items.length() == 0))) {
            listener.onAreaSelected(chosen[0], chosen[1], chosen[2])
            return
        }
        val names = Array(items!!.length()) { items.getJSONObject(it).optString("text") }
        AlertDialog.Builder(context)
            .setItems(names) { _, which ->
                chosen[level] = items.getJSONObject(which)
                pick(chosen[level]!!.optJSONArray("children"), chosen, level + 1, listener)
            }
            .setOnCancelListener { listener.onCancel() }
            .show()
    }
}
