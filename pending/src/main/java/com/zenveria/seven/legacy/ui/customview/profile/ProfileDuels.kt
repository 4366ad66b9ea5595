/*
 * Renders a profile section of one-on-one duels: a title, then a horizontally scrolling row with
 * one card per challenge. Each card shows either an avatar row for the viewer (when the challenge
 * says who leads) or a two-colour points bar, then an avatar row for the friend when a last name
 * is present. The click callbacks and the single imageUrl pass unchanged from ProfileDuels through
 * DuelItem to each card and avatar. No state is kept, so every card is rebuilt from the challenge
 * list on each composition.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.compose.extensions.widthPercentage
import com.zenveria.seven.legacy.ui.customview.common.CircleWithGradientBorder
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.duelProfileName
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.surface5
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.textLightTertiary

import timber.log.Timber

/**
 * Shows one example challenge inside the app theme and sends both click callbacks to Timber logs,
 * so the cards can be checked without real data.
 */
@Preview
@Composable
private fun PreviewProfileDuels() {
    SevenTheme {
        ProfileDuels(
            challenges = listOf(ROOneOnOneChallenge.exampleObject),
            imageUrl = "https://images.example/avatar.png",
            onChallengeClick = { challenge ->
                Timber.i("Preview onChallengeClick: ${challenge.friendLastName}")
            },
            onNameClick = { name ->
                Timber.i("Preview onNameClick: $name")
            }
        )
    }
}

/**
 * With the default empty list only the header is drawn. onNameClick has no default, so callers
 * must supply it.
 */
@Composable
fun ProfileDuels(
    modifier: Modifier = Modifier,
    challenges: List<ROOneOnOneChallenge> = emptyList(),
    onChallengeClick: (ROOneOnOneChallenge) -> Unit = {},
    onNameClick: (String) -> Unit,
    imageUrl: String? =null,
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DuelHeader(
            modifier = Modifier
                .fillMaxWidth()
                .defaultHorizontalPadding()
        )

        // The 20dp content padding insets the first and last cards from the screen edges, while
        // scrolled cards can still move through that padding.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            contentPadding = PaddingValues(horizontal = 20.dp)
        ) {
            // No key is given, so each card is tracked by its position in the list.
            items(challenges) { challenge ->
                DuelItem(
                    modifier = if (challenges.size == 1) {
                        Modifier.widthPercentage(percentage = 95)
                    } else {
                        Modifier.width(IntrinsicSize.Min)
                    },
                    challenge = challenge,
                    onChallengeClick = onChallengeClick,
                    onNameClick = onNameClick,
                    imageUrl = imageUrl
                )
            }
        }
    }
}

@Composable
fun DuelHeader(modifier: Modifier){
    Text(
        text = stringResource(id = R.string.duels),
        modifier = modifier,
        style = MaterialTheme.typography.titleLarge
    )
}

@Composable
fun DuelItem(
    modifier: Modifier,
    challenge: ROOneOnOneChallenge,
    onChallengeClick: (ROOneOnOneChallenge) -> Unit = {},
    onNameClick: (String) -> Unit,
    imageUrl: String? = null
) {
    // Padding comes before clickable, so the 16dp gap to the next card is outside the click area.
    Card(
        modifier = modifier
            .padding(end = 16.dp)
            .clickable {
                onChallengeClick(challenge)
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = sevenColorScheme.surface2)
    ) {
        // Copying the property into a local val lets the null check smart-cast it. A non-null
        // value picks the avatar row and becomes isLeading, and null picks the points bar.
        val weOneDuel = challenge.weOneDuel
        if (weOneDuel != null) {
            UserDuel(
                name = "sample_user",
                isLeading = weOneDuel,
                imageUrl = imageUrl ?: "",
                wins = 5,
                onAvatarClick = onNameClick
            )
        } else {
            // Both point values are converted with toInt, because the bar uses them directly as
            // layout weights.
            UsersDuelProgress(
                leftWeight = challenge.challengerPoints.toInt(),
                rightWeight = challenge.challengeePoints.toInt(),
            )
        }
        // The friend row appears only when friendLastName is non-null. Its count comes from
        // challengePoints, and isLeading is false, so its border always uses the two-colour
        // gradient.
        challenge.friendLastName?.let {
            UserDuel(
                name = it,
                isLeading = false,
                imageUrl = imageUrl ?: "",
                wins = challenge.challengePoints.toInt(),
                onAvatarClick = onNameClick
            )
        }
    }
}

/**
 * The modifier parameter is applied to the inner text Column, not the outer Row. A null
 * onAvatarClick is passed through unchanged to ProfileImage.
 */
@Composable
fun UserDuel(modifier: Modifier = Modifier, name: String, imageUrl: String, wins: Int, isLeading: Boolean = true, onAvatarClick: ((String) -> Unit)?,) {
    Row (
        modifier = Modifier.padding(top = 10.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleWithGradientBorder(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Top),
            borderWidth = 2.dp,
            colors = if (isLeading) {
                listOf(
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.primary,
                )
            } else {
                listOf(
                    Color(0xFFFF9C27),
                    Color(0xFFFF4130),
                )
            }
        ) {
            ProfileImage(
                onAvatarClick = onAvatarClick,
                imageUrl = imageUrl
            )
        }
        Column(
            modifier = modifier.padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                color = MaterialTheme.colorScheme.textLightPrimary,
                style = MaterialTheme.typography.duelProfileName
            )
            // The count is written with an X after it, so wins = 5 shows as "5 X".
            Text(
                text = "$wins X",
                color = MaterialTheme.colorScheme.textLightTertiary ,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Draws one 8dp rounded track in which the two segments split the width by their weights. Left 3
 * and right 1 give 75 and 25 percent. Compose rejects a weight of zero or less, so such a segment
 * is left out entirely. When both weights are zero or less, only the surface5 track remains.
 */
@Composable
fun UsersDuelProgress(
    leftWeight: Int,
    rightWeight: Int,
    modifier: Modifier = Modifier,
) {
        // Container for the horizontal bar
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(50))
                .background(MaterialTheme.colorScheme.surface5),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left segment (Blue)
            if (leftWeight > 0) {
                // fillMaxSize gives the segment the track's full 8dp height, and weight alone
                // decides its share of the width.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(leftWeight.toFloat())
                        .background(Brush.linearGradient(listOf(Color(0xFF1AC8FF), Color(0xFF0D75FF))))
                )
            }

            // Right segment (Orange)
            if (rightWeight > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(rightWeight.toFloat())
                        .background(Brush.linearGradient(listOf(Color(0xFFFF9C27), Color(0xFFFF3B2F))))
                )
            }
        }
}
