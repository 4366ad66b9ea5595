package com.zenveria.seven.ui.customview.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.ui.customview.profile.UserAvatar

@Composable
fun FriendsItem(
    modifier: Modifier = Modifier,
    mutualCount: Int = 0,
    profile: ROProfile,
    showChevron: Boolean = false,
    showMutualFriends: Boolean = false,
    onSelected: (item: Selector, profile: ROProfile) -> Unit = { _, _ -> },
    onProfileClick: (profile: ROProfile) -> Unit = { },
) {
    val currentProfileConnectionStatus = remember { mutableStateOf(profile.profileConnectionStatus) }
    val currentProfilePicture = remember { mutableStateOf(profile.profilePicture) }

    // remember has no key, so the seeded values would outlive a new profile. This effect copies
    // the status and picture again whenever the profile changes, which also drops any local change
    // made by the buttons below.
    LaunchedEffect(profile) {
        currentProfileConnectionStatus.value = profile.profileConnectionStatus
        currentProfilePicture.value = profile.profilePicture
    }

    Row(
        modifier = modifier
            .clickable {
                onProfileClick(profile)
            }
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null picture falls back to a fixed default avatar name.
        UserAvatar(Modifier.size(40.dp), currentProfilePicture.value ?: "sevetar_1")

        Spacer(Modifier.width(8.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 10.dp, bottom = 16.dp, top = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = profile.fullName,
                    style = MaterialTheme.typography.titleMedium
                )

                if (profile.isClubMember)  {
                    Spacer(Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.icon_seven_club_small),
                        modifier = Modifier.size(14.dp),
                        contentDescription = "seven club member icon"
                    )
                }
            }

            // In mutual mode a count of zero shows no second line. One uses the singular string
            // with no count, and two or more pass the count into the plural string.
            if (showMutualFriends) {
                if (mutualCount > 0) {
                    Text(
                        text = if (mutualCount == 1) stringResource(R.string.mutual_friend) else stringResource(R.string.mutual_friends, mutualCount),
                        color = MaterialTheme.colorScheme.textLightTertiary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            } else {
                // A null username gives an empty Text rather than no Text.
                Text(
                    text = profile.username?.let { "@" + it } ?: "",
                    color = MaterialTheme.colorScheme.textLightTertiary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // The chevron and the action buttons never show together. showChevron picks one of them.
        if (!showChevron) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // Only these four statuses get buttons. Any other status leaves the trailing area
                // empty.
                when (currentProfileConnectionStatus.value) {
                    ProfileConnectionStatus.NONE -> {
                        // Optimistic update: the caller is told first, then the badge switches at
                        // once without waiting for any result. NONE becomes FRIEND_REQUEST_SENT.
                        FriendActionButton(
                            selector = Selector.FriendsItemSelector.NotFriend,
                            onClick = {
                                onSelected(it, profile)
                                currentProfileConnectionStatus.value = ProfileConnectionStatus.FRIEND_REQUEST_SENT
                            },
                        )
                    }
                    ProfileConnectionStatus.FRIEND -> {
                        FriendActionButton(
                            selector = Selector.FriendsItemSelector.Friend,
                            onClick = {
                                onSelected(it, profile)
                                currentProfileConnectionStatus.value = ProfileConnectionStatus.NONE
                            },
                        )
                    }
                    // Accept and Decline report through the same onSelected callback. The caller
                    // tells them apart by the selector passed in.
                    ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED -> {
                        FriendActionButton(
                            selector = Selector.ButtonSelector.Accept,
                            onClick = {
                                onSelected(it, profile)
                                currentProfileConnectionStatus.value = ProfileConnectionStatus.FRIEND
                            },
                            modifier = Modifier
                                .padding(start = 0.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
                        )
                        FriendActionButton(
                            selector = Selector.ButtonSelector.Decline,
                            onClick = {
                                onSelected(it, profile)
                                currentProfileConnectionStatus.value = ProfileConnectionStatus.NONE
                            },
                        )
                    }
                    ProfileConnectionStatus.FRIEND_REQUEST_SENT -> {
                        FriendActionButton(
                            selector = Selector.FriendsItemSelector.Pending,
                            onClick = {
                                onSelected(it, profile)
                                currentProfileConnectionStatus.value = ProfileConnectionStatus.NONE
                            },
                        )
                    }
                    else -> {  }
                }
            }
        }

        if (showChevron) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

@Composable
fun FriendActionButton(
    selector: Selector,
    onClick: (Selector) -> Unit,
    modifier: Modifier = Modifier
) {
    // As an expression this when must cover every Selector. A new selector will not compile until
    // it has a drawable here.
    val drawable = when (selector) {
        Selector.FriendsItemSelector.Friend -> R.drawable.friend_accept
        Selector.ButtonSelector.Decline -> R.drawable.btn_cancel_40
        Selector.FriendsItemSelector.NotFriend -> R.drawable.friend_add
        Selector.ButtonSelector.Accept -> R.drawable.btn_accept_40
        Selector.FriendsItemSelector.Pending -> R.drawable.friend_pending
    }

    Image(
        painter = painterResource(drawable),
        contentDescription = "",
        modifier = modifier
            .size(40.dp)
            .clickable {
                // The "friend" badge is not actionable
                if (selector != Selector.FriendsItemSelector.Friend) {
                    onClick(selector)
                }
            }
    )
}
