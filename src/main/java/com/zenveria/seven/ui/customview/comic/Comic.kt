/*
 * A Compose layout with an optional image above a title, a description and a button, stacked in a
 * column and centred both ways. The title, description and button always appear; only the image
 * can be left out. The spacing between parts comes from the app's spacing tokens, except for one
 * fixed gap. A light and dark preview shows it with sample text.
 */
package com.zenveria.seven.ui.customview.comic

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.components.SevenButtonRegular
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun Comic(
    title: String,
    description: String,
    buttonLabel: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes
    imageRes: Int? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When imageRes is null, both the image and its spacer are skipped, so the title becomes
        // the top element.
        imageRes?.let {
            Image(
                painterResource(it),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(SevenSpacing.medium))
        }
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
        )
        // This gap is a fixed 6.dp rather than a spacing token.
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = description,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.height(SevenSpacing.large))
        SevenButtonRegular(text = buttonLabel, onClick = onButtonClick)
    }
}

/**
 * This annotation renders the preview twice, once in light mode and once in dark mode.
 */
@PreviewLightDark
@Composable
fun Comic_Preview() {
    SevenTheme {
        Comic(
            modifier = Modifier.padding(SevenSpacing.large),
            title = "Workout Finished, Time for a Rest",
            description = "Take a moment to reward yourself with some much-deserved rest. Remember, recovery is key to getting stronger, smarter, and ready for your next challenge. Relax, recharge, and get set to crush your next workout!",
            buttonLabel = "Lots of cmic text",
            onButtonClick = { },
            imageRes = R.drawable.friends_nointernet,
        )
    }
}
