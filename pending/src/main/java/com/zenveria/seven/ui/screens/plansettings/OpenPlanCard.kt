/*
 * Draws a tappable card for a plan type. The card is rounded and holds a row with a vertical
 * gradient, the plan's icon, its name and a forward arrow. The plan type picks both the drawable
 * and the name string through two parallel when expressions, and any type other than the three
 * handled falls back to the GetFit image and name. Each tap plays the shared tap sound and then
 * calls onClick. Each of the three previews wraps the card in the app theme for one handled plan
 * type.
 */
package com.zenveria.seven.ui.screens.plansettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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
 * The caller's modifier goes on the outer Card, so size and outer spacing are set there, while the
 * row inside always fills the card's width. onClick defaults to a no-op, so the card still reacts
 * to taps and plays the sound even when no action is given.
 */
@Composable
fun OpenPlanCard(
    plan: ROPlanType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(12.dp)
    
    // Card clips its content to the 12dp shape, so the gradient corners come out rounded.
    Card(
        modifier = modifier,
        shape = shape
    ) {
        // Modifier order matters here. The gradient is applied before padding so it also fills the
        // 20dp inset. Clickable comes before padding so the whole row, padding included, reacts to
        // taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colors.planGradientLight,
                            MaterialTheme.colors.planGradientDark
                        )
                    )
                )
                .clickable {
                    // The tap sound plays on every tap before onClick runs, even with the default
                    // no-op onClick.
                    SoundManager.getInstance().playTapSound()

                    onClick()
                }
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This when must stay in step with the name when below. For example, LoseWeight gives
            // plan_lose_weight here and weekly_plan_lose_weight_name there, and any other type
            // shows the GetFit icon and name together.
            Image(
                painter = painterResource(
                    when (plan) {
                        ROPlanType.GetFit -> R.drawable.plan_get_fit
                        ROPlanType.GetStrong -> R.drawable.plan_get_strong
                        ROPlanType.LoseWeight -> R.drawable.plan_lose_weight
                        else -> R.drawable.plan_get_fit
                    }
                ),
                contentDescription = "plan icon",
                Modifier.size(36.dp)
            )
            // Weight 1f gives the name all the width left after the 36dp icon and the arrow, which
            // pins the arrow to the end edge. The 8dp padding on each side keeps the text off both
            // of them.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 8.dp),
                text = stringResource(
                    when (plan) {
                        ROPlanType.GetFit -> R.string.weekly_plan_get_fit_name
                        ROPlanType.GetStrong -> R.string.weekly_plan_get_strong_name
                        ROPlanType.LoseWeight -> R.string.weekly_plan_lose_weight_name
                        else -> R.string.weekly_plan_get_fit_name
                    }
                ),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
            // The arrow uses the same onPrimary tint as the name, so both sit on the gradient in
            // matching colours.
            Icon(Icons.Filled.ArrowForward, "open plan", tint = MaterialTheme.colors.onPrimary)
        }
    }
}

// Composable previews
@Preview(showBackground = true)
@Composable
fun OpenPlanCardGetFitPreview() {
    // The plan gradient colours are read from MaterialTheme.colors, so previews need this theme
    // around the card.
    MaterialTheme(colors = themeColors) {
        OpenPlanCard(plan = ROPlanType.GetFit)
    }
}

@Preview(showBackground = true)
@Composable
fun OpenPlanCardLoseWeightPreview() {
    MaterialTheme(colors = themeColors) {
        // Together with the other two previews, this covers every handled branch of both when
        // expressions, but not the else fallback.
        OpenPlanCard(plan = ROPlanType.LoseWeight)
    }
}

@Preview(showBackground = true)
@Composable
fun OpenPlanCardGetStrongPreview() {
    MaterialTheme(colors = themeColors) {
        OpenPlanCard(plan = ROPlanType.GetStrong)
    }
}
