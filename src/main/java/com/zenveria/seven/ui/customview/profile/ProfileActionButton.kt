/*
 * Draws a full-width pill-shaped profile action button whose colors, icon, title and border all
 * come from one ProfileActionButtonSelector value, with an optional count badge over its top-end
 * corner. The composable passes the selector to the top-level lookup functions below and wires
 * their results into a Material3 Button. Clicks hand the same selector back, so one callback can
 * branch on the button's current state. Because each lookup is an exhaustive when, a new selector
 * subtype must get a branch in every one of them.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.surface3
import com.zenveria.seven.ui.viewutils.drawAnimatedBorder

/**
 * Color list passed to drawAnimatedBorder, and only for the Duel.Dueling selector.
 */
private val rainbowColors = listOf(
  Color(0xFFFF8A00),
  Color(0xFFFED596),
  Color(0xFF007AFF),
  Color(0xFF85BFFF),
  Color(0xFFFFFFFF)
)

/**
 * enabled goes straight to Button. A null, zero or negative badgeCount shows no badge. If no
 * selector is given, the button renders as FriendsList.
 */
@Composable
fun ProfileActionButton(
  modifier: Modifier = Modifier,
  onClick: (ProfileActionButtonSelector) -> Unit,
  enabled: Boolean = true,
  badgeCount: Int? = null,
  selector: ProfileActionButtonSelector = ProfileActionButtonSelector.FriendsList
) {
  // The outer Box takes the caller's modifier and stacks the badge over the button, with the badge
  // aligned TopEnd in the same box.
  Box(
    modifier = modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart
  ) {
    // The button's modifier starts from a fresh Modifier, so caller modifiers affect only the
    // outer Box.
    val modifiable = Modifier
      .fillMaxWidth()
      .padding(vertical = 8.dp)
      .run {
        // Duel.Dueling gets the animated border, and Blocked and Unblock get a 1dp outline in
        // their label color. Every other selector returns this unchanged. Because border follows
        // padding, the outline is drawn inside the 8dp vertical inset.
        when (selector) {
          is ProfileActionButtonSelector.Duel.Dueling -> drawAnimatedBorder(
            3.dp,
            RoundedCornerShape(50),
            rainbowColors,
            2000
          )
          is ProfileActionButtonSelector.Unblock,
          is ProfileActionButtonSelector.Blocked -> {
            border(
              width = 1.dp,
              color = tintTextColorSelector(selector),
              shape = RoundedCornerShape(50)
            )
          }
          else -> this
        }
      }
    // The container color depends on the selector. Disabled colors are left at ButtonDefaults
    // values.
    Button(
      onClick = { onClick(selector) },
      modifier = modifiable,
      enabled = enabled,
      colors = ButtonDefaults.buttonColors(containerColor = containerColorSelector(selector)),
      contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
      content = {
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
          // A null resource makes the button text-only. This happens for Blocked, Unblock and
          // AddFriend.Pending.
          val iconRes = iconSelector(selector)
          if (iconRes != null) {
            val color = tintIconColorSelector(selector)
            // Every Duel selector returns a null tint, so its icon keeps the drawable's own colors
            // instead of being recolored.
            val filter = if (color != null) ColorFilter.tint(color) else null
            Image(
              painter = painterResource(iconRes),
              contentDescription = "Button Icon",
              modifier = Modifier.size(22.dp),
              colorFilter = filter
            )
          }
          // The title is kept to one line and ellipsized when the button is too narrow.
          Text(
            text = stringResource(titleSelector(selector)),
            color = tintTextColorSelector(selector),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
          )
        }
      }
    )

    // The badge appears only for counts of 1 or more, so 0 hides it just like null does.
    if (badgeCount != null && badgeCount > 0) {
      // The modifier order builds the ring. The white border is drawn first, then a 1.5dp inset,
      // then the filled circle, so the ring surrounds the fill.
      Box(
        modifier = Modifier
          .align(Alignment.TopEnd)
          .padding(top = 2.dp, end = 0.dp)
          .border(1.5.dp, Color.White, CircleShape)
          .padding(1.5.dp)
          .background(Color(0xFFFF3B30), CircleShape),
        contentAlignment = Alignment.Center
      ) {
        val density = LocalDensity.current
        // Height of the badge text, measured after layout; sizes the spacer behind it
        val badgeSize = remember { mutableStateOf(18.dp) }
        // The square spacer gives the badge its minimum size, 4dp more than the last measured text
        // height, which makes 22dp before the first measurement. The text is centered over it.
        // When onGloballyPositioned updates badgeSize, the box recomposes, so the badge can change
        // size a frame after first layout.
        Spacer(modifier = Modifier.size(badgeSize.value + 4.dp))
        // Counts above 99 are shown as "99+": 150 shows "99+", while 7 shows "7".
        Text(
          text = if (badgeCount > 99) "99+" else "$badgeCount",
          modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 2.dp)
            .wrapContentHeight()
            .onGloballyPositioned { c -> badgeSize.value = with(density) { c.size.height.toDp() } },
          color = Color.White,
          style = MaterialTheme.typography.labelSmall
        )
      }
    }
  }

}

/**
 * Blocked and Unblock both use White. Every Duel substate shares surface3. Within AddFriend, only
 * Friends uses surface3, and the other three use primary.
 */
