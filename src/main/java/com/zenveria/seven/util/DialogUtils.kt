/*
 * Renders the billing issue prompt inside the given ComposeView, showing the day count and passing
 * on the two button callbacks.
 */
package com.zenveria.seven.util

import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.ui.customview.prompts.PromptBillingIssueDialogView

fun setBillingIssueDialogView(
    composeView: ComposeView,
    days: Int,
    notNowClicked: () -> Unit,
    updateClicked: () -> Unit
) {
    composeView.setContent {
        PromptBillingIssueDialogView(days, notNowClicked, updateClicked)
    }
}
