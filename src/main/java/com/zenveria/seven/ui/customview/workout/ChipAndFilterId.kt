/*
 * Pairs a Material chip with the integer filter id it represents.
 */
package com.zenveria.seven.ui.customview.workout

import com.google.android.material.chip.Chip

data class ChipAndFilterId(
    val chip: Chip,
    val filterId: Int
)
