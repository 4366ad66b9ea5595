/*
 * These Compose badges draw a day count in the middle of a medal image. The tier is chosen from
 * the Arena day thresholds: bronze below daysForSilver, silver below daysForGold, gold below
 * daysCount, and a won image otherwise. ArenaBadge scales the number to the width it is given.
 * ArenaBadge150 draws a fixed 150dp medal with fixed text sizes. dpToSp turns a dp length into sp
 * using the current density, so both badges size their text in dp terms.
 */
package com.zenveria.seven.ui.customview.arena

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver

@Composable
fun ArenaBadge(
    modifier: Modifier = Modifier,
    days: Int) {

    // The branches are tested top to bottom, so the first threshold that days falls below decides
    // the tier. Once days reaches daysCount, the text color is transparent, so the number is drawn
    // but cannot be seen.
    val bitmapAndColor = when{
        days < Arena.daysForSilver -> R.drawable.ic_journey_arena_bronze to Color(0xFFB45800)
        days < Arena.daysForGold -> R.drawable.ic_journey_arena_silver to Color(0xFF8E90A6)
        days < Arena.daysCount -> R.drawable.ic_journey_arena_gold to Color(0xFFE97E00)
        else -> R.drawable.ic_journey_arena_won to Color.Transparent
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {


        Image(
            painter = painterResource(bitmapAndColor.first),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
        )
        // The 10dp padding shrinks maxWidth, so the text leaves a margin inside the medal.
        BoxWithConstraints(modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)
            .align(Alignment.Center)) {
            Text(
                text = days.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = bitmapAndColor.second,
                fontSize = dpToSp(if(days >= 10) maxWidth / 2f else maxWidth / 1.6f),
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center
            )
        }
    }

}

@Composable
fun ArenaBadge150(
    modifier: Modifier = Modifier,
    days: Int) {

    val bitmapAndColor = when{
        days < Arena.daysForSilver -> R.drawable.ic_icon_arena_medal_bronze to Color(0xFFB45800)
        days < Arena.daysForGold -> R.drawable.ic_icon_arena_medal_silver to Color(0xFF8E90A6)
        days < Arena.daysCount -> R.drawable.ic_icon_arena_medal_gold to Color(0xFFE97E00)
        else -> R.drawable.ic_journey_arena_won to Color.Transparent
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {


        // The medal is always 150dp, while the text box fills whatever size the modifier gives.
        Image(
            painter = painterResource(bitmapAndColor.first),
            contentDescription = "",
            modifier = Modifier
                .size(150.dp)
                .align(Alignment.Center)
        )
        BoxWithConstraints(modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)
            .align(Alignment.Center)) {
            Text(
                text = days.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = bitmapAndColor.second,
                fontSize = dpToSp(if(days >= 10)55.dp else 65.dp),
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * ReadOnlyComposable fits here because the function only reads LocalDensity and emits no UI.
 */
@Composable
@ReadOnlyComposable
fun dpToSp(dp: Dp) = with(LocalDensity.current) { dp.toSp() }
