/*
 * Draws a tappable card for one plan type, with a round badge icon beside the plan's localized
 * name and description. PlanCard reads the highlighted flag to pick the card background, the text
 * colour and which badge to show: the white badge sits on the gradient card, and the gradient
 * badge sits on the plain surface card. All three composables map GetStrong and LoseWeight to
 * their own resources and send every other plan value to the get-fit or feel-fit fallback, so
 * icon, name and description stay matched. A tap plays a sound and then runs the caller's onClick.
 */
package com.zenveria.seven.ui.customview.plan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.ui.compose.theme.planGradientDark
import com.zenveria.seven.ui.compose.theme.planGradientLight
import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle

@Composable
fun PlanBadgeBlue(modifier: Modifier = Modifier, plan: ROPlanType) {
    // The circle comes from clipping the caller's modifier rather than from a Surface shape, so
    // the size the caller sets is the area that gets clipped to a circle and filled with the
    // gradient.
    Surface(shadowElevation = 8.dp, modifier = modifier.clip(CircleShape)) {
        BoxWithConstraints(
            modifier = Modifier.background(
                brush = Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.planGradientLight,
                        MaterialTheme.colorScheme.planGradientDark
                    )
                )
            ),
            contentAlignment = Alignment.Center
        ) {
            // BoxWithConstraints exposes maxWidth, so the icon is sized to three quarters of the
            // badge; with the 56.dp badge from PlanCard that gives a 42.dp icon.
            Image(
                painter = painterResource(id = when (plan) {
                    // Any plan that is neither GetStrong nor LoseWeight falls to the feel-fit
                    // drawable.
                    ROPlanType.GetStrong -> R.drawable.plan_ready_get_strong
                    ROPlanType.LoseWeight -> R.drawable.plan_ready_burn_calories
                    else -> R.drawable.plan_ready_burn_feelfit
                }), contentDescription = "plan icon",
                modifier = Modifier.size(maxWidth * 0.75f)
            )
        }
    }
}

@Composable
fun PlanBadgeWhite(modifier: Modifier = Modifier, plan: ROPlanType) {
    // Here the circle is the Surface shape, not a clip on the modifier as in PlanBadgeBlue, and
    // the background is plain white instead of a gradient.
    Surface(shadowElevation = 8.dp, shape = CircleShape, modifier = modifier) {
        BoxWithConstraints(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = when (plan) {
                    ROPlanType.GetStrong -> R.drawable.plan_ready_get_strong
                    ROPlanType.LoseWeight -> R.drawable.plan_ready_burn_calories
                    else -> R.drawable.plan_ready_burn_feelfit
                }), contentDescription = "plan icon",
                modifier = Modifier.size(maxWidth * 0.75f)
            )
        }
    }
}

@Composable
fun PlanCard(
    plan: ROPlanType,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Card(
        shape = RoundedCornerShape(12.dp),
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .run {
                    // run lets the modifier chain branch on highlighted. Because background comes
                    // before clickable and padding, the colour also covers the 20.dp padding area.
                    if (highlighted) {
                        this.background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colorScheme.planGradientLight,
                                    MaterialTheme.colorScheme.planGradientDark
                                )
                            )
                        )
                    } else {
                        this.background(
                            color = MaterialTheme.colorScheme.surface
                        )
                    }
                }
                .clickable {
                    // The sound plays on every tap before onClick, even with the default empty
                    // onClick.
                    SoundManager.getInstance().playTapSound()
                    onClick()
                }
                .padding(20.dp)
        ) {
            // The badge inverts the card's look: white on the gradient card, gradient on the
            // surface card. Both are fixed at 56.dp and pinned to the top of the row.
            if (highlighted)
                PlanBadgeWhite(modifier = Modifier
                    .align(Alignment.Top)
                    .size(56.dp), plan = plan)
            else
                PlanBadgeBlue(modifier = Modifier
                    .align(Alignment.Top)
                    .size(56.dp), plan = plan)
            // weight(1f) gives the text column all the width left after the badge, and the column
            // is centred vertically while the badge stays top-aligned.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // The title uses onPrimary over the gradient and onSurface over the plain surface.
                Text(
                    text = when (plan) {
                        ROPlanType.GetStrong -> stringResource(id = R.string.weekly_plan_get_strong_name)
                        ROPlanType.LoseWeight -> stringResource(id = R.string.weekly_plan_lose_weight_name)
                        else -> stringResource(id = R.string.weekly_plan_get_fit_name)
                    },
                    style = MaterialTheme.typography.planSettingsSectionTitle,
                    color = if (highlighted) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                )
                // The description uses the same three-way mapping and colour rule as the title, so
                // it always matches the plan's name.
                Text(
                    text = when (plan) {
                        ROPlanType.GetStrong -> stringResource(id = R.string.weekly_plan_get_strong_desc)
                        ROPlanType.LoseWeight -> stringResource(id = R.string.weekly_plan_lose_weight_desc)
                        else -> stringResource(id = R.string.weekly_plan_get_fit_desc)
                    },
                    color = if (highlighted) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
