/*
 * Pairs a Material Chip with the integer filter id it represents.
 */
package com.zenveria.seven.ui.view

import com.google.android.material.chip.Chip

data class ChipAndFilterId(
    val chip: Chip,
    val filterId: Int
)
