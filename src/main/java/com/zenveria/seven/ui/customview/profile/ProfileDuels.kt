/*
 * Renders a profile's duels section: a title followed by a horizontally scrolling row of cards,
 * one per one-on-one challenge. ProfileDuels lays out the header and a LazyRow, and
 * populateLazyRow emits one DuelItem per challenge into that row's scope. Each DuelItem is a
 * clickable card whose content shows a timestamp row, two UserDuel entries and a UsersDuelProgress
 * bar for that challenge. The challenge-click and image-click callbacks and profileName are passed
 * down unchanged through every layer. profileName decides which participant is labelled with the
 * "me" string and which one comes first.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.compose.extensions.widthPercentage
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.duelProfileName
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.surface5
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.legacy.ui.customview.common.CircleWithGradientBorder

/**
 * Splits the bar between the two counts by using each count as a Compose weight, so each segment's
 * width is its count divided by their sum. For example, from = 3 and to = 1 gives 3/4 of the width
 * in blue and 1/4 in orange. When both counts are zero or below, no segment is drawn and only the
 * surface5 track shows.
 */
@Composable
fun UsersDuelProgress(completedFrom: Int, completedTo: Int, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .height(8.dp)
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.surface5)
    ) {
        // The guard is required because Modifier.weight rejects a weight that is not positive. A
        // zero count therefore drops its segment, and the other segment takes the full width.
        if (completedFrom > 0) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight((completedFrom.toFloat()))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF1AC8FF),
                                Color(0xFF0D75FF)
                            )
                        )
                    )
            )
        }

        // Declared after the "from" box, so the orange segment always sits to the right of the
        // blue one.
        if (completedTo > 0) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight((completedTo.toFloat()))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFF9C27),
                                Color(0xFFFF3B2F)
                            )
                        )
                    ),
            )
        }
    }
}

/**
 * Previews only the theme and an empty Surface; no duel content is rendered.
 */
@Preview(showBackground = true)
@Composable
fun PreviewProfileDuels() {
    SevenTheme {
        Surface {
        }
    }
}

/**
 * Receives the LazyListScope as an argument so a LazyRow builder can hand itself over with `this`.
 * The width branch tests the size of the whole list, so every item in one call uses the same
 * sizing. An empty list emits no items.
 */
internal fun populateLazyRow(list: List<ROOneOnOneChallenge>, onChallengeClick: (ROOneOnOneChallenge) -> Unit, onProfileImageClick: (String) -> Unit, profileName: String?, lazyListScope: LazyListScope) {
    lazyListScope.items(list) { challenge ->
        DuelItem(
            modifier = if (list.size == 1) {
                Modifier.widthPercentage(percentage = 95) // Nearly full width when only one item exists
            } else {
                Modifier.width(IntrinsicSize.Min) // Default behavior
            },
            challenge = challenge,
            onChallengeClick = onChallengeClick,
            onProfileImageClick = onProfileImageClick,
            profileName = profileName
        )
    }
}

/**
 * The header is padded on its own, while the cards are inset through the LazyRow's contentPadding.
 * This lets cards scroll up to the screen edges, yet the first and last card still rest 20dp from
 * them. The challenge-click callback defaults to a no-op, but the image-click callback must be
 * supplied.
 */
@Composable
fun ProfileDuels(modifier : Modifier = Modifier, challenges: List<ROOneOnOneChallenge> = emptyList(),
                 onChallengeClick: (ROOneOnOneChallenge) -> Unit = {},
                 onProfileImageClick : (imageUrl : String) -> Unit,
                 profileName: String? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        DuelHeader(modifier = Modifier.fillMaxWidth().defaultHorizontalPadding())
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // `this` is the LazyRow's LazyListScope, which populateLazyRow fills with DuelItem
            // entries.
            populateLazyRow(
                challenges,
                onChallengeClick,
                onProfileImageClick,
                profileName,
                this
            )
        }
    }
}

@Composable
fun DuelHeader(
    modifier: Modifier
) {
    Text(
        text = stringResource(R.string.duels),
        style = MaterialTheme.typography.titleLarge,
        modifier = modifier,
    )
}

/**
 * The end padding is applied before clickable, so the 16dp gap after each card is spacing that
 * does not respond to taps. That gap also follows the last card and adds to the row's 20dp end
 * content padding.
 */
@Composable
fun DuelItem(modifier: Modifier,
             challenge: ROOneOnOneChallenge,
             onChallengeClick: (ROOneOnOneChallenge) -> Unit = {},
             onProfileImageClick : (imageUrl : String) -> Unit,
                profileName: String? = null
) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = sevenColorScheme.surface2,
        ),
        shape = RoundedCornerShape(12.dp),
        modifier = modifier
            .padding(end = 16.dp)
            .clickable { onChallengeClick(challenge) }
    ) {
        // Card's content lambda runs in a ColumnScope, which is what lets the ColumnScope
        // extension DuelItemContent be called here.
        DuelItemContent(challenge, profileName, onProfileImageClick)
    }
}

