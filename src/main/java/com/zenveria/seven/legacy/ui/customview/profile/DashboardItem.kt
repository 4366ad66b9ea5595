/*
 * Lays out one tappable dashboard row. An outer Row pushes a start group and a chevron to opposite
 * ends, and the start group puts a tinted icon beside a title and, unless hidden, a
 * secondary-colored subtitle. Sizes come from DimensionConstants values converted to dp, and gaps
 * come from SevenSpacing.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.sevenTypography

import androidx.compose.ui.unit.dp
import unnamed.DimensionConstants

/**
 * Clickable row with an icon, a title, an optional subtitle and a trailing chevron.
 */
@Composable
fun DashboardItem(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    hideSubtitle: Boolean = false
) {
    // The caller's modifier comes first, and clickable comes before defaultHorizontalPadding, so
    // the padding lies inside the tap area and the whole full-width, fixed-height row responds to
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(DimensionConstants.largeSize.dp)
            .clickable(onClick = onClick)
            .defaultHorizontalPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This inner Row keeps the icon and text together, so SpaceBetween moves only the chevron
        // to the far end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves the icon out of accessibility, and the default tint
            // Color.Unspecified keeps the drawable's own colors.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(DimensionConstants.mediumSize.dp),
                tint = tint
            )
            Spacer(Modifier.width(SevenSpacing.small))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The minimum height keeps the title centered in a band at least iconSize tall,
                // even when the title is short.
                Box(
                    modifier = Modifier.heightIn(min = DimensionConstants.iconSize.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = title,
                        style = sevenTypography.titleMedium
                    )
                }
                // The subtitle is still a required argument when hidden; it is simply not drawn,
                // leaving the title alone in the centered column.
                if (!hideSubtitle) {
                    Text(
                        text = subtitle,
                        color = sevenColorScheme.textLightSecondary,
                        style = sevenTypography.bodySmall
                    )
                }
            }
        }
        // The chevron gets no tint argument here, so it takes Icon's default content color.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null
        )
    }
}
