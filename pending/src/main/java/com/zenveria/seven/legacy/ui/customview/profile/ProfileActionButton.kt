/*
 * Draws a full-width pill-shaped profile action button, with an optional red count badge in its
 * top-right corner. One ProfileActionButtonSelector value picks the button's icon, label,
 * container color, tints and border. ProfileActionButton calls the selector functions below on
 * every composition, and a click hands the same selector back to the caller. Each `when` below has
 * no else branch, so it compiles only while it covers every case; a new selector case must be
 * added to all of them.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.viewutils.drawAnimatedBorder
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.surface3
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector

/**
 * The selector defaults to FriendsList. The enabled flag goes straight to Button, so the badge is
 * still drawn when the button is disabled.
 */
@Composable
fun ProfileActionButton(
    modifier: Modifier = Modifier,
    onClick: (ProfileActionButtonSelector) -> Unit,
    enabled: Boolean = true,
    badgeCount: Int? = null,
    selector: ProfileActionButtonSelector = ProfileActionButtonSelector.FriendsList,
) {
    // Only the container color is overridden; the disabled colors keep Material defaults.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = containerColorSelector(selector)
    )

    // Top-start alignment lets the badge below be placed independently at TopEnd, where it
    // overlaps the button's corner.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // This is a var because a border may be chained on for some selectors. The 8dp vertical
        // padding leaves space above the button where the badge sits.
        var buttonModifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)

        // Only the Dueling state gets the animated border, drawn with borderColors and 50 percent
        // corners to match the pill shape.
        if (selector is ProfileActionButtonSelector.Duel.Dueling) {
            buttonModifier = buttonModifier.drawAnimatedBorder(
                strokeWidth = 3.dp,
                shape = RoundedCornerShape(50),
                borderColors = borderColors,
                animationDuration = 2000
            )
        } else if (selector is ProfileActionButtonSelector.Blocked || selector is ProfileActionButtonSelector.Unblock) {
            // Blocked and Unblock get a static 1dp outline in their label color, so the outline
            // always matches the text.
            buttonModifier = buttonModifier.border(1.dp, tintTextColorSelector(selector), RoundedCornerShape(50))
        }

        // The lambda captures the selector, so the callback receives the state the button was
        // drawn with.
        Button(
            onClick = { onClick(selector) },
            modifier = buttonModifier,
            enabled = enabled,
            colors = buttonColors,
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)
        ) {

            // iconSelector returns null for AddFriend.Pending, Blocked and Unblock, and
            // tintIconColorSelector returns null for every Duel state; both values are passed on
            // unchanged.
            IconWithText(
                iconRes = iconSelector(selector),
                text = stringResource(titleSelector(selector)),
                iconColor = tintIconColorSelector(selector),
                textColor = tintTextColorSelector(selector)
            )
        }

        /***
         * Count badge
         */
        if (badgeCount != null && badgeCount > 0) {
            // The badge is shown only for positive counts; null, zero and negative counts skip it.
            // Modifier order matters here: the white 1.5dp ring is drawn first, then the content
            // is inset by 1.5dp and filled red, so the ring stays visible around the fill.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 0.dp)
                    .border(1.5.dp, Color(0xFFFFFFFF), CircleShape)
                    .padding(1.5.dp)
                    .background(Color(0xFFFF3B30), CircleShape)

            ) {
                // The density is captured here because the positioning callback needs it to turn
                // the measured pixels into dp.
                val density = LocalDensity.current
                // The height starts at 18dp and is replaced by the Text's measured height after
                // layout; remember keeps the value across recompositions.
                val height = remember { mutableStateOf(18.dp) } // Initial height
                // The Spacer makes the badge at least a square of text height plus 4dp. For
                // example, a 16dp text gives a 20dp square. When "99+" is wider than that, the Box
                // grows wider and CircleShape rounds it into a pill. After the first measurement
                // the size is updated once, and then it stays the same because the Text height
                // does not depend on the Spacer.
                Spacer(
                    modifier = Modifier.size(4.dp + height.value)
                )
                // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42".
                Text(
                    text = if (badgeCount > 99) "99+" else badgeCount.toString(),
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White,
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                        .wrapContentHeight()
                        .onGloballyPositioned { coordinates ->
                            with(density) {
                                // Convert the measured height in pixels to Dp
                                height.value = coordinates.size.height.toDp()
                            }
                        }
                )
            }
        }
    }
}

/**
 * Returns a drawable id or null for no icon. AddFriend.Accept and AddFriend.Friends share one
 * icon, and every Duel state shares another.
 */
fun iconSelector(profileButtonSelector: ProfileActionButtonSelector): Int? {
    return when (profileButtonSelector) {
        is ProfileActionButtonSelector.AddFriend -> {
            // The selector is smart-cast to AddFriend here, so this inner `when` only has to cover
            // the AddFriend subtypes.
            when (profileButtonSelector) {
                is ProfileActionButtonSelector.AddFriend.Init -> R.drawable.add_friend
                is ProfileActionButtonSelector.AddFriend.Pending -> null
                is ProfileActionButtonSelector.AddFriend.Accept -> R.drawable.icon_friend_joined
                is ProfileActionButtonSelector.AddFriend.Friends -> R.drawable.icon_friend_joined
            }
        }
        is ProfileActionButtonSelector.Duel -> R.drawable.icon_duel_regular
        ProfileActionButtonSelector.FriendsList -> R.drawable.icon_invite_friends
        ProfileActionButtonSelector.Blocked -> null
        ProfileActionButtonSelector.Unblock -> null
        ProfileActionButtonSelector.Notifications -> R.drawable.ic_notification
    }
}

