/*
 * Provides plan-related Compose pieces keyed by an ROPlanType: two circular badges and a rounded
 * card. Both badges wrap PlanBadgeContent for the type in a Surface with an 8 dp shadow. They
 * differ in the integer they pass along and in whether the circle is a modifier clip or the
 * Surface shape. PlanCard hands its click handler, selection flag and type to
 * ComposeContentLambda2 as the card's content.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

import unnamed.ComposeContentLambda2
import unnamed.PlanBadgeContent

@Composable
fun PlanBadgeBlue(
    modifier: Modifier = Modifier,
    type: ROPlanType
) {
    Surface(
        modifier = modifier.clip(CircleShape),
        shadowElevation = 8.dp,
    ) {
        PlanBadgeContent(type, 0)
    }
}

@Composable
fun PlanBadgeWhite(
    modifier: Modifier = Modifier,
    type: ROPlanType
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        shadowElevation = 8.dp,
    ) {
        PlanBadgeContent(type, 1)
    }
}

@Composable
fun PlanCard(
    type: ROPlanType,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Click handling reaches only the content lambda, because the Card itself gets no onClick.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        content = ComposeContentLambda2(onClick, selected, type, 2) as @Composable ColumnScope.() -> Unit
    )
}
