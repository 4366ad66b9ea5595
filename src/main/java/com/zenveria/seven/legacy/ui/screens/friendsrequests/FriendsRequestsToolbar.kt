package com.zenveria.seven.legacy.ui.screens.friendsrequests

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType

/**
 * The toolbar title for the shown request list: received requests or the ones sent and pending.
 */
@Composable
fun CenteredMediumAppbarTitle(type: RequestsItemType) {
    Text(
        text = stringResource(
            when (type) {
                RequestsItemType.RECEIVED -> R.string.friend_requests
                RequestsItemType.SENT -> R.string.pending_requests
            }
        ),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Switches between the received and the sent request lists.
 */
@Composable
fun ToolbarNavigationIcon(onSeeAllToggle: () -> Unit) {
    IconButton(onClick = onSeeAllToggle) {
        Icon(Icons.AutoMirrored.Filled.List, contentDescription = null)
    }
}

/**
 * The search action, enabled only while there are requests to search.
 */
@Composable
fun ToolbarActions(
    requestsType: RequestsItemType,
    rippleSearch: Boolean,
    onSearchClick: () -> Unit,
) {
    IconButton(onClick = onSearchClick, enabled = rippleSearch) {
        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search))
    }
}
