/*
 * Renders the Compose screen shown after an arena is lost: a black backdrop whose alpha comes from
 * topAlpha, an optional personal-best badge, a centred body with the arena badge and the loss
 * text, and a close button. ArenaLostScreenReady stacks these in one column. It gives Body a
 * weight of 1, so the body takes whatever height the badge and button leave, and the button sits
 * at the bottom. Body picks the plural stats text or the generic details text from
 * contestantsBeaten.
 */
package com.zenveria.seven.legacy.ui.screens.arenalost

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge150
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton

/**
 * With the default topAlpha of 1 the backdrop is opaque black, and newSession runs when the close
 * button is tapped.
 */
@Composable
public fun ArenaLostScreenReady(
    arenaDay: Int,
    contestantsBeaten: Int,
    highScore: Boolean,
    topAlpha: Float = 1.0f,
    newSession: () -> Unit = {}
) {
    // The background comes before the bar paddings in the chain, so the colour also fills the area
    // behind the system bars while the content is inset from them.
    Box(
        modifier = Modifier.background(color = Color(0.0f, 0.0f, 0.0f, topAlpha)).systemBarsPadding().navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without the badge, Body starts at the top of the column.
            if (highScore) {
                PersonalBestBadge()
            }
            // Inside this weighted space Body centres its content vertically.
            Body(arenaDay, contestantsBeaten, Modifier.weight(1.0f))
            SevenPrimaryButton(Modifier.padding(16.dp), R.string.close, onClick = newSession)
        }
    }
}

@Composable
fun Body(arenaDay: Int, contestantsBeaten: Int, modifier: Modifier) {
    Column(
        modifier = modifier.padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Size is set before padding, so the badge gets the 150dp width but only 134dp of height
        // below the 16dp top inset.
        ArenaBadge150(Modifier.size(150.dp).padding(top = 16.dp), arenaDay)
        Text(
            text = stringResource(R.string.arena_lost),
            modifier = Modifier.padding(top = 24.dp),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium
        )
        // Stats are only shown when at least one contestant was beaten
        val details = if (contestantsBeaten > 0) {
            // arenaDay both selects the plural form and fills the first argument, and
            // contestantsBeaten fills the second; day 3 with 12 beaten uses the form for 3 with 3
            // and 12.
            pluralStringResource(R.plurals.arena_lost_stats, arenaDay, arenaDay, contestantsBeaten)
        } else {
            stringResource(R.string.arena_lost_details)
        }
        Text(
            text = details,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun PersonalBestBadge(modifier: Modifier = Modifier) {
    ElevatedCard(
        modifier = modifier.padding(8.dp),
        shape = RoundedCornerShape(36.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0x66464646))
    ) {
        Text(
            text = stringResource(R.string.personal_best),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White
        )
    }
}
