/*
 * Renders one activity-feed entry in Jetpack Compose: a header with the author's avatar, name,
 * club badge, relative time and handle; a body supplied by the caller; a bar of reaction and
 * comment buttons with a badge of reaction types; an optional footer; a short comment preview; and
 * a divider. FeedItem assembles these pieces and routes every tap through one onItemClick
 * callback, tagged with a FeedItemClickAction (or null for a tap on the body), so the caller
 * decides what each gesture does. The helper composables keep no data of their own; they read
 * everything from ROFeedItem, ROComment and the FeedItemData reaction and comment summaries. The
 * only local state lives in FeedItemReaction, which records the current press on the reaction
 * button so a long click can end its pressed indication.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.compose.extensions.clickableWithOpaqueText
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.ui.theme.SevenSize
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.backgroundQuaternary
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.textLightSecondary

import kotlinx.coroutines.launch

/**
 * Lays out one feed entry top to bottom and turns each sub-composable's callback into an
 * onItemClick call carrying the item and the matching action. The caller's modifier is not set on
 * the outer column; it is handed to the header, the reaction row and the footer text, so anything
 * it adds appears on each of those.
 */
@Composable
fun FeedItem(
    item: ROFeedItem,
    reactions: FeedItemData.Reactions,
    comments: FeedItemData.Comments,
    modifier: Modifier = Modifier,
    footer: String? = null,
    hideDivider: Boolean = false,
    onItemClick: (ROFeedItem, FeedItemClickAction?) -> Unit,
    content: @Composable () -> Unit
) {
    // Horizontal padding of 20dp and a 24dp top gap separate entries; there is no bottom padding
    // here, so the space below comes from the reaction row, footer, comment preview and divider.
    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 24.dp,
            end = 20.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FeedItemHeader(item, {
            onItemClick(item, FeedItemClickAction.HeaderClicked)
        }, modifier)
        // Taps on the caller's content report a null action, which tells onItemClick the body
        // itself was tapped rather than a specific control.
        Box(
            modifier = Modifier.clickableWithOpaqueText({ onItemClick(item, null) }),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }

        // The four reaction-row callbacks map in order to ReactClicked for a tap on the reaction
        // button, ReactLongClicked for a long press on it, ReactionsClicked for the badge and
        // CommentsClicked for the comment button.
        FeedItemReaction(
            reactions = reactions,
            comments = comments,
            modifier = modifier.padding(bottom = 8.dp),
            onPrimaryClick = {
                onItemClick(item, FeedItemClickAction.ReactClicked)
            },
            onSecondaryClick = {
                onItemClick(item, FeedItemClickAction.ReactLongClicked)
            },
            onTertiaryClick = {
                onItemClick(item, FeedItemClickAction.ReactionsClicked)
            },
            onQuaternaryClick = {
                onItemClick(item, FeedItemClickAction.CommentsClicked)
            },
        )
        // The footer is drawn only when non-null; inside run the receiver is the same string, so
        // text = footer reads the captured parameter.
        footer?.run {
            Text(
                text = footer,
                modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The preview block and its "view comments" link are skipped entirely when there are no
        // sneak-peek comments, even if numberOfComments is positive. A tap here reports the same
        // CommentsClicked action as the comment button.
        if (comments.sneakPeekComments.isNotEmpty()) {
            FeedItemSneakComment(comments.sneakPeekComments, comments.numberOfComments, onClick = {
                onItemClick(item, FeedItemClickAction.CommentsClicked)
            })
        }

        if (!hideDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(top = 4.dp),
                thickness = 0.5.dp,
                color = sevenColorScheme.backgroundQuaternary
            )
        }
    }
}

/**
 * Draws one preview comment as a single paragraph: the author's full name in semi-bold (W600) plus
 * a space, then the comment body in regular weight, so a long body wraps under the name.
 */
@Composable
fun FeedItemCommentItem(comment: ROComment) {
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
            append(comment.profile.fullName + " ")
        }
        append(comment.body.content)
    }
    Text(
        text = annotatedString,
        color = colorResource(id = R.color.black),
        fontSize = 13.sp,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
    )
}

/**
 * Wraps body content in a Card with a 12dp top gap; the clip with the same 12dp rounding cuts the
 * content to the card's corners.
 */
@Composable
fun FeedItemContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit) {
    Card(modifier = modifier
        .padding(top = 12.dp)
        .clip(RoundedCornerShape(12.dp))) {
        content()
    }
}


