/*
 * Maps purchase type strings to enum values and back, matching incoming text without regard to
 * case.
 */
package com.zenveria.seven.data.network.purchase

/**
 * Enum for Purchase Type
 */
enum class PurchaseTypeDto(val value: String) {
    SUBSCRIPTION("subscription"),
    PRODUCT("product");

    companion object {
        fun fromValue(value: String?): PurchaseTypeDto? {
            // Null or unmatched text yields null; "Product" finds PRODUCT.
            return value?.let { str ->
                PurchaseTypeDto.entries.find { it.value.equals(str, ignoreCase = true) }
            }
        }
    }
}
