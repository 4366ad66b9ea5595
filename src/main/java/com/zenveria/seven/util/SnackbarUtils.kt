/*
 * Fills a ComposeView with the Compose content for either the annual offer prompt or the billing
 * issue snackbar, passing the given click callbacks through unchanged.
 */
package com.zenveria.seven.util

import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.ui.customview.prompts.PromptsAnnualOfferView
import com.zenveria.seven.ui.customview.prompts.PromptsBillingIssueSnackbarView

internal fun setAnnualOfferSnackbarContent(
    composeView: ComposeView,
    percent: Int,
    cardClicked: () -> Unit,
    dismissClicked: () -> Unit
) {
    // setContent replaces whatever content the view held before, so one view can be reused for
    // either prompt.
    composeView.setContent {
        PromptsAnnualOfferView(
            savePercent = percent,
            cardClicked = cardClicked,
            dismissClicked = dismissClicked
        )
    }
}

internal fun setBillingIssueSnackbarContent(
    composeView: ComposeView,
    cardClicked: () -> Unit,
    viewClicked: () -> Unit
) {
    composeView.setContent {
        PromptsBillingIssueSnackbarView(
            cardClicked = cardClicked,
            viewClicked = viewClicked
        )
    }
}
