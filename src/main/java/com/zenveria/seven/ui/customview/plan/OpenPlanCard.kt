/*
 * Renders a tappable card for a workout plan: a row with a vertical gradient background that holds
 * a 36dp icon and a title, both picked from the plan type. A tap anywhere on the row first plays
 * the shared tap sound through SoundManager's singleton and then calls the caller's onTap, which
 * does nothing by default.
 */
package com.zenveria.seven.ui.customview.plan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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
fun OpenPlanCard(
    plan: ROPlanType,
    modifier: Modifier = Modifier,
    onTap: () -> Unit = {}
) {

    // Keeps the sound-then-callback order in one place, so the tap sound plays even when onTap is
    // left as the empty default.
    fun onPlanTapped() {
        SoundManager.getInstance().playTapSound()
        onTap.invoke()
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
    ) {
        // The gradient and the click handler sit on the Row inside the card's rounded shape.
        // Because padding is applied after clickable, the padded margin also responds to taps, not
        // just the icon and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.planGradientLight,
                            MaterialTheme.colorScheme.planGradientDark
                        )
                    )
                )
                .clickable {
                    onPlanTapped()
                }
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only GetStrong and LoseWeight get their own icon, and every other plan type falls
            // back to the get-fit icon. The title mapping below mirrors this, so a new plan type
            // needs both when blocks updated.
            val icon = when (plan) {
                ROPlanType.GetStrong -> R.drawable.plan_get_strong
                ROPlanType.LoseWeight -> R.drawable.plan_lose_weight
                else -> R.drawable.plan_get_fit
            }
            Image(
                painter = painterResource(icon),
                contentDescription = "plan icon",
                modifier = Modifier.size(36.dp)
            )

            val title = when (plan) {
                ROPlanType.GetStrong -> R.string.weekly_plan_get_strong_name
                ROPlanType.LoseWeight -> R.string.weekly_plan_lose_weight_name
                else -> R.string.weekly_plan_get_fit_name
            }
            // weight(1f) gives the title whatever row width the icon leaves, so a long title wraps
            // inside the card rather than pushing past its edge.
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 8.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.planSettingsSectionTitle
            )
        }
    }

}
