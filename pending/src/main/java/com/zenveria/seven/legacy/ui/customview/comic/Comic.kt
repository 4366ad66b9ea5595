/*
 * Draws a centred message block in Compose: an optional image, then a title, a smaller description
 * and one action button, from top to bottom. All text and the click handler come from the caller,
 * so the composable keeps no state of its own. The preview passes sample strings inside the app
 * theme.
 */
package com.zenveria.seven.legacy.ui.customview.comic

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun Comic(
    title: String,
    description: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (imageRes != null) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
            )
            // The spacer sits inside the same branch, so without an image the title becomes the
            // first child and no empty gap is left above it.
            Spacer(modifier = Modifier.height(SevenSpacing.medium))
        }
        Text(text = title, style = MaterialTheme.typography.titleLarge)
        // A fixed 6 dp gap keeps the description close to its title, tighter than the themed
        // spacing around the image and the button.
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = description, style = MaterialTheme.typography.bodySmall)
        Spacer(modifier = Modifier.height(SevenSpacing.large))
        SevenButton(buttonText, onButtonClick)

    }
}
@Preview()
@Composable
fun Comic_Preview() {
    SevenTheme {
        Comic(
            title = "No Internet Connection",
            description = "Please check your connection and try again",
            buttonText = "Retry",
            onButtonClick = {},
            imageRes = R.drawable.friends_nointernet,
        )
    }
}
