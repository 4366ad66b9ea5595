/*
 * Composes one option of a radio-style group inside a ConstraintLayout scope: a text label pinned
 * to the top of the parent and, only when value equals selectedValue, a 2dp black bar under it.
 * Before building the layout, it writes the shared content state and records where the composition
 * came from. It then resets the scope and creates two references. After each composition is
 * applied, a side effect turns the scope's container into a RawConstraintSet. That set is sent to
 * the remeasure channel or stored in both debug slots.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
fun ConstraintLayoutScope.RecentFavoriteRadioGroupContent(
  __constraintLayoutContent: MutableState<Unit>,
  __contentMeasuredOnce: Ref<CompositionSource>,
  __remeasureChannel: Channel<RawConstraintSet>,
  __needsProductionLayoutDebug: MutableState<RawConstraintSet?>,
  __needsDesignLayoutDebug: MutableState<RawConstraintSet?>,
  value: String,
  selectedValue: String,
) {
    run {
        __constraintLayoutContent.value = Unit
        // The source moves only from Unknown to Content; any other recorded source is kept.
        if (__contentMeasuredOnce.value == CompositionSource.Unknown) {
            __contentMeasuredOnce.value = CompositionSource.Content
        }
        // Clears what the scope built on the previous pass so the references below start fresh on
        // every recomposition.
        reset()
        val (label, underline) = createRefs()
        Text(
            text = value,
            color = Color.Black,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.constrainAs(label) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }
                .alpha(if (value == selectedValue) 1.0f else 0.3f)
        )
        // Unselected options emit no underline, so the underline reference gets no constraints for
        // them.
        if (value == selectedValue) {
            Box(
                modifier = Modifier
                    .constrainAs(underline) {
                    start.linkTo(label.start)
                    end.linkTo(label.end)
                    top.linkTo(label.bottom)
                }
                    .height(2.dp)
                    .background(Color.Black)
            )
        }
        SideEffect {
            val newProductionSet = RawConstraintSet(containerObject.clone())
            val productionSet = __needsProductionLayoutDebug.value
            val designSet = __needsDesignLayoutDebug.value
            // Once both slots hold a set, later passes go to the remeasure channel; trySend never
            // suspends, and a failed send is ignored.
            if (productionSet != null && designSet != null) {
                __remeasureChannel.trySend(newProductionSet)
            } else {
                // On the first pass both slots get the same new set, so the next pass takes the
                // channel branch.
                __needsProductionLayoutDebug.value = newProductionSet
                __needsDesignLayoutDebug.value = __needsProductionLayoutDebug.value
            }
        }
    }
}
