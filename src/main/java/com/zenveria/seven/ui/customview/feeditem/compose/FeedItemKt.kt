/*
 * Renders one feed entry in Jetpack Compose. FeedItem stacks a header, a caller-supplied image
 * slot, a reaction row, optional text, up to two preview comments and a divider. It reports taps
 * through one onItemClicked callback tagged with a FeedItemClickAction; only the reactions badge
 * uses its own callback. The composables keep no state of their own beyond remembered interaction
 * sources, and read only the ROFeedItem and FeedItemData.Reactions they are given. FeedItemContent
 * is a separate rounded card container that FeedItem does not call itself.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.indication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.composed

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.backgroundQuaternary
import com.zenveria.seven.ui.compose.theme.badgeTitle
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.UserAvatar

// Default FeedItem layout
@Composable
fun FeedItem(
    feedItem: ROFeedItem,
    reactions: FeedItemData.Reactions,
    modifier: Modifier = Modifier,
    text: String? = null,
    inReportMode: Boolean = false,
    image: @Composable () -> Unit = {},
    onItemClicked: (ROFeedItem, FeedItemClickAction) -> Unit = { _, _ -> /* no-op */ },
    onReactionsBadgeClick: () -> Unit = { /* no-op */ },
) {
    // Set up an interaction source so we can hook the clicks (e.g. display a ripple on click):
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier is not applied to this outer Column; it is passed separately to the
    // header, the reaction row and the text. So a modifier passed in takes effect on each of those
    // three children, not once around the whole item.
    Column(
        modifier = Modifier
            .indication(
                interactionSource,
                ripple(radius = 8.dp, color = colorResource(R.color.soft_blue))
            )
            .clickable {
                // A tap anywhere on the item that no inner clickable handles is reported as
                // ItemClicked. The header, like button and badge handle their own taps, so those
                // regions send their own actions instead.
                onItemClicked(feedItem, FeedItemClickAction.ItemClicked)
            }
            .padding(
                start = 20.dp,
                top = 24.dp,
                end = 20.dp
            ),
    ) {
        // The trailing lambda becomes onHeaderClick, so a tap on the avatar, name or time is
        // reported as HeaderClicked rather than ItemClicked.
        FeedItemHeader(feedItem, modifier) {
            onItemClicked(feedItem, FeedItemClickAction.HeaderClicked)
        }

        // The image slot defaults to an empty lambda, so with no image the reaction row sits
        // directly under the header.
        image()

        // The like button's tap and long press map to two distinct actions, ReactClicked and
        // ReactLongClicked, on the same item.
        FeedItemReaction(
            reactions = reactions,
            modifier = modifier.padding(bottom = 8.dp),
            onLikeClick = {
                onItemClicked(feedItem, FeedItemClickAction.ReactClicked)
            },
            onLikeLongClick = {
                onItemClicked(feedItem, FeedItemClickAction.ReactLongClicked)
            },
            onReactionsBadgeClick = onReactionsBadgeClick,
        )

        // A null text omits the Text entirely, including its 20.dp bottom padding.
        text?.let {
            Text(
                modifier = modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 20.dp
                ),
                text = it,
                style = sevenTypographyM3.bodySmall
            )
        }

        // FeedItemSneakComment reads commentList[0] unconditionally, so it is only called with a
        // non-null, non-empty list.
        feedItem.sneakPeekComments?.let { sneakPeek ->
            if (sneakPeek.isNotEmpty()) {
                FeedItemSneakComment(
                    commentList = sneakPeek,
                    commentCount = feedItem.numberOfComments,
                )
            }
        }

        // Report mode drops only the bottom divider; every other part of the item is still shown.
        if (!inReportMode) {
            HorizontalDivider(
                modifier = Modifier.padding(top = 4.dp),
                thickness = 0.5.dp,
                color = sevenColorScheme.backgroundQuaternary
            )
        }
    }
}

/**
 * Shows one comment as a single text run: the author's full name in semibold, then the comment
 * body in regular weight.
 */
@Composable
fun FeedItemCommentItem(comment: ROComment) {
    val content = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
            // The trailing space is inside the bold span, so the name and body stay separated
            // without a separate append.
            append("${comment.profile.fullName} ")
        }
        append(comment.body.content)
    }
    Text(
        text = content,
        color = colorResource(id = R.color.black),
        fontSize = 13.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.sp,
    )
}

