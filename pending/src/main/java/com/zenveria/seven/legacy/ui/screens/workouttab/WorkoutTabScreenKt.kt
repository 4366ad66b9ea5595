package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.ui.customview.common.CircularProgressBar
import com.zenveria.seven.ui.extensions.endColor
import com.zenveria.seven.ui.extensions.iconSmall
import com.zenveria.seven.ui.extensions.startColor
import com.zenveria.seven.ui.extensions.title
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi

@Composable
fun ChallengeItemSeparator(modifier: Modifier) {
    // Alpha comes before the background, so the whole 4×26dp pill is drawn at half opacity.
    Box(
        modifier = modifier
            .alpha(0.5f)
            .height(26.dp)
            .width(4.dp)
            .background(
                color = Color(0xFFDCDDE5),
                shape = RoundedCornerShape(4.dp)
            )
    )
}

@Composable
fun ChallengeItemView(ui: ThirtyDayChallengeUi, onClickAction: (ThirtyDayChallengeType, Boolean) -> Unit) {
    Column(
        Modifier.width(100.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before the size, so the 12dp gap is added below the 100×84dp area rather
        // than taken from it.
        Box(modifier = Modifier
            .padding(bottom = 12.dp)
            .width(100.dp)
            .height(84.dp)) {
            Box(modifier = Modifier
                .size(84.dp)
                .align(Alignment.TopCenter)) {
                // Day 1 gives 0 progress, day 16 gives 15 × 3.33 / 100 = 0.4995, and a day of 0 or
                // less is clamped to 0.
                Box(modifier = Modifier
                    .size(78.dp)
                    .align(Alignment.Center)) {
                    // Progress through the 30 days, each completed day adding 3.33%
                    CircularProgressBar(
                        percentage = (maxOf(ui.day-1, 0)*3.33/100).toFloat())
                }
            }

            // The 10dp padding around the 64dp circle gives an 84dp footprint, matching the ring's
            // box, so the 78dp ring leaves a 7dp gap around the circle.
            Box(modifier = Modifier
                .align(Alignment.Center)
                .padding(10.dp)
                .size(64.dp)
                .clip(CircleShape)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(ui.challengeType.startColor()),
                            colorResource(ui.challengeType.endColor())
                        )
                    )
                )
                .clickable {
                    // Taps from this item always pass false as the second argument.
                    onClickAction(ui.challengeType, false)
                })
            Image(
                painter = painterResource(ui.challengeType.iconSmall()),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
            // The badge appears only above level 1 and sits at the bottom-end corner of the
            // 100×84dp box, overlapping the ring.
            if(ui.level > 1)
                Surface(modifier = Modifier.align(Alignment.BottomEnd), shape = CircleShape, tonalElevation = 2.dp) {
                    LevelBadgeContent(ui)
                }
        }

        Text(
            text = ui.challengeType.title(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun ChallengesView(challenges: List<ThirtyDayChallengeUi>, onClickAction: (ThirtyDayChallengeType, Boolean) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.challenges),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.spacing_16),
                bottom = 14.dp,
                start = dimensionResource(id = R.dimen.spacing_s)
            )
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // No key is given, so the row identifies items by their position in the list.
            items(challenges) { challenge ->
                ChallengeItemView(challenge, onClickAction)
            }
        }
    }
}
