/*
 * Builds the Seven Club offer as a Compose Dialog: a card holding a round club badge, a title,
 * four feature lines and an offer button, stacked and centred with medium spacing. Dismissing the
 * dialog calls onClose. The button calls onOpenPaywall only, so the caller decides whether the
 * dialog stays. ClubFeatureItem draws each feature line as a tinted icon beside its text.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.legacy.ui.compose.components.SevenCard
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * The Seven Club offer shown when a free user reaches a member-only quick start feature. Closing
 * the dialog calls [onClose]; the offer button calls [onOpenPaywall].
 */
@Composable
fun JoinSevenClubDialog(
    onClose: () -> Unit,
    onOpenPaywall: () -> Unit,
) {
    // A Compose Dialog stays on screen as long as it is composed, so onClose must take it out of
    // composition for it to disappear. It is also called on a back press or an outside tap.
    Dialog(onDismissRequest = onClose) {
        SevenCard {
            Column(
                modifier = Modifier.padding(
                    horizontal = SevenSpacing.medium,
                    vertical = SevenSpacing.xLarge,
                ),
                verticalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The box wraps the 96 dp image, so the 4 dp white circular border and the shadow
                // follow that circle. The image's 4 dp inner padding leaves an 88 dp picture
                // inside the ring.
                Box(
                    Modifier
                        .border(4.dp, Color.White, CircleShape)
                        .shadow(elevation = 6.dp, shape = CircleShape, spotColor = Color.Gray),
                ) {
                    // The badge is decorative, so it has no content description; the title below
                    // carries the meaning.
                    Image(
                        painter = painterResource(R.drawable.workout_complete_club),
                        contentDescription = null,
                        modifier = Modifier
                            .size(96.dp)
                            .padding(4.dp),
                    )
                }
                Text(
                    text = stringResource(R.string.join_seven_club),
                    style = MaterialTheme.typography.titleLarge,
                )
                // Passing null makes each line fall back to the check drawable, so all four lines
                // share the same check mark.
                ClubFeatureItem(null, stringResource(R.string.unlock_exercises))
                ClubFeatureItem(null, stringResource(R.string.unlimited_refresh))
                ClubFeatureItem(null, stringResource(R.string.personalize_workouts))
                ClubFeatureItem(null, stringResource(R.string.save_freestyle_workouts))
                SevenButton(stringResource(R.string.view_offer), onOpenPaywall)
            }
        }
    }
}

/**
 * One feature line of the club offer; without an icon it shows a check mark.
 */
@Composable
fun ClubFeatureItem(
    @DrawableRes iconResId: Int?,
    text: String,
) {
    // The row fills the width, so in the centred column the icons of every line start at the same
    // left edge instead of each row being centred by its own width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon tint recolours whatever drawable is passed with the primary colour, so a
        // multicolour icon given here would show as a single colour.
        Icon(
            painter = painterResource(iconResId ?: R.drawable.ic_check_tint),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
