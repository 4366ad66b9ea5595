/*
 * Shows two people's progress side by side. Each person gets a trophy image picked by ten-point
 * bucket and a label with their name and percentage. The header row spreads two columns evenly.
 * The first column passes no name and stands for the current user, while the second shows the
 * given name. Each column gets its image from the bucket mapping and builds its label text from
 * the name and progress.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.PreviewContainer
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun AchievementsTrophiesHeaderItem(
    firstProgress: Int,
    secondProgress: Int,
    secondPersonName: String,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceAround,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // This column passes a null name, so TrophyItem labels it with its default name.
        TrophyItem(
            progress = firstProgress,
            nameId = null,
            painter = rememberProgressPainter(firstProgress)
        )
        TrophyItem(
            progress = secondProgress,
            nameId = secondPersonName,
            painter = rememberProgressPainter(secondProgress)
        )
    }
}

@Preview
@Composable
private fun AchievementsTrophiesHeaderItemPreview() = PreviewContainer(padding = 16.dp) {
    // The sample values 15 and 33 fall in the second and fourth buckets, so they show trophy_01
    // and trophy_03.
    AchievementsTrophiesHeaderItem(15, 33, "Alex")
}

@Composable
private fun TrophyItem(
    painter: Painter,
    nameId: String?,
    progress: Int,
    modifier: Modifier = Modifier
) {
    // A missing name means the current user
    val labelState = remember(nameId, progress) {
        // The remember keys are both the name and the progress, so the label is rebuilt whenever
        // either one changes.
        val name = nameId ?: "Me"
        // For example, a null name with progress 15 produces "Me 15%".
        derivedStateOf { "$name $progress%" }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Image(
            painter = painter,
            modifier = Modifier.height(100.dp),
            contentDescription = "TODO"
        )
        Text(
            text = labelState.value,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = SevenSpacing.small)
        )
    }
}

/**
 * Maps progress to one of eleven drawables in steps of ten. For example, 35 gives trophy_03, and
 * any value outside 0..99, negatives included, falls through to trophy_10.
 */
@Composable
private fun rememberProgressPainter(
    progress: Int
) = painterResource(
    when (progress) {
        in 0..9 -> R.drawable.trophy_00
        in 10..19 -> R.drawable.trophy_01
        in 20..29 -> R.drawable.trophy_02
        in 30..39 -> R.drawable.trophy_03
        in 40..49 -> R.drawable.trophy_04
        in 50..59 -> R.drawable.trophy_05
        in 60..69 -> R.drawable.trophy_06
        in 70..79 -> R.drawable.trophy_07
        in 80..89 -> R.drawable.trophy_08
        in 90..99 -> R.drawable.trophy_09
        else -> R.drawable.trophy_10
    }
)
