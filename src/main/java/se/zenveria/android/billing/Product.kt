/*
 * SKU lookup that tries subscription types first, then hearts, returning null if neither matches.
 */
package se.zenveria.android.billing

sealed interface Product {
    val sku: String

    companion object {
        @JvmStatic
        fun fromSku(sku: String): Product? {
            return SubscriptionType.fromSku(sku) ?: Heart.fromSku(sku)
        }
    }
}