@Composable
private fun ColumnScope.DuelItemContent(challenge: ROOneOnOneChallenge, profileName: String?, onProfileImageClick: (imageUrl: String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 10.dp)
    ) {
        Row (
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 6dp end padding sits inside the 24dp size, so the icon itself is drawn in an
            // 18dp-wide area beside the timestamp.
            Icon(
                painter = painterResource(id = R.drawable.icon_events_broadcast),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 6.dp)
                    .align(Alignment.CenterVertically),
                tint = MaterialTheme.colorScheme.textLightTertiary,
            )
            // The label text comes from the challenge itself and needs the current Context to be
            // built.
            Text(
                text = challenge.getTimestampLabel(LocalContext.current),
                color = MaterialTheme.colorScheme.textLightTertiary,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
        }
        // The 270dp floor keeps this row from collapsing. Because cards in a multi-item row are
        // sized with IntrinsicSize.Min, it also sets the smallest width such a card can take.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(space = SevenSpacing.XXLarge),
            modifier = Modifier
                .widthIn(min = 270.dp)
        ) {
            // When the "to" participant matches profileName, that side is shown first with the
            // "me" label and the highlighted ring, and the challenger comes second. Otherwise the
            // "from" side comes first and stays highlighted even when it is not the current
            // profile.
            if (challenge.isToProfileMe(profileName)) {
                UserDuel(
                    name =  stringResource(R.string.me),
                    picture = challenge.toProfilePicture,
                    workoutCount = challenge.numWorkoutCompletedTo,
                    onProfileClick = onProfileImageClick,
                )
                // fromProfilePicture can be null and UserDuel takes a non-null String, so a null
                // is replaced before it is passed on.
                UserDuel(
                    name =  challenge.fromFirstName,
                    picture = challenge.fromProfilePicture ?: "",
                    workoutCount = challenge.numWorkoutCompletedFrom,
                    isHighlighted = false,
                    onProfileClick = onProfileImageClick,
                )
            } else {
                // Only the label changes here; the picture and count still come from the "from"
                // fields.
                val name = if (challenge.isFromProfileMe(profileName)) stringResource(R.string.me) else challenge.fromFirstName
                UserDuel(
                    name = name,
                    picture = challenge.fromProfilePicture ?: "",
                    workoutCount = challenge.numWorkoutCompletedFrom,
                    onProfileClick = onProfileImageClick,
                )
                UserDuel(
                    name =  challenge.toFirstName,
                    picture = challenge.toProfilePicture,
                    workoutCount = challenge.numWorkoutCompletedTo,
                    isHighlighted = false,
                    onProfileClick = onProfileImageClick,
                )
            }
        }
        // The bar always receives the counts in from/to order, whichever participant was listed
        // first above.
        UsersDuelProgress(completedFrom = challenge.numWorkoutCompletedFrom, completedTo = challenge.numWorkoutCompletedTo)
    }
}

/**
 * A highlighted entry gets a uniform primary-colour ring, built by listing the same colour twice
 * as the gradient. A non-highlighted entry gets an orange-to-red gradient ring. The count is shown
 * as the number followed by " X", for example "4 X".
 */
@Composable
private fun UserDuel(modifier: Modifier = Modifier, name : String, picture: String, workoutCount : Int, isHighlighted: Boolean = true, onProfileClick: (imageUrl: String) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .padding(top = 10.dp, bottom = 8.dp)
    ) {
        val colors = if (isHighlighted) listOf(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.primary
        ) else listOf(
            Color(0xFFFF9C27),
            Color(0xFFFF4130)
        )
        CircleWithGradientBorder(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Top),
            borderWidth = 2.dp,
            colors = colors
        ) {
            // The avatar is placed inside the 40dp bordered circle and handles the tap itself.
            UserDuelAvatar(onProfileClick, picture)
        }
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 4.dp)
        ) {
            Text(
                text = name,
                color = MaterialTheme.colorScheme.textLightPrimary,
                style = MaterialTheme.typography.duelProfileName
            )
            Text(
                text = "$workoutCount X",
                color = MaterialTheme.colorScheme.textLightTertiary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * fillMaxSize makes the tap target cover the whole area inside the ring. On a tap, the callback
 * receives the picture string this entry was given, not a profile identifier.
 */
@Composable
private fun UserDuelAvatar(onProfileImageClick: (imageUrl: String) -> Unit, picture: String) {
    UserAvatar(modifier = Modifier
        .fillMaxSize()
        .clickable {
            onProfileImageClick(picture)
        }, picture)
}
