/*
 * Builds a Material 3 card with a centered call to action: a headline title, a description, and a
 * button that forwards clicks to the caller. The card's background comes from the theme's
 * surfaceSecondary color. The caller's modifier sizes and places the card. The inner column uses
 * its own fixed padding.
 */
package com.zenveria.seven.legacy.ui.customview.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.surfaceSecondary

@Composable
fun CtaCard(
    title: String,
    description: String,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The color is read from the enclosing MaterialTheme, so the card must be shown inside a theme
    // that defines surfaceSecondary.
    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surfaceSecondary
    )
    // The caller's modifier applies only to the card itself. The content padding is set separately
    // below: 16dp at the sides and 24dp at the top and bottom.
    Card(
        colors = cardColors,
        modifier = modifier,
        content = {
            val padding = PaddingValues(horizontal = 16.dp, vertical = 24.dp)
            Column(
                modifier = Modifier.padding(padding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center
                )
                // The vertical padding adds 8dp of space above and below the description,
                // separating it from the title and the button.
                Text(
                    description,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(vertical = 8.dp),
                    textAlign = TextAlign.Center
                )
                // The button takes the same onClick lambda, so the card itself does not react to
                // taps.
                SpacedPrimaryButtonTextTemplate(
                    onClick = onClick,
                    text = buttonText
                )
            }
        }
    )
}

@Composable
@Preview(showBackground = true)
fun CtaCardPreview() {
    SevenTheme {
        // The preview wraps the card in SevenTheme so the theme-based color and text styles
        // resolve.
        CtaCard(
            title = "Premium Content Locked",
            description = "By applying today, you get 15% off",
            buttonText = "Apply Today",
            onClick = {}
        )
    }
}
