/*
 * Draws one tappable row summarising friend requests: an icon chosen by isSent, a title with the
 * count formatted into the sent or received string, and a trailing chevron. Tapping anywhere in
 * the row calls onClick.
 */
package com.zenveria.seven.legacy.ui.customview.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R

@Composable
fun FriendsRequestItem(
    modifier: Modifier,
    count: Int,
    isSent: Boolean = false,
    onClick: () -> Unit,
) {

    val icon = if (isSent) R.drawable.friend_pending else R.drawable.friend_add
    // count is passed as the format argument, so count 3 with isSent true formats 3 into
    // R.string.sent.
    val title = if (isSent) stringResource(id = R.string.sent, count) else stringResource(id = R.string.received, count)

    // clickable comes before the paddings, so the whole padded area responds to taps, not just the
    // content; the caller's modifier is applied first.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(
                vertical = 16.dp
            )
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                id = icon
            ),
            contentDescription = "",
            modifier = Modifier.size(40.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the title all the width left after the icon, spacer and chevron, which
        // pushes the chevron to the right edge.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().weight(1f),
            style = MaterialTheme.typography.titleMedium
        )
        Icon(painter = painterResource(id = R.drawable.ic_chevron_right), contentDescription = "")
    }
}
