/*
 * Callback that flips a boolean state and marks the inline constraint set as knownDirty, both in
 * one call.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RecentFavoriteRadioGroupToggle(
  private val __useDebugInfoInCompose: MutableState<Boolean>,
  private val __inlineDsl: ConstraintSetForInlineDsl,
) : () -> Unit {
  override fun invoke() {
    __useDebugInfoInCompose.value = !__useDebugInfoInCompose.value; __inlineDsl.knownDirty = true
  }
}
