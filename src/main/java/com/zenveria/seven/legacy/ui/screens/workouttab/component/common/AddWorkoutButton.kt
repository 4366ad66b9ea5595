/*
 * Renders an add control as a 33 dp circular icon stacked above a text label, centred in a column.
 * Only the icon gets the click handler, so the label and the padding around it do not respond to
 * taps.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.component.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
internal fun AddWorkoutButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The horizontal padding is chained after the caller's modifier, so it applies inside any size
    // or offset the caller sets.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.padding(horizontal = SevenSpacing.XXSmall)
    ) {
        // The same add string serves as the icon's accessibility description and as the visible
        // label, so screen readers announce the same word that is shown.
        Image(
            painter = painterResource(id = R.drawable.icon_add_circle_filled),
            contentDescription = stringResource(id = R.string.add),
            modifier = Modifier
                .size(33.dp)
                .let {
                    // Clipping before clickable keeps the pressed-state ripple within the circle
                    // rather than the icon's square bounds.
                    it
                        .clip(CircleShape)
                        .clickable(onClick = onClick)
                },
        )
        // The label sits outside the clickable modifier, so tapping the text does nothing.
        Text(
            text = stringResource(id = R.string.add),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = SevenSpacing.xSmall)
        )
    }
}
