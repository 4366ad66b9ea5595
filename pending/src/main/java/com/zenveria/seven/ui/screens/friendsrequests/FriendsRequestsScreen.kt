/*
 * Renders a scrolling list of friend requests: a caller-supplied header, one FriendsItem row per
 * profile, and an invite-friends panel that animates in only when the list is empty. Row clicks
 * and selector actions go straight to the caller's callbacks. The screen keeps one local flag,
 * which drives the panel's visibility and is recomputed from the requests each time the list
 * content is built.
 */
package com.zenveria.seven.ui.screens.friendsrequests

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.customview.friends.FriendsItem
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.profile.InviteFriendsView
import com.zenveria.seven.ui.screens.friends.RequestsItemType

@Composable
fun FriendsRequestsScreen(
    modifier: Modifier,
    requests: List<ROProfile>,
    requestsType: RequestsItemType,
    onItemClick: (ROProfile) -> Unit,
    onItemSelection: (Selector, ROProfile) -> Unit = { _, _ -> },
    onInviteFriendClick: () -> Unit,
    header: @Composable () -> Unit = {},
) {
    // Remembered so it survives recomposition, but it is overwritten from requests every time the
    // LazyColumn content runs.
    var inviteFriendsVisible by remember {
        mutableStateOf(false)
    }

    // animateContentSize animates the column's height as rows come and go, for example when the
    // last request disappears and the invite panel appears.
    LazyColumn(
        modifier = modifier.animateContentSize(),
    ) {
        item {
            header()
        }
        item {}
        // No key is given, so Compose tracks each row by its position in the list.
        items(requests) { profile ->
            FriendsItem(
                modifier = Modifier.animateContentSize(),
                item = profile,
                onItemSelection = onItemSelection,
                onItemClick = onItemClick,
            )
        }

        // show the invite view only while there are no requests
        inviteFriendsVisible = requests.isEmpty()
        item {
            AnimatedVisibility(
                visible = inviteFriendsVisible,
                content = {},
            )
        }

        // render the invite view if requests are empty, hide if not
        item {
            AnimatedVisibility(
                visible = inviteFriendsVisible,
                content = {
                    InviteFriendsView(
                        onClick = onInviteFriendClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                },
            )
        }
    }
}
