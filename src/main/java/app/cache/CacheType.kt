/*
 * Enum naming three cache kinds, with getDefault returning HASH_MAP.
 */
package app.cache

@Suppress("unused")
enum class CacheType() {

    SPARSE_ARRAY,HASH_MAP,NO_CACHE;

    companion object {
        /**
         * Changing this value changes what every getDefault caller receives.
         */
        private val defaultType = HASH_MAP
        fun getDefault() = defaultType
    }

}
