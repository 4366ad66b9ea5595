/*
 * Lays out the review prompt as a Material 3 Scaffold with an empty body and the two actions in
 * its bottom bar. The review button sits above the not-now text button, and both fill the width.
 * The click handlers pass straight through from the caller, and the screen holds no state of its
 * own, so every side effect stays with the caller. The preview renders the screen in the app theme
 * with no-op handlers.
 */
package com.zenveria.seven.legacy.ui.fragment.rateSeven

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun RateSevenScreen(
    onReviewTapped: () -> Unit,
    onNotNowTapped: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The action buttons sit in the bottom bar of the scaffold
    Scaffold(
        modifier = modifier,
        bottomBar = {
            composeScreenContent(
                onReviewTapped = onReviewTapped,
                onNotNowTapped = onNotNowTapped
            )
        }
    ) { }
}

@Composable
private fun composeScreenContent(
    onReviewTapped: () -> Unit,
    onNotNowTapped: () -> Unit
) {
    // Padding is standard on the left, right and bottom, with none on top, so the buttons sit
    // flush with the bottom bar's upper edge.
    Column(
        modifier = Modifier
            .padding(horizontal = SevenSpacing.standard)
            .padding(bottom = SevenSpacing.standard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The primary action comes first, so it is stacked above the text-styled not-now option.
        SevenButton(
            text = stringResource(R.string.leave_a_review),
            onClick = onReviewTapped,
            modifier = Modifier
                .fillMaxWidth()
        )

        TextButton(
            onClick = onNotNowTapped,
            modifier = Modifier
                .fillMaxWidth()
        ) { Text(text = stringResource(R.string.not_now)) }
    }
}

/**
 * Renders the screen in SevenTheme with empty handlers, so the layout can be checked without a
 * fragment or analytics.
 */
@Preview
@Composable
fun RateSevenScreen_Preview() {
    SevenTheme {
        RateSevenScreen(onReviewTapped = {}, onNotNowTapped = {})
    }
}
