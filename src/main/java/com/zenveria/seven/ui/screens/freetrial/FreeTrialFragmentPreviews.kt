/*
 * Previews the full free-trial screen for the SUBSCRIBE paywall with sampleFreeTrialData, inside
 * SevenTheme, using an empty selection callback so a tap does nothing.
 */
package com.zenveria.seven.ui.screens.freetrial

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.compose.theme.SevenTheme

@DayNightPreviews
@Composable
private fun freeTrialPreviewContent() {
    SevenTheme {
        FreeTrialScreen(
            modifier = Modifier.fillMaxWidth(),
            freeTrialData = sampleFreeTrialData,
            paywallType = PaywallType.SUBSCRIBE,
            onFreeTrialSelected = { },
        )
    }
}
