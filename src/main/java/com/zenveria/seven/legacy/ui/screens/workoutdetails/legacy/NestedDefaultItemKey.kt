/*
 * Item key function that returns null for every element, whatever its value.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

internal object NestedDefaultItemKey : (Any) -> Any? {
    override fun invoke(index: Any): Any? = null
}
