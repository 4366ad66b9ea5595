/*
 * Chooses how filter chips behave: checkable chips report changes to a listener, while clickable
 * chips run a click callback.
 */
package com.zenveria.seven.ui.customview.workout

sealed class FilterChipsState {
    data class Checkable(val filterChipCheckedChangeListener: FilterChipCheckedChangeListener) : FilterChipsState()
    data class Clickable(val onChipClicked: () -> Unit) : FilterChipsState()
}
