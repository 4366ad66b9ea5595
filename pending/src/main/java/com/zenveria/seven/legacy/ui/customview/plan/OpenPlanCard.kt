/*
 * Draws a card with 12dp rounded corners whose only child is an empty full-width box that passes
 * taps to onClick, while the modifier argument styles the outer card.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

@Composable
fun OpenPlanCard(
    type: ROPlanType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
    ) {
        // The tap target sits on the inner box, so the clickable area spans the card's full width.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick),
        ) {
        }
    }
}
