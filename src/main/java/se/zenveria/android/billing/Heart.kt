/*
 * Heart bundle products, each pairing an SKU with a count.
 */
package se.zenveria.android.billing

enum class Heart(override val sku: String, val count: Int) : Product {
    HEART_1("heart_1", 1),
    HEART_3("heart_3", 3),
    HEART_7("heart_7", 7),
    HEART_15("heart_15", 15);

    companion object {
        /**
         * Exact match on count; forCount(2) returns null because no entry has count 2.
         */
        @JvmStatic
        fun forCount(count: Int) = Heart.entries.firstOrNull { it.count == count }

        @JvmStatic
        fun fromSku(sku: String): Heart? =
            entries.firstOrNull { it.sku == sku }
    }

}
