/*
 * Holds four prebuilt composable lambdas showing the legacy Chip and RoundChip in checked and
 * unchecked states. Each has an empty change handler, so tapping does not change what is shown.
 * The round chips carry the labels "1" and "0" to match their checked flag.
 */
package com.zenveria.seven.ui.customview.common

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenveria.seven.legacy.ui.customview.common.Chip
import com.zenveria.seven.legacy.ui.customview.common.RoundChip

object ComposableSingletonsChipKt {

    internal val enabledChip: @Composable () -> Unit = {
        Chip(checked = true, onCheckedChange = {}, label = "enabled chip")
    }

    internal val disabledChip: @Composable () -> Unit = {
        Chip(checked = false, onCheckedChange = {}, label = "disabled chip")
    }

    /**
     * size sets width and height together, so each round chip is a fixed 36.dp square whatever its
     * label.
     */
    internal val selectedRoundChip: @Composable () -> Unit = {
        RoundChip(
            checked = true,
            modifier = Modifier.Companion.size(size = 36.dp),
            onCheckedChange = {},
            label = "1",
        )
    }

    internal val unselectedRoundChip: @Composable () -> Unit = {
        RoundChip(
            checked = false,
            modifier = Modifier.Companion.size(size = 36.dp),
            onCheckedChange = {},
            label = "0",
        )
    }
}
