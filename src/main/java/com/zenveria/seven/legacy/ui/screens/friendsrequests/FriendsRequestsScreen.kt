package com.zenveria.seven.legacy.ui.screens.friendsrequests

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.FriendsItem
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType

/**
 * Shows one FriendsItem per profile in list order. Profile taps and selector choices are passed
 * straight back through onProfileClick and onSelect.
 */
@Composable
fun FriendsRequestsScreen(
    modifier: Modifier,
    list: List<ROProfile>,
    type: RequestsItemType,
    onProfileClick: (ROProfile) -> Unit,
    onSelect: (Selector, ROProfile) -> Unit = { _, _ -> },
    onClose: () -> Unit,
    content: @Composable () -> Unit = {},
) {

    var searchParams by remember {
        mutableStateOf(false)
    }

    // animateContentSize on the column and on each row animates height changes when a refresh adds
    // or drops requests.
    LazyColumn(
        modifier = modifier
            .animateContentSize(),
    ) {
        item { content() }
        items(list) {
            FriendsItem(
                modifier = Modifier
                    .animateContentSize(),
                profile = it,
                onAction = onSelect,
                onClick = onProfileClick
            )
        }
    }
}
