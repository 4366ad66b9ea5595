/*
 * Composes one selectable option inside a ConstraintLayout scope. It shows a label at the top of
 * the parent, dimmed unless id equals selectedId. Only the selected option also gets a 2dp black
 * underline below the label. The scope's helpersHashCode is captured before reset and compared
 * after composing. When the two differ, the design info trigger is scheduled as a SideEffect, so
 * it runs only after this composition is applied.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
fun ConstraintLayoutScope.RecentFavoriteRadioGroupRow(
  __failOnLayoutNameMatchWithHardCodedKeyAndAttr: MutableState<Unit>,
  __NeedsDesignInfoTrigger: () -> Unit,
  id: String,
  selectedId: String,
) {
    // Written on every composition, whether or not anything changed.
    __failOnLayoutNameMatchWithHardCodedKeyAndAttr.value = Unit
    // Captured before reset, so changes made by reset and createRefs count in the comparison
    // below.
    val startHelpersHashCode = helpersHashCode
    reset()
    val (label, underline) = createRefs()
    Text(
        text = id,
        color = Color.Black,
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.constrainAs(label) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }.alpha(if (id == selectedId) 1.0f else 0.3f)
    )
    // For id "Favorite" and selectedId "Recent" only the dimmed label is emitted.
    if (id == selectedId) {
        Box(
            modifier = Modifier.constrainAs(underline) {
            start.linkTo(label.start)
            end.linkTo(label.end)
            top.linkTo(label.bottom)
        }.height(2.dp).background(Color.Black)
        )
    }
    // Helpers changed while composing: run the design info trigger once applied
    if (helpersHashCode != startHelpersHashCode) {
        SideEffect(__NeedsDesignInfoTrigger)
    }
}
