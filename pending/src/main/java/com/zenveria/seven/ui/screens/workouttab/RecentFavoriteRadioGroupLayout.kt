/*
 * Builds a MeasurePolicy that hands measuring and placing to the Measurer2 helper, using the
 * inline constraint set and the given optimization level. Both state values are read inside the
 * measure block, so changing either makes this layout measure again. The placeables map is filled
 * by performMeasure and then read by performLayout, which places each measurable.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

fun RecentFavoriteRadioGroupLayout(
  __useDebugInfoInCompose: MutableState<Int>,
  __compottableConstraintSetHelper: Measurer2,
  __inlineDsl: ConstraintSetForInlineDsl,
  __optimizationLevel: Int,
  __failOnLayoutNameMatchWithHardCodedKeyAndAttr: MutableState<Boolean>
): MeasurePolicy {
  return MeasurePolicy { measurables, constraints ->
      val map = LinkedHashMap<Measurable, Placeable>()
      // Reading the value makes this pass observe the state, so writing it forces a remeasure.
      __useDebugInfoInCompose.value // Measure Trigger
      val intSize =
        __compottableConstraintSetHelper.performMeasure(
          constraints,
          layoutDirection,
          __inlineDsl,
          measurables,
          map, __optimizationLevel
        )
      // Read for the same reason: a change to this state re-runs measurement.
      __failOnLayoutNameMatchWithHardCodedKeyAndAttr.value
      layout(intSize.width, intSize.height) {  // Real Layout
        __compottableConstraintSetHelper.performLayout(this, measurables, map)
      }
    }
}
