/*
 * Lays out the review prompt as a Material 3 Scaffold whose bottom bar stacks a full-width review
 * button above a full-width text button, wiring each to a callback supplied by the caller; a
 * preview renders it in light and dark themes.
 */
package com.zenveria.seven.ui.fragment.rateSeven

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.components.SevenButtonRegular
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun RateSevenScreen(
    onReviewButtonClick: () -> Unit,
    onNotNowButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the Scaffold, so padding such as the fragment's system bar
    // padding applies to the whole screen.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            Column(
                modifier = Modifier
                    .padding(horizontal = SevenSpacing.standard)
                    .padding(bottom = SevenSpacing.standard),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Primary action; it and the text button below fill the column's width inside the
                // standard side and bottom spacing.
                SevenButtonRegular(
                    text = stringResource(id = R.string.leave_a_review),
                    onClick = onReviewButtonClick,
                    modifier = Modifier.fillMaxWidth()
                )

                TextButton(
                    onClick = onNotNowButtonClick,
                    modifier = Modifier.fillMaxWidth()
                ) {
                }


            }
        }
    ) { contentPadding ->

    }
}

/**
 * Passes no-op callbacks and the default modifier, so taps do nothing in the preview.
 */
@PreviewLightDark
@Composable
fun RateSevenScreen_Preview() {
    SevenTheme {
        RateSevenScreen(
            onReviewButtonClick = {},
            onNotNowButtonClick = {}
        )
    }
}
