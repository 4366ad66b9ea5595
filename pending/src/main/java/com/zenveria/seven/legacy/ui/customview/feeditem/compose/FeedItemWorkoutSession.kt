/*
 * Renders one workout entry for a feed. It shows an optional note, then a content block with an
 * icon, a title and subtitle header, and a stats footer, all read from one WorkoutDisplayInfo. The
 * caller's click handler reaches only the footer, so taps on the note, icon or header are not
 * handled here.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R

import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.feedItemNote

/**
 * The caller's modifier styles only the outer column. The default no-op onClick still makes the
 * footer clickable; it just does nothing on tap.
 */
@Composable
fun FeedItemWorkoutSession(
    info: WorkoutDisplayInfo, note: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null note drops both the text and its top padding, so the content starts at the
        // column's top.
        if (note != null) {
            Text(
                text = note,
                modifier = Modifier.padding(top = SevenSpacing.small),
                style = MaterialTheme.typography.feedItemNote
            )
        }
        // The click handler is passed to the footer alone. The icon and header get only the
        // display info.
        FeedItemContent {
            FeedItemIcon(info = info)
            // The header's text comes from info.title, while the subtitle line is read from info
            // inside the header.
            FeedItemHeader(text = info.title, info = info)
            FeedItemFooter(info = info, onClick = onClick)
        }
    }
}

@Composable
private fun FeedItemIcon(info: WorkoutDisplayInfo) {
    // A null contentDescription leaves the icon unlabelled for accessibility services. Padding
    // comes before size, so the image stays 54dp and its footprint is 66dp by 66dp.
    Image(
        painter = painterResource(info.icon),
        contentDescription = null,
        modifier = Modifier.padding(start = 12.dp, top = 12.dp).size(54.dp)
    )
}

@Composable
private fun FeedItemHeader(text: String, info: WorkoutDisplayInfo) {
    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        Text(text = text, style = MaterialTheme.typography.titleMedium)
        // A null or empty line adds nothing, so no blank gap is left under the title.
        info.subtitleStats?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                color = colorResource(R.color.textLightSecondary),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun FeedItemFooter(info: WorkoutDisplayInfo, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area includes the 12dp margins. With no stats,
    // the column is empty and the tap area is only the padding, 24dp wide by 12dp tall.
    Column(modifier = Modifier.clickable(onClick = onClick).padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
        // A null or empty stats string leaves the footer with no text.
        info.stats?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                color = colorResource(R.color.textLightSecondary),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