@Composable
fun FeedItemHeader(
    item: ROFeedItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height, so
    // the avatar and the text column share one height.
    Row(
        modifier = modifier.clickableWithOpaqueText(onClick).height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(
            Modifier.size(SevenSize.activityFeedIconSize),
            item.profile.profilePicture
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = SevenSpacing.xSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name block all the width the time text does not need, which
                // keeps the time pinned to the end of the line.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.profile.fullName,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The small club icon appears only when isClubMember returns true and is
                    // decorative, so it has no content description.
                    if (item.profile.isClubMember()) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_seven_club_small),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(14.dp)
                        )
                    }
                }
                // A null result from getTimeAgo is replaced so the Text still composes with a
                // string.
                Text(
                    text = item.activity.getTimeAgo(LocalContext.current, false) ?: "",
                    color = colorResource(id = R.color.text_color_tertiary),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Text(
                text = "@${item.profile.username}",
                color = sevenColorScheme.textLightSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * On the start side sit the user's own reaction button and the comment button, and on the end side
 * ReactionsBadge. The primary and secondary callbacks both come from the reaction button (tap and
 * long press); the tertiary goes to the badge and the quaternary to the comment button.
 */
@Composable
fun FeedItemReaction(
    reactions: FeedItemData.Reactions,
    comments: FeedItemData.Comments,
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    onQuaternaryClick: () -> Unit
) {
    // The scope follows this composable's lifetime and is used only to emit the cancel interaction
    // from the non-suspending onLongClick callback.
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    // Holds the last Press seen on interactionSource; it is null whenever no press is in progress.
    var pressInteraction by remember { mutableStateOf<PressInteraction.Press?>(null) }
    // Keep track of the current press so it can be cancelled after a long click
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressInteraction = interaction
                is PressInteraction.Release, is PressInteraction.Cancel -> pressInteraction = null
            }
        }
    }

    // Fixed 48dp height; SpaceBetween pushes the badge to the end of the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button pads its icon by SevenSpacing.small to enlarge the touch target; shifting
        // the group left by the same amount lines the first icon's visible edge up with the
        // content above.
        Row(
            modifier = Modifier.offset(x = -(SevenSpacing.small)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // combinedClickable shares interactionSource with the collector above, which is what
            // lets onLongClick find the active Press.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                        onClick = onPrimaryClick,
                        onLongClick = {
                            onSecondaryClick()
                            coroutineScope.launch {
                                // Emitting Cancel for the stored Press ends the indication's
                                // pressed state once the long click has fired; emit suspends,
                                // hence the launch.
                                pressInteraction?.let { interactionSource.emit(PressInteraction.Cancel(it)) }
                                // Cleared right away instead of waiting for the collector to
                                // receive the Cancel it was just sent.
                                pressInteraction = null
                            }
                        }
                    )
                    .padding(SevenSpacing.small),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(
                        id = when (reactions.userReaction) {
                            ROReactionType.LIKE -> R.drawable.reaction_like
                            ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                            ROReactionType.FIRE -> R.drawable.reaction_fire
                            ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                            ROReactionType.HOT_FACE -> R.drawable.reaction_hot
                            else -> R.drawable.icon_not_liked
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(SevenSize.iconDefaultSize)
                )
            }
            // The extra -xSmall offset pulls the comment button closer to the reaction button.
            Box(
                modifier = Modifier
                    .offset(x = -(SevenSpacing.xSmall))
                    .clip(CircleShape)
                    .clickable(onClick = onQuaternaryClick)
                    .padding(SevenSpacing.small),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(
                        id = if (comments.numberOfComments > 0) R.drawable.icon_comment_fill
                        else R.drawable.icon_comment
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(SevenSize.iconDefaultSize)
                )
            }
        }
        ReactionsBadge(reactions = reactions, onClick = onTertiaryClick)
    }
}

/**
 * Previews comments beside a 4dp accent bar, then a "view N comments" link when there are more
 * than two. The whole block is one tap target that calls onClick.
 */
@Composable
fun FeedItemSneakComment(
    comments: List<ROComment?>,
    numberOfComments: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.clickableWithOpaqueText(onClick).padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier is applied again to this inner row as well as to the outer column.
        // IntrinsicSize.Min lets the divider, which fills the maximum height, grow to exactly the
        // height of the comment column.
        Row(
            modifier = modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SevenVerticalDivider(
                thickness = 4.dp,
                color = colorResource(R.color.accent_color)
            )
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // Null entries in the list are skipped, so a list of three with one null draws two
                // comments.
                comments.forEach {
                    if (it != null) {
                        FeedItemCommentItem(comment = it)
                    }
                }
            }
        }

        // The link appears only above two comments: numberOfComments = 5 shows the string with 5
        // as its format argument, while 2 shows no link.
        if (numberOfComments > 2) {
            Text(
                text = stringResource(R.string.view_num_comments, numberOfComments),
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(R.color.accent),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Draws nothing when count is zero or less. Otherwise it draws one 24dp icon per entry in
 * reactionTypes, in list order, plus the total when it exceeds one: count 1 shows only the icons,
 * count 3 shows the icons and "3".
 */
@Composable
fun ReactionsBadge(reactions: FeedItemData.Reactions, modifier: Modifier = Modifier, onClick: () -> Unit) {
    if (reactions.count > 0) {
        Row(
            modifier = modifier.clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            reactions.reactionTypes.forEach {
                Image(
                    painter = painterResource(
                        id = when (it) {
                            ROReactionType.LIKE -> R.drawable.reaction_like
                            ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                            ROReactionType.FIRE -> R.drawable.reaction_fire
                            ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                            else -> R.drawable.reaction_hot
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
            }
            if (reactions.count > 1) {
                Text(
                    text = reactions.count.toString(),
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.text_color_tertiary),
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Vertical counterpart of a Material divider: a line of the given thickness drawn down the full
 * height available.
 */
@Composable
fun SevenVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color
) {
    // The canvas is exactly thickness wide, and drawLine centres its stroke on the x coordinate,
    // so placing it at half the thickness makes the stroke cover the whole canvas. For 4dp at
    // density 2, thickness is 8px, startX is 4px and the stroke spans 0 to 8px; in right-to-left
    // layouts size.width minus 4px also gives 4px.
    Canvas(modifier.fillMaxHeight().width(thickness)) {
        // rtl compatible
        val startX = if (layoutDirection == LayoutDirection.Ltr) {
            (0 + thickness.toPx() / 2)
        } else {
            (size.width - thickness.toPx() / 2)
        }

        drawLine(
            color = color,
            start = Offset(startX, 0f),
            end = Offset(startX, size.height),
            strokeWidth = thickness.toPx()
        )
    }
}