fun containerColorSelector(profileButtonSelector: ProfileActionButtonSelector): Color =
  when (profileButtonSelector) {
    ProfileActionButtonSelector.Blocked -> Color.White
    ProfileActionButtonSelector.FriendsList -> sevenColorScheme.primary
    ProfileActionButtonSelector.Notifications -> sevenColorScheme.surface3
    ProfileActionButtonSelector.Unblock -> Color.White
    is ProfileActionButtonSelector.AddFriend -> when (profileButtonSelector) {
      ProfileActionButtonSelector.AddFriend.Accept,
      ProfileActionButtonSelector.AddFriend.Pending,
      ProfileActionButtonSelector.AddFriend.Init -> sevenColorScheme.primary

      ProfileActionButtonSelector.AddFriend.Friends -> sevenColorScheme.surface3
    }
    is ProfileActionButtonSelector.Duel -> sevenColorScheme.surface3
  }

/**
 * A null result tells ProfileActionButton to skip the Image. AddFriend.Accept and Friends share
 * one drawable, and all Duel substates use the same icon.
 */
@DrawableRes
fun iconSelector(profileButtonSelector: ProfileActionButtonSelector): Int? =
  when (profileButtonSelector) {
    ProfileActionButtonSelector.Blocked -> null
    ProfileActionButtonSelector.Unblock -> null
    ProfileActionButtonSelector.FriendsList -> R.drawable.icon_invite_friends
    ProfileActionButtonSelector.Notifications -> R.drawable.ic_notification
    is ProfileActionButtonSelector.AddFriend -> when (profileButtonSelector) {
      ProfileActionButtonSelector.AddFriend.Accept,
      ProfileActionButtonSelector.AddFriend.Friends -> R.drawable.icon_friend_joined

      ProfileActionButtonSelector.AddFriend.Init -> R.drawable.add_friend

      ProfileActionButtonSelector.AddFriend.Pending -> null
    }
    is ProfileActionButtonSelector.Duel -> R.drawable.icon_duel_regular
  }

/**
 * A null result means no ColorFilter is applied, and only the Duel branch returns null. The
 * Blocked, Unblock, FriendsList and Notifications values match tintTextColorSelector, so the icon
 * and label share a color.
 */
fun tintIconColorSelector(profileButtonSelector: ProfileActionButtonSelector): Color? =
  when (profileButtonSelector) {
    ProfileActionButtonSelector.Blocked -> Color(0xFF8E8E93)
    ProfileActionButtonSelector.Unblock -> Color(0xFFFF3B30)
    ProfileActionButtonSelector.FriendsList -> Color.White
    ProfileActionButtonSelector.Notifications -> sevenColorScheme.primary
    is ProfileActionButtonSelector.AddFriend -> when (profileButtonSelector) {
      ProfileActionButtonSelector.AddFriend.Init,
      ProfileActionButtonSelector.AddFriend.Accept,
      ProfileActionButtonSelector.AddFriend.Pending -> Color.White

      ProfileActionButtonSelector.AddFriend.Friends -> sevenColorScheme.primary
    }
    is ProfileActionButtonSelector.Duel -> null
  }

/**
 * This also colors the Blocked and Unblock outline, so the border matches the label. The Duel
 * branch splits: Accept and Pending use primary, while Dueling and Init use Black.
 */
fun tintTextColorSelector(profileButtonSelector: ProfileActionButtonSelector): Color =
  when (profileButtonSelector) {
    ProfileActionButtonSelector.Blocked -> Color(0xFF8E8E93)
    ProfileActionButtonSelector.Unblock -> Color(0xFFFF3B30)
    ProfileActionButtonSelector.FriendsList -> Color.White
    ProfileActionButtonSelector.Notifications -> sevenColorScheme.primary
    is ProfileActionButtonSelector.AddFriend -> when (profileButtonSelector) {
      ProfileActionButtonSelector.AddFriend.Accept,
      ProfileActionButtonSelector.AddFriend.Pending,
      ProfileActionButtonSelector.AddFriend.Init -> Color.White

      ProfileActionButtonSelector.AddFriend.Friends -> sevenColorScheme.primary
    }
    is ProfileActionButtonSelector.Duel -> when (profileButtonSelector) {
      ProfileActionButtonSelector.Duel.Accept -> sevenColorScheme.primary
      ProfileActionButtonSelector.Duel.Pending -> sevenColorScheme.primary
      ProfileActionButtonSelector.Duel.Dueling -> Color.Black
      ProfileActionButtonSelector.Duel.Init -> Color.Black
    }
  }

/**
 * The returned string resource id is resolved with stringResource inside the composable.
 * FriendsList and AddFriend.Friends share R.string.friends. The accept and me_pending strings are
 * reused by both the AddFriend and Duel branches.
 */
@StringRes
fun titleSelector(profileButtonSelector: ProfileActionButtonSelector): Int =
  when (profileButtonSelector) {
    ProfileActionButtonSelector.Blocked -> R.string.me_blocked
    ProfileActionButtonSelector.Unblock -> R.string.me_unblock
    ProfileActionButtonSelector.FriendsList -> R.string.friends
    ProfileActionButtonSelector.Notifications -> R.string.notifications
    is ProfileActionButtonSelector.AddFriend -> when (profileButtonSelector) {
      ProfileActionButtonSelector.AddFriend.Init -> R.string.add_friend
      ProfileActionButtonSelector.AddFriend.Accept -> R.string.accept
      ProfileActionButtonSelector.AddFriend.Pending -> R.string.me_pending
      ProfileActionButtonSelector.AddFriend.Friends -> R.string.friends
    }
    is ProfileActionButtonSelector.Duel -> when (profileButtonSelector) {
      ProfileActionButtonSelector.Duel.Init -> R.string.duel
      ProfileActionButtonSelector.Duel.Accept -> R.string.accept
      ProfileActionButtonSelector.Duel.Pending -> R.string.me_pending
      ProfileActionButtonSelector.Duel.Dueling -> R.string.dueling
    }
  }
