package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.theme.getFeedItemNote

@Composable
fun FeedItemWorkoutSession(
    info: WorkoutDisplayInfo, note: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null note drops both the text and its top padding, so the content starts at the
        // column's top.
        if (note != null) {
            Text(
                text = note,
                modifier = modifier.padding(top = SevenSpacing.small),
                style = MaterialTheme.typography.getFeedItemNote()
            )
        }
        // The click handler is passed to the footer alone. The icon and header get only the
        // display info.
        FeedItemContent {
            FeedItemIcon(info = info)
            FeedItemHeader(text = info.name, info = info)
            FeedItemFooter(info = info, onClick = onClick)
        }
    }
}
