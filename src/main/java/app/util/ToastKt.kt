package app.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import com.sytalix.axd.ApplicationContext


/**
 * 短文本弹框提示
 *
 * @param content
 */
fun showToastText(content: String, duration: Int = Toast.LENGTH_SHORT) {
    // Empty content shows nothing. showContextToastText checks again for direct callers.
    if (TextUtils.isEmpty(content)) return
    //保证显示是在APP的最上层
    showContextToastText(ApplicationContext.getInstance(), content, duration)
}


/**
 * Context弹框提示
 *
 * @param context 上下文
 * @param content
 */
fun showContextToastText(context: Context, content: String, duration: Int = Toast.LENGTH_SHORT) {
    if (TextUtils.isEmpty(content)) return
    //保证显示是在APP的最上层
    Toast.makeText(context, content, duration).show()
}

/**
 * Context弹框提示, called on the context itself
 */
fun Context.showContextToastText(content: String?) {
    showContextToastText(this, content ?: "")
}

/**
 * 短文本弹框提示
 *
 * @param id 字符串表
 */
fun showToastRes(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    //保证显示是在APP的最上层
    showContextToastRes(ApplicationContext.getInstance(), id, duration)
}

/**
 * Context弹框提示
 *
 * @param context 上下文
 * @param id      字符串表
 */
fun showContextToastRes(context: Context, @StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    //保证显示是在APP的最上层
    showContextToastText(context, context.getString(id), duration)
}

/**
 * 短文本弹框提示
 *
 * @param content
 */
fun showAppToastText(content: String, duration: Int = Toast.LENGTH_LONG) {
    // Same as showToastText except that the default duration is LENGTH_LONG.
    if (TextUtils.isEmpty(content)) return
    showContextToastText(ApplicationContext.getInstance(), content, duration)
}

/**
 * 短文本弹框提示
 *
 * @param id 字符串表
 */
fun showAppToastRes(@StringRes id: Int, duration: Int = Toast.LENGTH_LONG) {
    // An empty string resource shows nothing, because it goes through showContextToastText.
    showContextToastRes(ApplicationContext.getInstance(), id, duration)
}

fun Context.logError(content: String) {
    // Logs at error level under one fixed tag for every caller.
    Log.e("lll---> ", content);
}
