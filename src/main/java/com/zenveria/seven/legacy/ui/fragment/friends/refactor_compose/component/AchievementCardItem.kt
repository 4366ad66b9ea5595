/*
 * Renders one achievement as a full-width card: a share icon pinned to the top-right corner over a
 * centered column of icon, title and description, all read from an AchievementDialogData value.
 * The share click is passed straight up through onShareClick, so the caller decides what sharing
 * does, and the preview below feeds sample data to check the layout.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.PreviewContainer
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.surface4
import com.zenveria.seven.ui.compose.theme.textLightSecondary

@Composable
fun AchievementCardItem(
    data: AchievementDialogData,
    onShareClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The Box centers the column while letting the share button be placed on its own in a
        // corner, so the button overlaps the column's area instead of stacking above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SevenSpacing.small),
            contentAlignment = Alignment.Center
        ) {
            // When showShareButton is false the button is disabled and made fully transparent
            // rather than removed, so it still occupies its space and the card keeps the same
            // layout either way; disabling it is what stops the invisible button from receiving
            // clicks.
            IconButton(
                enabled = data.showShareButton,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .alpha(if (data.showShareButton) 1f else 0f),
                onClick = onShareClick,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = stringResource(R.string.friends_compare_achievement_share_icon)
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(vertical = SevenSpacing.standard)
            ) {
                // The achievement icon is drawn on a circular surface4 background;
                // contentDescription is null, so accessibility services get the achievement's name
                // from the title text below instead.
                Image(
                    painter = painterResource(id = data.achievementIconRes),
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colorScheme.surface4,
                            shape = CircleShape
                        ),
                    contentDescription = null,
                )

                Text(
                    text = data.title,
                    modifier = Modifier.padding(top = SevenSpacing.small),
                    style = MaterialTheme.typography.titleLarge
                )
                // The description is center-aligned so that text wrapping onto several lines stays
                // lined up under the title, which the column already centers horizontally.
                Text(
                    text = data.description,
                    modifier = Modifier.padding(top = SevenSpacing.XXSmall),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.textLightSecondary,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Previews the card with the share button visible; setting showShareButton to false shows the
 * hidden state, where the button keeps its space.
 */
@Preview
@Composable
private fun FriendsCompareAchievementsDialogPreview() = PreviewContainer {
    AchievementCardItem(
        data = AchievementDialogData(
            title = "Perfect Spirit",
            description = "Burn 100% body fat in 30 days",
            achievementIconRes = R.drawable.achievement_perfect_spirit,
            showShareButton = true
        ),
        onShareClick = {}
    )
}
