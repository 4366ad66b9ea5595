/*
 * Semantics block that sets the node's designInfoProvider to the Measurer2 helper, so anything
 * reading this node's semantics can query that helper.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class RecentFavoriteRadioGroupSemantics(
  private val __compottableConstraintSetHelper: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.designInfoProvider = __compottableConstraintSetHelper
  }
}
