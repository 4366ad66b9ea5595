/*
 * Callback reporting which filter chip changed and whether it is now checked.
 */
package com.zenveria.seven.ui.view

fun interface FilterChipCheckedChangeListener {
    fun onCheckedChange(filterId: Int, checkedState: Boolean)
}
