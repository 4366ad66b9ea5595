/*
 * Callback that receives a filter chip's id and its new checked state.
 */
package com.zenveria.seven.ui.customview.workout

interface FilterChipCheckedChangeListener {
    fun onCheckedChange(filterId: Int, checkedState: Boolean)
}
