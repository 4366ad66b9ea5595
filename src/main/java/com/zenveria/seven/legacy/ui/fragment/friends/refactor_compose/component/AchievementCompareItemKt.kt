/*
 * Draws one row that compares an achievement between two sides: the same icon appears at each edge
 * with the title between them. Each side shows the achievement art when its flag is unlocked, and
 * a lock on a tinted circle otherwise. Taps on either icon reach a single callback, with a Boolean
 * telling which side was tapped. The preview renders one unlocked side and one locked side.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.PreviewContainer
import com.zenveria.seven.ui.compose.theme.surface4
import com.zenveria.seven.ui.compose.theme.textLightSecondary

/**
 * Both icons take the same iconRes and differ only by their unlocked flag. The title also serves
 * as the content description of the unlocked images.
 */
@Composable
fun AchievementCompareItem(
    title: String,
    @DrawableRes iconRes: Int,
    leftUnlocked: Boolean,
    rightUnlocked: Boolean,
    modifier: Modifier = Modifier,
    onClick: (isLeft: Boolean) -> Unit,
) {
    // SpaceBetween pins the two icons to the row edges and leaves the title centred in the space
    // between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AchievementIcon(iconRes, leftUnlocked, title) {
            // true means the left icon was tapped.
            onClick(true)
        }
        Text(
            text = title,
            color = MaterialTheme.colorScheme.textLightSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        AchievementIcon(iconRes, rightUnlocked, title) {
            // false means the right icon was tapped.
            onClick(false)
        }
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = false, backgroundColor = 0xFF1C1C1C)
private fun AchievementCompareItemPreview() {
    PreviewContainer(16.dp) {
        AchievementCompareItem(
            title = "Kept your anchor",
            iconRes = R.drawable.achievements_anchoredd,
            leftUnlocked = true,
            rightUnlocked = false,
            onClick = {}
        )
    }
}

/**
 * A locked icon stays clickable, so the callback fires for either state.
 */
@Composable
private fun AchievementIcon(
    @DrawableRes baseIcon: Int,
    isUnlocked: Boolean,
    contentDescription: String,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the tap area and its ripple are the 82dp circle, which
    // is larger than the 72dp image inside it.
    Box(
        modifier = Modifier
            .size(82.dp)
            .clip(CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (isUnlocked) {
            // scale(1.1f) enlarges only the drawing and not the layout size: 72dp becomes about
            // 79.2dp, which still fits in the 82dp circle.
            Image(
                painter = painterResource(baseIcon),
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(72.dp)
                    .scale(1.1f)
            )
        } else {
            // The lock image gets a surface4 circular background, so locked slots show a filled
            // disc behind the lock.
            Image(
                painter = painterResource(R.drawable.achievements_lock),
                contentDescription = "Lock",
                modifier = Modifier
                    .size(72.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surface4,
                        shape = CircleShape
                    )
            )
        }
    }
}
