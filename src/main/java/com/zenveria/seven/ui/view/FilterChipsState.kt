/*
 * Two chip modes: a plain click action, or per-filter checked-state callbacks through a listener.
 */
package com.zenveria.seven.ui.view

sealed class FilterChipsState {
    data class Clickable(val onChipClicked: () -> Unit) : FilterChipsState()

    data class Checkable(val filterChipCheckedChangeListener: FilterChipCheckedChangeListener) :
        FilterChipsState()
}