/**
 * Always returns a string resource, because the composable passes the result straight to
 * stringResource. Both Pending states map to me_pending, and FriendsList and AddFriend.Friends
 * both map to friends.
 */
fun titleSelector(profileButtonSelector: ProfileActionButtonSelector): Int {
    return when (profileButtonSelector) {
        is ProfileActionButtonSelector.AddFriend -> {
            when (profileButtonSelector) {
                is ProfileActionButtonSelector.AddFriend.Init -> R.string.add_friend
                is ProfileActionButtonSelector.AddFriend.Pending -> R.string.me_pending
                is ProfileActionButtonSelector.AddFriend.Accept -> R.string.accept
                is ProfileActionButtonSelector.AddFriend.Friends -> R.string.friends
            }
        }
        is ProfileActionButtonSelector.Duel -> {
            when (profileButtonSelector) {
                is ProfileActionButtonSelector.Duel.Init -> R.string.duel
                is ProfileActionButtonSelector.Duel.Pending -> R.string.me_pending
                is ProfileActionButtonSelector.Duel.Accept -> R.string.accept
                is ProfileActionButtonSelector.Duel.Dueling -> R.string.dueling
            }
        }
        ProfileActionButtonSelector.FriendsList -> R.string.friends
        ProfileActionButtonSelector.Blocked -> R.string.me_blocked
        ProfileActionButtonSelector.Unblock -> R.string.me_unblock
        ProfileActionButtonSelector.Notifications -> R.string.notifications
    }
}

/**
 * Blocked and Unblock use a white container, which their colored outline and text stand out
 * against. All Duel states share surface3.
 */
fun containerColorSelector(profileButtonSelector: ProfileActionButtonSelector): Color {
    return when (profileButtonSelector) {
        is ProfileActionButtonSelector.AddFriend -> {
            when (profileButtonSelector) {
                is ProfileActionButtonSelector.AddFriend.Init -> sevenColorScheme.primary
                is ProfileActionButtonSelector.AddFriend.Pending -> sevenColorScheme.primary
                is ProfileActionButtonSelector.AddFriend.Accept -> sevenColorScheme.primary
                is ProfileActionButtonSelector.AddFriend.Friends -> sevenColorScheme.surface3
            }
        }
        is ProfileActionButtonSelector.Duel -> sevenColorScheme.surface3
        ProfileActionButtonSelector.FriendsList -> sevenColorScheme.primary
        ProfileActionButtonSelector.Blocked -> Color.White
        ProfileActionButtonSelector.Unblock -> Color.White
        ProfileActionButtonSelector.Notifications -> sevenColorScheme.surface3
    }
}

/**
 * A nullable tint; every Duel state returns null, while the other states have explicit colors.
 */
fun tintIconColorSelector(profileButtonSelector: ProfileActionButtonSelector): Color? {
    return when (profileButtonSelector) {
        is ProfileActionButtonSelector.AddFriend -> {
            when (profileButtonSelector) {
                is ProfileActionButtonSelector.AddFriend.Init -> Color.White
                is ProfileActionButtonSelector.AddFriend.Pending -> Color.White
                is ProfileActionButtonSelector.AddFriend.Accept -> Color.White
                is ProfileActionButtonSelector.AddFriend.Friends -> sevenColorScheme.primary
            }
        }
        is ProfileActionButtonSelector.Duel -> null
        ProfileActionButtonSelector.FriendsList -> Color.White
        ProfileActionButtonSelector.Blocked -> Color(0xFF8E8E93)
        ProfileActionButtonSelector.Unblock -> Color(0xFFFF3B30)
        ProfileActionButtonSelector.Notifications -> sevenColorScheme.primary
    }
}

/**
 * This color is used for the label and also as the outline for Blocked and Unblock. Duel Init and
 * Dueling get black text, and Duel Pending and Accept get the primary color.
 */
fun tintTextColorSelector(profileButtonSelector: ProfileActionButtonSelector): Color {
    return when (profileButtonSelector) {
        is ProfileActionButtonSelector.AddFriend -> {
            when (profileButtonSelector) {
                is ProfileActionButtonSelector.AddFriend.Init -> Color.White
                is ProfileActionButtonSelector.AddFriend.Pending -> Color.White
                is ProfileActionButtonSelector.AddFriend.Accept -> Color.White
                is ProfileActionButtonSelector.AddFriend.Friends -> sevenColorScheme.primary
            }
        }
        is ProfileActionButtonSelector.Duel -> {
            when (profileButtonSelector) {
                is ProfileActionButtonSelector.Duel.Init -> Color.Black
                is ProfileActionButtonSelector.Duel.Pending -> sevenColorScheme.primary
                is ProfileActionButtonSelector.Duel.Accept -> sevenColorScheme.primary
                is ProfileActionButtonSelector.Duel.Dueling -> Color.Black
            }
        }
        ProfileActionButtonSelector.FriendsList -> Color.White
        ProfileActionButtonSelector.Blocked -> Color(0xFF8E8E93)
        ProfileActionButtonSelector.Unblock -> Color(0xFFFF3B30)
        ProfileActionButtonSelector.Notifications -> sevenColorScheme.primary
    }
}

/**
 * These are the colors the animated border cycles through, used only for the Dueling state. The
 * list is a public top-level value in this package.
 */
val borderColors = listOf(Color(0xFFFF8A00), Color(0xFFFED596), Color(0xFF007AFF), Color(0xFF85BFFF), Color(0xFFFFFFFF))
