/*
 * Draws a tappable card for one workout plan type: a round 56dp badge with the plan's icon, then
 * the plan's name and description as text. The highlighted flag switches the whole colour scheme.
 * Highlighted cards get a vertical gradient background, a white badge and onPrimary text. Plain
 * cards get the surface colour, a gradient badge and onSurface text. A tap first plays the
 * SoundManager tap sound, then calls the caller's onClick. The three previews show each plan
 * unhighlighted under themeColors.
 */
package com.zenveria.seven.ui.screens.selectplan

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
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.ui.compose.theme.planGradientDark
import com.zenveria.seven.ui.compose.theme.planGradientLight
import com.zenveria.seven.ui.dialog.themeColors

/**
 * The caller's modifier goes on the outer Card. The fill, background, click handling and padding
 * all sit on the inner Row, so they stay inside the card's rounded 12dp shape.
 */
@Composable
fun PlanCard(
    plan: ROPlanType,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(12.dp)
    Card(
        modifier = modifier,
        shape = shape
    ) {
        Row(
            modifier = Modifier
                .then(
                    if (highlighted) {
                        Modifier
                            .fillMaxWidth()
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        MaterialTheme.colors.planGradientLight,
                                        MaterialTheme.colors.planGradientDark,
                                    )
                                )
                            )
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(color = MaterialTheme.colors.surface)
                    }
                )
                .clickable {
                    SoundManager.getInstance().playTapSound()
                    onClick()
                }
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The badge style is inverted against the card so it stands out: white on a gradient
            // card, gradient on a plain card. Both badges use the same 56dp size.
            if (highlighted) {
                PlanBadgeWhite(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .size(56.dp),
                    plan = plan
                )
            } else {
                PlanBadgeBlue(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .size(56.dp),
                    plan = plan
                )
            }

            // weight(1f) gives the text all the width left after the badge. CenterVertically
            // overrides the Row's Top alignment for this column only, so the text centres against
            // the badge's height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = stringResource(
                        when (plan) {
                            ROPlanType.GetStrong -> R.string.weekly_plan_get_strong_name
                            ROPlanType.LoseWeight -> R.string.weekly_plan_lose_weight_name
                            ROPlanType.GetFit -> R.string.weekly_plan_get_fit_name
                            else -> R.string.weekly_plan_get_fit_name
                        }
                    ),
                    color = if (highlighted) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1
                )
                Text(
                    text = stringResource(
                        when (plan) {
                            ROPlanType.GetStrong -> R.string.weekly_plan_get_strong_desc
                            ROPlanType.LoseWeight -> R.string.weekly_plan_lose_weight_desc
                            ROPlanType.GetFit -> R.string.weekly_plan_get_fit_desc
                            else -> R.string.weekly_plan_get_fit_desc
                        }
                    ),
                    color = if (highlighted) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body2
                )
            }

        }
    }
}

/**
 * The circle comes from clip(CircleShape), applied after the caller's modifier. The caller's size
 * is therefore set first, and then the gradient and icon are clipped to the circle.
 */
@Composable
fun PlanBadgeBlue(modifier: Modifier = Modifier, plan: ROPlanType) {
    Surface(
        modifier = modifier.clip(CircleShape), elevation = 8.dp
    ) {
        BoxWithConstraints(
            modifier = Modifier.background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colors.planGradientLight,
                        MaterialTheme.colors.planGradientDark,
                    )
                )
            ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(
                    id = when (plan) {
                        ROPlanType.GetStrong -> R.drawable.plan_ready_get_strong
                        ROPlanType.LoseWeight -> R.drawable.plan_ready_burn_calories
                        else -> R.drawable.plan_ready_burn_feelfit
                    }
                ),
                contentDescription = "plan icon",
                modifier = Modifier.size(maxWidth * 0.75F)
            )
        }
    }
}

@Composable
fun PlanBadgeWhite(modifier: Modifier = Modifier, plan: ROPlanType) {
    // Here the circle comes from the Surface shape rather than a clip. The Surface clips the white
    // background and casts its 8dp elevation shadow in that shape.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        elevation = 8.dp
    ) {
        BoxWithConstraints(
            modifier = Modifier.background(
                color = Color.White
            ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(
                    id = when (plan) {
                        ROPlanType.GetStrong -> R.drawable.plan_ready_get_strong
                        ROPlanType.LoseWeight -> R.drawable.plan_ready_burn_calories
                        else -> R.drawable.plan_ready_burn_feelfit
                    }
                ),
                contentDescription = "plan icon",
                modifier = Modifier.size(maxWidth * 0.75F)
            )
        }
    }
}

/**
 * Each preview wraps the card in MaterialTheme with themeColors, so the plan gradient and text
 * colours resolve against the app palette and not the default one.
 */
@Preview
@Composable
fun PlanCardGetFitPreview() {
    MaterialTheme(
        colors = themeColors
    ) {
        PlanCard(
            plan = ROPlanType.GetFit,
            highlighted = false
        )
    }
}

@Preview
@Composable
fun PlanCardGetStrongPreview() {
    MaterialTheme(
        colors = themeColors
    ) {
        PlanCard(
            plan = ROPlanType.GetStrong,
            highlighted = false
        )
    }
}

@Preview
@Composable
fun PlanCardLoseWeightPreview() {
    MaterialTheme(
        colors = themeColors
    ) {
        PlanCard(
            plan = ROPlanType.LoseWeight,
            highlighted = false
        )
    }
}
