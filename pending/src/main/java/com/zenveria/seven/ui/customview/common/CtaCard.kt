/*
 * Draws a Material 3 card with a title, muted body text and a right-aligned text button, taking
 * its colours and type styles from theme getters on MaterialTheme. A tap first plays a sound
 * through the shared SoundManager instance and then runs the caller's callback. A preview shows
 * one filled-in card inside the app theme.
 */
package com.zenveria.seven.ui.customview.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.getPlanSettingsSectionTitle
import com.zenveria.seven.ui.compose.theme.getSurfaceSecondary
import com.zenveria.seven.ui.compose.theme.getTextLightTertiary

/**
 * Card with a title, muted body text and one text button. The button plays the tap sound itself
 * before calling onAction, so callers should not play another.
 */
@Composable
fun CtaCard(
    title: String,
    body: String,
    actionLabel: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the Card only, so the card's width and placement are set by
    // the caller.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.getSurfaceSecondary()
        )
    ) {
        // Bottom padding is left out, so any space under the button comes from the TextButton's
        // own size and padding.
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = title,
                style = MaterialTheme.typography.getPlanSettingsSectionTitle()
            )
            // The 8 dp top padding sets the gap below the title, and the explicit colour replaces
            // the card's default content colour.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = body,
                color = MaterialTheme.colorScheme.getTextLightTertiary(),
                style = MaterialTheme.typography.bodyMedium
            )
            // fillMaxWidth followed by wrapContentWidth(End) gives the button the full row, then
            // shrinks it to its label and pins it right, although the Column aligns its children
            // to Start.
            TextButton(
                onClick = {
                    SoundManager.getInstance().playTapSound()
                    onAction()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(align = Alignment.End)
            ) {
                Text(
                    text = actionLabel,
                )
            }
        }
    }
}

@Preview
@Composable
fun CtaCardPreview() {
    // SevenTheme is needed because the custom colour and type getters read MaterialTheme, which
    // only carries the app values inside this theme.
    SevenTheme {

        // With an empty onAction, tapping this preview card only plays the sound.
        CtaCard(
            title = "Explore Plans",
            body = "Browse new focus sessions and routines tailored to what you set out to improve.",
            actionLabel = "Browse",
            onAction = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}
