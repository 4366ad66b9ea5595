package com.zenveria.seven.ui.screens.arenalost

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.customview.arena.ArenaBadge150
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton

@Composable
fun ArenaLostScreenReady(
    day: Int,
    contestantsBeaten: Int,
    isPersonalBest: Boolean,
    alpha: Float = 1f,
    onClose: () -> Unit = {}
) {
    // The background comes before the bar paddings, so the tint also covers the area under the
    // system bars. An alpha of 1 gives opaque black; lower values let what is behind show through.
    Box(
        modifier = Modifier
            .background(
                color = Color(0f, 0f, 0f, alpha)
            )
            .systemBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The badge is drawn only for a personal best, so it adds height to the column only in
            // that case.
            if (isPersonalBest) PersonalBestBadge()

            // Weight 1 lets the body take all leftover height, which keeps the close button at the
            // bottom whether or not the badge is shown.
            Body(
                day = day,
                contestantsBeaten = contestantsBeaten,
                modifier = Modifier.weight(1f)
            )

            SevenPrimaryButton(
                modifier = Modifier
                    .padding(16.dp),
                text = R.string.close,
                onClick = onClose
                )

        }
    }
}

@Composable
private fun Body(
    day: Int,
    contestantsBeaten: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The top padding comes after the fixed size, so the badge content gets 150 by 134 dp
            // rather than growing to 166 dp.
            ArenaBadge150(
                modifier = Modifier
                    .size(150.dp)
                    .padding(
                        top = 16.dp
                    ),
                day = day
            )

            Text(
                text = stringResource(id = R.string.arena_lost),
                modifier = Modifier
                    .padding(top = 24.dp),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium,
            )

            // When no contestant was beaten, a generic text replaces the stats.
            Text(
                text = if (contestantsBeaten > 0) {
                    // The day picks the plural form and is also the first format argument; the
                    // contestant count is the second.
                    pluralStringResource(
                        id = R.plurals.arena_lost_stats,
                        day,
                        day,
                        contestantsBeaten
                    )
                } else {
                    stringResource(id = R.string.arena_lost_details)
                },
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

        }
}

@Composable
private fun PersonalBestBadge(
    modifier: Modifier = Modifier,
) {
    // The container colour is ARGB with alpha 0x66, about 40% opaque, so the dark background shows
    // through.
    ElevatedCard(
        modifier = modifier
            .padding(8.dp),
        shape = RoundedCornerShape(36.dp),
        colors = CardDefaults
            .cardColors(
                containerColor = Color(0x66464646)
            )
    ) {
        Text(
            text = stringResource(R.string.personal_best),
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                ),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium
        )
    }

}
