/*
 * Shows the free-trial toggle off and on, each on a background inside SevenTheme; onToggle does
 * nothing, so neither preview changes state.
 */
package com.zenveria.seven.ui.screens.freetrial

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Preview(showBackground = true)
@Composable
private fun offToggleContent() {
    SevenTheme {
        FreeTrialToggle(freeTrial = false, onToggle = {})
    }
}

@Preview(showBackground = true)
@Composable
private fun onToggleContent() {
    SevenTheme {
        FreeTrialToggle(freeTrial = true, onToggle = {})
    }
}
