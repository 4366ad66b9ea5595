/*
 * Renders parts of the free-trial paywall on their own for the preview pane: an empty themed
 * surface, the close icon, two setups of the yearly price block and four setups of the full
 * screen. Each function wraps its content in SevenTheme and passes no-op lambdas as callbacks, so
 * taps in a preview change nothing. The full-screen previews share sampleFreeTrialData and cover
 * each pairing of SUBSCRIBE or UPGRADE with isOn false or true.
 */
package com.zenveria.seven.ui.screens.freetrial

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

import se.zenveria.android.billing.SubscriptionType

@DayNightPreviews
@Composable
private fun placeholderContent() {
    // Nothing is placed inside the theme, so this preview has no content of its own.
    SevenTheme {
    }
}

@DayNightPreviews
@Composable
private fun closeIconContent() {
    SevenTheme {
        Icon(
            painter = painterResource(R.drawable.ic_close_white),
            contentDescription = stringResource(R.string.close),
        )
    }
}

@DayNightPreviews
@Composable
private fun yearlyPriceContent() {
    SevenTheme {
        // Minimal call that sets only the monthly price and the selected plan, leaving old price,
        // price, saving and trial length unset.
        yearlyPrices(
            modifier = Modifier.fillMaxWidth(),
            pricePerMonth = "6.99F",
            selected = SubscriptionType.G_YEARLY,
            onYearlyPlanSelected = {},
        )
    }
}

@DayNightPreviews
@Composable
private fun yearlyPricesContent() {
    SevenTheme {
        // Fully specified version with old price, a 51% saving, a 12-month trial and a highlighted
        // selection, for comparison with the minimal call above; prices go in as ready-made
        // strings.
        yearlyPrices(
            modifier = Modifier.fillMaxWidth(),
            oldPrice = "66.6F",
            price = "22.3F",
            pricePerMonth = "6.99F",
            savePercentage = 51.0,
            trialDurationMonths = 12,
            highlightSelection = true,
            selected = SubscriptionType.G_YEARLY,
            onYearlyPlanSelected = {},
        )
    }
}

@DayNightPreviews
@Composable
private fun subscribePreviewContent() {
    SevenTheme {
        FreeTrialScreen(
            modifier = Modifier.fillMaxWidth(),
            data = sampleFreeTrialData,
            paywallType = PaywallType.SUBSCRIBE,
            isOn = false,
            onToggledList = { _ -> },
        )
    }
}

@DayNightPreviews
@Composable
private fun subscribeToggledPreviewContent() {
    SevenTheme {
        // Same as the previous preview except isOn is true, showing the toggled-on state.
        FreeTrialScreen(
            modifier = Modifier.fillMaxWidth(),
            data = sampleFreeTrialData,
            paywallType = PaywallType.SUBSCRIBE,
            isOn = true,
            onToggledList = { _ -> },
        )
    }
}

@DayNightPreviews
@Composable
private fun upgradePreviewContent() {
    SevenTheme {
        // UPGRADE paywall with the toggle off; the next preview turns it on.
        FreeTrialScreen(
            modifier = Modifier.fillMaxWidth(),
            data = sampleFreeTrialData,
            paywallType = PaywallType.UPGRADE,
            isOn = false,
            onToggledList = { _ -> },
        )
    }
}

@DayNightPreviews
@Composable
private fun upgradeToggledPreviewContent() {
    SevenTheme {
        FreeTrialScreen(
            modifier = Modifier.fillMaxWidth(),
            data = sampleFreeTrialData,
            paywallType = PaywallType.UPGRADE,
            isOn = true,
            onToggledList = { _ -> },
        )
    }
}
