/*
 * Draws one tappable workout row: an icon tinted by the epic flag, the workout name, and an
 * optional trailing slot that otherwise shows a lock for locked models. The preview renders the
 * row for each provider model inside the app theme.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun WorkoutListItem(
    model: WorkoutListItemModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
) {
    // Clickable comes before padding, so the whole full-width row, padding included, responds to
    // taps, while heightIn keeps short rows at least 58 dp tall.
    Row(
        modifier = modifier
            .heightIn(min = 58.dp)
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = SevenSpacing.standard),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(SevenSpacing.xLarge),
            painter = painterResource(model.iconResId),
            contentDescription = null,
            tint = if (model.isEpic) colorResource(R.color.epic) else MaterialTheme.colorScheme.primary
        )

        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(model.nameResId),
            style = MaterialTheme.typography.bodyLarge
        )

        // Caller content replaces the lock icon entirely, so a locked model shows no lock when
        // content is given.
        if (content != null) {
            content()
        } else {
            if (model.isLocked) {
                Icon(
                    modifier = Modifier.size(SevenSpacing.large),
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = null
                )
            }
        }
    }
}


@Preview(
    widthDp = 375,
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
fun WorkoutListItem_Preview(
    @PreviewParameter(WorkoutListItemModelProvider::class)
    model: WorkoutListItemModel
) {
    SevenTheme {
        // An empty click handler is enough because the preview only renders the row.
        WorkoutListItem(model = model, onClick = {})
    }
}
