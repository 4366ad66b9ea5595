/*
 * Renders a workout header from a WorkoutHeaderModel as one horizontal row: a 72dp image on the
 * left, then a column holding the title and a subtitle line. Which image is drawn depends on the
 * model's sealed image type. The text column takes all width left after the image and spacing, so
 * the image keeps its fixed size. When isEpic is true, the subtitle line begins with an epic label
 * and a bullet separator.
 */
package com.zenveria.seven.ui.customview.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.sevenTypography
import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge

@Composable
fun WorkoutHeader(
    model: WorkoutHeaderModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when covers both subtypes of the sealed HeaderImage interface, so adding a new
        // subtype requires a new branch here before the code compiles.
        when (val image  = model.image) {
            is WorkoutHeaderModel.HeaderImage.Arena -> {
                // The Arena branch passes only the day number to ArenaBadge, at the same 72dp size
                // as the icon branch so the layout does not shift between the two.
                ArenaBadge(
                    modifier = Modifier
                        .size(72.dp),
                    badgeDayId = image.day
                )
            }
            is WorkoutHeaderModel.HeaderImage.Icon -> {
                // A null contentDescription makes accessibility services skip this icon, leaving
                // the title text to carry the meaning.
                Image(
                    modifier = Modifier.size(72.dp),
                    painter = painterResource(id = image.icon),
                    contentDescription = null
                )
            }
        }
        // weight(1f) gives this column whatever width remains in the row after the image and the
        // medium spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Medium
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The epic label and the bullet are emitted only when isEpic is true. Otherwise
                // the subtitle starts the row on its own with no leading separator.
                if(model.isEpic) {
                    Text(
                        text = stringResource(R.string.epic),
                        color = colorResource(id = R.color.epic),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The bullet uses the same upcoming color as the subtitle, so it reads as part
                    // of the subtitle text rather than the epic label.
                    Text(
                        text = " • ",
                        color = colorResource(id =R.color.upcoming),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Text(
                    text = model.subtitle,
                    color = colorResource(id = R.color.upcoming),
                    style = sevenTypography.bodyMedium
                )
            }

        }
    }
}
