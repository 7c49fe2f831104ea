package app.tabmine.identity.handler

import android.app.Activity
import android.app.DatePickerDialog
import java.util.Calendar

/**
 * A date picker opening on today; the chosen date goes to onPicked as "yyyy-MM-dd".
 */
class DatePickerHelper private constructor(activity: Activity, now: Calendar, onPicked: (String) -> Unit) : DatePickerDialog(
    activity, { _, year, month, day -> onPicked(String.format("%04d-%02d-%02d", year, month + 1, day)) },
    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
) {
    constructor(activity: Activity, onPicked: (String) -> Unit) : this(activity, Calendar.getInstance(), onPicked)
}