/**
 * Wraps arbitrary content in a card with a 12.dp top margin and 12.dp rounded corners.
 */
@Composable
fun FeedItemContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Padding comes before clip, so the 12.dp top gap stays outside the rounded clip area and is
    // not itself rounded.
    Card(
        modifier = modifier
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(12.dp)),
    ) {
        // The Box fills the card's width and paints the surface2 background behind the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.surface2))
        ) {
            content.invoke()
        }
    }
}

/**
 * Lays out avatar, name block and relative time in one row; the whole row is a single tap target
 * with no ripple.
 */
@Composable
fun FeedItemHeader(
    feedItem: ROFeedItem,
    modifier: Modifier = Modifier,
    onHeaderClick: () -> Unit = { /* no-op */ }
) {
    // Body
    Row(
        modifier = modifier
            .clickableWithoutRipple { onHeaderClick() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Avatar
        UserAvatar(
            Modifier.size(40.dp),
            feedItem.profile.profilePicture
        )

        // Title
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = feedItem.profile.fullName,
                    color = colorResource(id = R.color.black),
                    style = sevenTypographyM3.badgeTitle
                )

                // The small club icon appears after the name only when isClubMember() returns
                // true.
                if (feedItem.profile.isClubMember()) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_seven_club_small),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(14.dp),
                        contentDescription = null
                    )
                }
            }
            // The handle is shown with a leading "@" added to the raw username.
            Text(
                text = "@${feedItem.profile.username}",
                color = colorResource(id = R.color.text_color_secondary),
                style = sevenTypographyM3.bodySmall
            )
        }

        // Time ago
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The surrounding Box takes the remaining row width, and the text is pinned to its
            // top-end corner so the time sits at the far right. A null from getTimeAgo shows as an
            // empty string.
            Text(
                modifier = Modifier.align(Alignment.TopEnd),
                text = feedItem.activity.getTimeAgo(LocalContext.current, false) ?: "",
                color = colorResource(id = R.color.text_color_tertiary),
                style = sevenTypographyM3.bodySmall,
            )
        }

    }
}

/**
 * Builds a 48.dp-high row with the current user's reaction button, a comment icon and, at the far
 * end, the reactions badge.
 */
@Composable
fun FeedItemReaction(
    reactions: FeedItemData.Reactions,
    modifier: Modifier = Modifier,
    onLikeClick: () -> Unit = { /* no-op */ },
    onLikeLongClick: () -> Unit = { /* no-op */ },
    onReactionsBadgeClick: () -> Unit = { /* no-op */ },
) {
    Row(
        modifier = modifier
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null userReaction, or any type not listed here, falls to the "not liked" icon.
        val imgRes = when (reactions.userReaction) {
            ROReactionType.LIKE -> R.drawable.reaction_like
            ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
            ROReactionType.FIRE -> R.drawable.reaction_fire
            ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
            ROReactionType.HOT_FACE -> R.drawable.reaction_hot
            else -> R.drawable.icon_not_liked
        }
        // The 32x48.dp size is the touch area. Padding applied after pointerInput shrinks only the
        // drawn image to 24x24.dp (32 minus 8 wide, 48 minus 24 tall), so the tap area stays
        // larger than the icon.
        Image(
            painter = painterResource(id = imgRes),
            contentDescription = null,
            modifier = Modifier
                .size(width = 32.dp, height = 48.dp)
                .pointerInput(Unit) {
                    // detectTapGestures tells a tap apart from a long press, so one gesture fires
                    // only one of the two callbacks, never both.
                    detectTapGestures(
                        onLongPress = {
                            onLikeLongClick()
                        },
                        onTap = {
                            onLikeClick()
                        },
                    )
                }
                .padding(
                    top = 12.dp,
                    end = 8.dp,
                    bottom = 12.dp,
                ),
        )
        // As with the like button, padding after size leaves a 24x24.dp icon inside a 40x48.dp box
        // (40 minus 16 wide, 48 minus 24 tall).
        Image(
            painter = painterResource(id = R.drawable.icon_comment),
            contentDescription = null,
            modifier = Modifier
                .size(width = 40.dp, height = 48.dp)
                .padding(
                    start = 8.dp,
                    top = 12.dp,
                    end = 8.dp,
                    bottom = 12.dp
                )
        )

        // This Box fills the rest of the row so the badge can be aligned to its end.
        Box(modifier = Modifier.fillMaxWidth(1f), contentAlignment = Alignment.TopStart) {
            ReactionsBadge(
                reactions = reactions,
                modifier = Modifier.align(Alignment.CenterEnd),
                onReactionClick = onReactionsBadgeClick,
            )
        }
    }
}

