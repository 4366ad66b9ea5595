/*
 * Renders one clickable workout row from a WorkoutListItemModel. The row shows a leading icon, the
 * name filling the remaining width, and a lock icon only when the model is locked. The model
 * carries the click handler, so the row keeps no state of its own. The preview runs each provider
 * model through the same composable inside the app theme.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * icon is a drawable resource id passed to painterResource. isEpic switches the icon tint, and
 * isLocked adds the trailing lock icon.
 */
data class WorkoutListItemModel(
    val icon: Int,
    val name: String,
    val isLocked: Boolean,
    val isEpic: Boolean,
    val onClick: () -> Unit,
)

@Composable
fun WorkoutListItem(
    model: WorkoutListItemModel,
    modifier: Modifier = Modifier
) {
    val spacing = SevenSpacing
    /**
     * clickable comes before padding, so taps on the padded area also reach onClick. heightIn
     * keeps the row at least 58dp tall even with a short name.
     */
    Row(
        modifier = modifier
            .heightIn(min = 58.dp)
            .clickable(onClick = model.onClick)
            .fillMaxWidth()
            .padding(
                horizontal = spacing.standard,
                vertical = spacing.small
            ),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null content description, the icon is treated as decorative.
        Icon(
            painter = painterResource(id = model.icon),
            modifier = Modifier.size(spacing.xLarge),
            contentDescription = null,
            tint = if (model.isEpic) colorResource(id = R.color.epic) else MaterialTheme.colorScheme.primary
        )
        // weight(1f) gives the text whatever width the icons leave, which pushes the lock icon to
        // the row's end.
        Text(
            text = model.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        if (model.isLocked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_lock),
                modifier = Modifier.size(spacing.large),
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
fun WorkoutListItem_Preview(
    @PreviewParameter(WorkoutListItemModelProvider::class)
    model: WorkoutListItemModel
) {
    SevenTheme {
        Surface {
            WorkoutListItem(model)
        }
    }
}
