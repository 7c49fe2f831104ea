package lib.util

/**
 * Versions compared as numbers: the digits of a version string ("124" for 1.2.4), 0 when none;
 * dotted versions part by part.
 */
object VersionUtils {
    fun toVersionNumber(version: String): Long = version.filter { it.isDigit() }.toLongOrNull() ?: 0

    /** Below 0 when a is older than b: 1.2.10 is after 1.2.9, and a missing part counts as 0. */
    fun compare(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = toVersionNumber(x.getOrElse(i) { "" }).compareTo(toVersionNumber(y.getOrElse(i) { "" }))
            if (d != 0) return d
        }
        return 0
    }
}
