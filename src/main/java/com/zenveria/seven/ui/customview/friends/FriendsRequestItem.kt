/*
 * Draws one tappable row that summarizes friend requests as an icon, a count label and a trailing
 * chevron. The isSent flag switches the row between the sent and received form.
 */
package com.zenveria.seven.ui.customview.friends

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
    // isSent chooses both the label resource and the drawable: sent rows pair the sent string with
    // friend_pending, and received rows pair the received string with friend_add. The count is
    // passed to the string as a format argument.
    val text = if (isSent) stringResource(R.string.sent, count) else stringResource(R.string.received, count)
    val image = painterResource(if (isSent) R.drawable.friend_pending else R.drawable.friend_add )

    // Because clickable comes before the padding modifiers, the 16dp vertical and 20dp horizontal
    // insets are part of the tap area too.
    Row(
        modifier = modifier
            .clickable { onClick.invoke() }
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 40dp size keeps every row's icon the same footprint, whatever the drawable's
        // own size.
        Image(
            painter = image,
            contentDescription = "",
            modifier = Modifier.size(40.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the label all width left in the Row, which pushes the chevron to the
        // far end.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().weight(1f),
            style = MaterialTheme.typography.titleMedium
        )

        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "",
        )
    }


}
