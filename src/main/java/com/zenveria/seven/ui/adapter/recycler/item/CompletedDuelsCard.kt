/*
 * Draws a full-width clickable row, 56 dp tall, with a trophy image, a "view all" label and a
 * chevron at the right edge, and calls onClick when it is tapped. A preview renders it inside
 * SevenTheme at 360 dp wide.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun CompletedDuelsCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Wrapped in remember so the same interaction source, and with it the ripple state, survives
    // recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Tapping anywhere in the row triggers onClick, and the ripple is always drawn in black,
    // whatever the theme.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Black),
                onClick = onClick
            )
    ) {
        // The trophy takes 20 dp of padding before it, 40 dp for itself and 16 dp after it, 76 dp
        // in all.
        Image(
            painter = painterResource(id = R.drawable.icon_trophy),
            contentDescription = stringResource(R.string.completed_duels),
            modifier = Modifier
                .padding(start = 20.dp, end = 16.dp)
                .size(40.dp)
        )
        Text(
            text = stringResource(id = R.string.view_all),
            style = MaterialTheme.typography.bodyLarge
        )
        // The weighted spacer takes whatever width the fixed children leave. In a 360 dp row with
        // a 60 dp label, that is 360 - 76 - 60 - 44 = 180 dp, which pushes the chevron to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The chevron uses the view_all string as its content description, and its 24 dp size plus
        // 20 dp end padding make 44 dp.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = stringResource(R.string.view_all),
            modifier = Modifier
                .padding(end = 20.dp)
                .size(24.dp)
        )
    }
}

@Preview(widthDp = 360, showBackground = true)
@Composable
fun CompletedDuelsCardPreview() {
    SevenTheme {
        CompletedDuelsCard(onClick = {})
    }
}
