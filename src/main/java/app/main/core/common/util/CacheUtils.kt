package app.main.core.common.util

import android.content.Context

/** The app's cache files (internal and external cache folders). */
object CacheUtils {
    fun clearCache(context: Context) {
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
