package lib.util

/**
 * Versions compared as numbers: the digits of a version string ("124" for 1.2.4), 0 when none.
 */
object VersionUtils {
    fun toVersionNumber(version: String): Long = version.filter { it.isDigit() }.toLongOrNull() ?: 0
}
