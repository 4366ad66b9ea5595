/*
 * Acts as a ConstraintLayout constrainAs block: invoking it places the element 1 dp below the held
 * reference, aligned to its start and end.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    private fun ConstrainScope.constrainToReference() {
        top.linkTo(reference.bottom, margin = 1.dp)
        start linkTo reference.start
        end linkTo reference.end
        // Width fills the space between the linked start and end, so it matches the reference's
        // width.
        width = Dimension.fillToConstraints
    }

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.constrainToReference()
    }
}
