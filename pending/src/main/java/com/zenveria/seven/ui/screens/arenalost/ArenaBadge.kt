/*
 * Renders an arena medal badge with a day count over it. Each badge picks a drawable and a text
 * colour by comparing days against the Arena tier thresholds, then centres the number over the
 * image. ArenaBadge scales its text to whatever size its modifier gives, while ArenaBadge150 uses
 * a fixed 150 dp image and fixed text sizes. Both convert the text size through dpToSp.
 */
package com.zenveria.seven.ui.screens.arenalost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.ui.dialog.themeColors

@Composable
fun ArenaBadge(
    modifier: Modifier = Modifier,
    days: Int
) {
    // Branches are tested in order, so the tier is the first threshold that days falls below, and
    // negative days land on bronze. Days at or above daysCount get the won image and transparent
    // text, which hides the number.
    val pair = when {
        days < Arena.daysForSilver -> R.drawable.ic_journey_arena_bronze to Color(0xFFB45800)
        days < Arena.daysForGold -> R.drawable.ic_journey_arena_silver to Color(0xFF8E90A6)
        days < Arena.daysCount -> R.drawable.ic_journey_arena_gold to Color(0xFFE97E00)
        else -> R.drawable.ic_journey_arena_won to Color.Transparent
    }

    // TopStart is the Box default, but each child overrides it with align(Center).
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Image(
            painter = painterResource(id = pair.first),
            contentDescription = "",
            modifier = Modifier.fillMaxSize().align(Alignment.Center)
        )

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)
                .align(Alignment.Center)
        ) {
            // maxWidth is measured after the 10 dp padding. A 70 dp badge leaves 50 dp, so 12 days
            // gives 50 / 2 = 25 dp and 5 days gives 50 / 1.6 = 31.25 dp. Three-digit values still
            // use the divisor 2.
            val fontSize = maxWidth / (if (days >= 10) 2f else 1.6f)
            Text(
                text = "$days",
                modifier = Modifier
                    .align(Alignment.Center),
                color = pair.second,
                fontSize = dpToSp(dp = fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun ArenaBadge150(
    modifier: Modifier = Modifier,
    days: Int
) {
    val pair = when {
        days < Arena.daysForSilver -> R.drawable.ic_icon_arena_medal_bronze to Color(0xFFB45800)
        days < Arena.daysForGold -> R.drawable.ic_icon_arena_medal_silver to Color(0xFF8E90A6)
        days < Arena.daysCount -> R.drawable.ic_icon_arena_medal_gold to Color(0xFFE97E00)
        else -> R.drawable.ic_journey_arena_won to Color.Transparent
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // The image is always 150 dp, whatever size the modifier gives the Box.
        Image(
            painter = painterResource(id = pair.first),
            contentDescription = "",
            modifier = Modifier.size(150.dp).align(Alignment.Center)
        )

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)
                .align(Alignment.Center)
        ) {
            // These sizes are fixed rather than derived from maxWidth, so the text does not follow
            // the Box size.
            val fontSize = if (days >= 10) 55.dp else 65.dp
            Text(
                text = "$days",
                modifier = Modifier
                    .align(Alignment.Center),
                color = pair.second,
                fontSize = dpToSp(dp = fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Preview
@Composable
fun ArenaBadgePreviewBronze() =
    MaterialTheme(colors = themeColors) {
        // Which tier each preview shows depends on the Arena threshold values, not on the
        // preview's name.
        ArenaBadge(modifier = Modifier.size(70.dp), days = 12)
    }

@Preview
@Composable
fun ArenaBadgePreviewSilver() =
    MaterialTheme(colors = themeColors) {
        ArenaBadge(modifier = Modifier.size(70.dp), days = 20)
    }

@Preview
@Composable
fun ArenaBadgePreviewGold() =
    MaterialTheme(colors = themeColors) {
        ArenaBadge(modifier = Modifier.size(70.dp), days = 30)
    }

@Preview
@Composable
fun ArenaBadgePreviewChampion() =
    MaterialTheme(colors = themeColors) {
        ArenaBadge(modifier = Modifier.size(70.dp), days = 31)
    }

/**
 * This reads LocalDensity, so it can only be called during composition. toSp divides by the font
 * scale, so the text ends up at the given dp size in pixels whatever the system font scale.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit {
    return with (LocalDensity.current) {
        dp.toSp()
    }
}