/**
 * Shows at most the first two comments beside an accent bar, plus a "view comments" link when
 * there are more than two. The caller must supply a non-empty list; an empty one fails at
 * commentList[0].
 */
@Composable
fun FeedItemSneakComment(
    modifier: Modifier = Modifier,
    commentList: List<ROComment> = emptyList(),
    commentCount: Int = 0
) {
    Column(
        modifier = modifier
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min makes the row exactly as tall as the comment column, which lets the
        // divider's fillMaxHeight match the comments instead of growing unbounded.
        Row(
            modifier = modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SevenVerticalDivider(
                thickness = 4.dp,
                color = colorResource(id = R.color.accent_color)
            )
            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // Worked case: with commentCount 5 and three comments, entries 0 and 1 are shown
                // and the link reads with 5. With commentCount 2, both comments show and there is
                // no link.
                FeedItemCommentItem(comment = commentList[0])
                if (commentList.size > 1) {
                    FeedItemCommentItem(comment = commentList[1])
                }
            }
        }
        // commentCount comes from feedItem.numberOfComments, not from commentList.size, so the
        // link depends on the server total.
        if (commentCount > 2) {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.view_num_comments, commentCount),
                color = colorResource(id = R.color.accent),
                style = sevenTypographyM3.titleMedium
            )
        }
    }
}

/**
 * Renders nothing when count is zero or negative. Otherwise it shows one 24.dp icon per entry in
 * reactionTypes, and the row is clickable as a whole.
 */
@Composable
fun ReactionsBadge(
    reactions: FeedItemData.Reactions,
    modifier: Modifier = Modifier,
    onReactionClick: () -> Unit
) {
    if (reactions.count > 0) {
        Row(
            modifier = modifier
                .clickable { onReactionClick.invoke() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Unlike the like button mapping, HOT_FACE and any unlisted or null type fall to the
            // else branch, which also shows reaction_hot.
            reactions.reactionTypes.forEach { reaction ->
                val resId = when (reaction) {
                    ROReactionType.LIKE -> R.drawable.reaction_like
                    ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                    ROReactionType.FIRE -> R.drawable.reaction_fire
                    ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                    else -> R.drawable.reaction_hot
                }

                Image(
                    painter = painterResource(id = resId),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
            }
            // With more than one reaction, show the total count:
            if (reactions.count > 1) {
                // Worked case: a count of 1 shows only the icon(s); a count of 3 adds the text "3"
                // after them.
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .align(Alignment.CenterVertically),
                    text = reactions.count.toString(),
                    color = colorResource(id = R.color.text_color_tertiary),
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Draws a vertical bar as wide as thickness and as tall as its parent allows, with rounded ends.
 */
@Composable
fun SevenVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color
) {
    Canvas(modifier
        .fillMaxHeight()
        .width(thickness)) {
        // The line is drawn at x = thickness/2 with a stroke as wide as thickness, so it spans the
        // full canvas width. For example, 4.dp at density 2 gives 8px, centred at x = 4.
        val thicknessPx = thickness.toPx()
        val startX = thicknessPx/2
        // StrokeCap.Round adds a half-thickness cap beyond each end, so the bar extends slightly
        // above 0 and below size.height.
        drawLine(
            color = color,
            start = Offset(startX, 0f),
            end = Offset(startX, size.height),
            strokeWidth = thicknessPx,
            cap = StrokeCap.Round
        )
    }
}

/**
 * composed runs this modifier in composition, which lets remember keep one interaction source for
 * each place the modifier is used.
 */
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = composed {
    then(
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null // disable the ripple effect
        ) {
            onClick()
        }
    )
}
