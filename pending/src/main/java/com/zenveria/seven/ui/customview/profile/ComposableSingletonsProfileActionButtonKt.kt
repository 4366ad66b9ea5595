/*
 * Holds composable lambdas that each draw ProfileActionButton at full width, with isUser set to
 * true and a no-op onSelection. Only the selector and numberOfEvents differ between them, so each
 * lambda shows one button variant on its own when called from a composable scope.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val friendsListButtonPreview: @Composable () -> Unit = {
    ProfileActionButton(
        modifier = Modifier.fillMaxWidth(),
        onSelection = {},
        isUser = true,
        numberOfEvents = 120,
        selector = ProfileActionButtonSelector.FriendsList
    )
}

val notificationsButtonPreview: @Composable () -> Unit = {
    ProfileActionButton(
        modifier = Modifier.fillMaxWidth(),
        onSelection = {},
        isUser = true,
        numberOfEvents = 120,
        selector = ProfileActionButtonSelector.Notifications
    )
}

/**
 * AddFriend gets its nested Init case rather than a plain selector object, and Duel below is
 * passed the same way.
 */
val addFriendButtonPreview: @Composable () -> Unit = {
    ProfileActionButton(
        modifier = Modifier.fillMaxWidth(),
        onSelection = {},
        isUser = true,
        numberOfEvents = 120,
        selector = ProfileActionButtonSelector.AddFriend.Init
    )
}

/**
 * Uses numberOfEvents = 1, the smallest count here; the other lambdas pass 12, 99 and 120.
 */
val duelButtonPreview: @Composable () -> Unit = {
    ProfileActionButton(
        modifier = Modifier.fillMaxWidth(),
        onSelection = {},
        isUser = true,
        numberOfEvents = 1,
        selector = ProfileActionButtonSelector.Duel.Init
    )
}

val blockedButtonPreview: @Composable () -> Unit = {
    ProfileActionButton(
        modifier = Modifier.fillMaxWidth(),
        onSelection = {},
        isUser = true,
        numberOfEvents = 12,
        selector = ProfileActionButtonSelector.Blocked
    )
}

/**
 * Blocked and Unblock are separate selectors, each drawn with its own count.
 */
val unblockButtonPreview: @Composable () -> Unit = {
    ProfileActionButton(
        modifier = Modifier.fillMaxWidth(),
        onSelection = {},
        isUser = true,
        numberOfEvents = 99,
        selector = ProfileActionButtonSelector.Unblock
    )
}
