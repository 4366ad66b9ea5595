/*
 * Draws an arena medal whose image and number colour come from comparing a day count with the
 * Arena thresholds, with the count written over the image. ArenaBadge stretches the image to fill
 * the area given by its modifier. ArenaBadge150 uses medal icons drawn at a fixed 150dp instead.
 * dpToSp converts a Dp to sp with the current composition's density.
 */
package com.zenveria.seven.legacy.ui.customview.arena

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.getDaysCount
import com.zenveria.seven.legacy.model.entities.getDaysForGold
import com.zenveria.seven.legacy.model.entities.getDaysForSilver
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver

@Composable
fun ArenaBadge(modifier: Modifier = Modifier, count: Int) {

    // Branches are tested in order with strict less-than, so a count equal to getDaysForSilver()
    // falls through to silver. A count at or above getDaysCount() shows the won image with
    // transparent text, which hides the number.
    val textColorPair = when {
        count < Arena.getDaysForSilver() -> R.drawable.ic_journey_arena_bronze to Color(0xFFB45800)
        count < Arena.getDaysForGold() -> R.drawable.ic_journey_arena_silver to Color(0xFF8E90A6)
        count < Arena.getDaysCount() -> R.drawable.ic_journey_arena_gold to Color(0xFFE97E00)
        else -> R.drawable.ic_journey_arena_won to Color.Transparent
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // The image fills the whole badge and is centred, so it sits behind the number drawn after
        // it.
        Image(
                painter = painterResource(id = textColorPair.first),
                contentDescription = "",
                modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                )

        // Text has no alignment of its own, so it sits at the top-start corner of this box, 10dp
        // in from the badge edge.
        BoxWithConstraints(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(10.dp)
                        .align(Alignment.Center),
                content = {
                    Text(
                            text = count.toString(),
                            color = textColorPair.second)
                }
        )
    }
}


/**
 * Uses the same thresholds as ArenaBadge, but medal icons for the first three tiers. The text box
 * still fills the modifier, so where the number appears depends on the modifier's size, not on the
 * 150dp image.
 */
@Composable
fun ArenaBadge150(modifier: Modifier = Modifier, count: Int) {

    val textColorPair = when {
        count < Arena.getDaysForSilver() -> R.drawable.ic_icon_arena_medal_bronze to Color(0xFFB45800)
        count < Arena.getDaysForGold() -> R.drawable.ic_icon_arena_medal_silver to Color(0xFF8E90A6)
        count < Arena.getDaysCount() -> R.drawable.ic_icon_arena_medal_gold to Color(0xFFE97E00)
        else -> R.drawable.ic_journey_arena_won to Color.Transparent
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Image(
                painter = painterResource(id = textColorPair.first),
                contentDescription = "",
                modifier = Modifier
                        .size(150.dp)
                        .align(Alignment.Center)
                )

        BoxWithConstraints(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(10.dp)
                        .align(Alignment.Center),
                content = {
                    Text(
                            text = count.toString(),
                            color = textColorPair.second)
                }
        )
    }
}

/**
 * Reads LocalDensity, so it must be called inside a composition. toSp divides by the font scale,
 * so 15.dp becomes 10.sp at a fontScale of 1.5.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }
