/*
 * Renders a promotion prompt as a card with an icon beside a title and subtitle, plus a small
 * close icon layered into the top-end corner. The card keeps no state; both the card tap and the
 * close tap pass the same promptType back to the caller, who decides what happens next. The close
 * icon sits over the card's clickable area but has its own click handler.
 */
package com.zenveria.seven.ui.customview.prompts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.textLightSecondary

/**
 * Because iconRes has a default yet sits before required parameters, callers that omit it must
 * pass promptType and the callbacks by name.
 */
@Composable
fun PromotionCard(
    modifier: Modifier,
    titleText: String,
    subtitleText: String,
    @DrawableRes iconRes: Int = R.drawable.icon_referral_present,
    promptType: PromotionCardType,
    onCardClicked: (PromotionCardType) -> Unit,
    onDismissClicked: (PromotionCardType) -> Unit,
) {
    // The caller's modifier is applied first and fillMaxWidth and clickable are appended, so the
    // whole card surface, padding included, reports onCardClicked.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onCardClicked.invoke(promptType)
            }
    ) {
        // A Box is used so the close icon can be aligned to TopEnd on top of the Row without
        // taking space inside the Row's layout.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SevenSpacing.small),
                horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so a null contentDescription keeps screen readers on the
                // title and subtitle text.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(SevenSpacing.XXXLarge)
                )
                // The Column gets whatever width remains after the fixed-size icon and the small
                // spacing.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = titleText,
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.textLightPrimary
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = subtitleText,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.textLightSecondary
                    )
                }
            }

            // Close icon positioned inside the top end corner
            Image(
                painter = painterResource(id = R.drawable.ic_close_white),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .padding(SevenSpacing.xSmall)
                    .size(SevenSpacing.standard)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .clickable {
                        // The close icon's own clickable takes the tap before the enclosing card,
                        // so this path reports a dismiss rather than a card click. Because clip
                        // comes before clickable, the press ripple is circular and excludes the
                        // outer padding.
                        onDismissClicked.invoke(promptType)
                    },
                colorFilter = ColorFilter.tint(color = Color(0x7A1C1B1F))
            )
        }
    }
}
