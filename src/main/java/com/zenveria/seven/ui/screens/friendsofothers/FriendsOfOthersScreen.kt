/*
 * Renders another user's friend list as a lazy column with an optional caller-supplied action
 * slot, a "friends" header and one FriendsItem row per profile. For each row it counts mutual
 * friends against the logged-in profile, then shows either action buttons or a chevron. Action
 * selections and row taps go to the caller's lambdas.
 */
package com.zenveria.seven.ui.screens.friendsofothers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.FriendsItem
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.legacy.ui.screens.profiletab.getSampleProfile

@Composable
fun FriendsOfOthersScreen(
    modifier: Modifier,
    myProfile: ROProfile,
    friends: List<ROProfile> = emptyList(),
    actionClick: (Selector, ROProfile) -> Unit,
    onItemClick: (ROProfile) -> Unit,
    actionContent: @Composable () -> Unit = {}
) {
    LazyColumn(modifier = modifier.padding(bottom = 150.dp)) {
        item { actionContent() }
        item {
            Text(
                text = stringResource(R.string.friends),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = .6f),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
        items(friends) { item ->
            val myFriends = myProfile.friends
            // Counts each entry of my friends that also appears in the row's friends, so [A,B,C]
            // against [B,C,D] gives 2; a null row list counts as empty, and null my friends gives
            // 0.
            val numOfMutualFriends = myFriends?.count { it in item.friends.orEmpty() } ?: 0
            val isItemOfLoggedInUser = myProfile.id == item.id
            // Actions are hidden for the logged-in user and for profiles without mutual friends
            val showActionButtons = !isItemOfLoggedInUser && (numOfMutualFriends != 0 || myFriends == null)
            // Keyed on actionClick, so the adapter lambda is rebuilt only when the caller passes a
            // different callback.
            val selectAdapter = remember(actionClick) {
                { s: Selector, item: ROProfile -> actionClick(s, item) }
            }

            FriendsItem(
                modifier = Modifier,
                mutualFriendCount = numOfMutualFriends,
                profile = item,
                showChevron = !showActionButtons,
                showMutualFriends = true,
                onAction = selectAdapter,
                onClick = onItemClick
            )
        }
    }
}

/**
 * Returns three identical copies of the sample profile, each with its connection status set to
 * FRIEND.
 */
fun getSampleFriends(): List<ROProfile> {
    val list = mutableListOf<ROProfile>()
    for (i in 0..2) {
        val innerItem =
            getSampleProfile().copy(_profileConnectionStatus = ProfileConnectionStatus.FRIEND.value)
        list.add(innerItem)
    }
    return list
}
