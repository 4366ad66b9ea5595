/*
 * Stateless constrainAs block that pins only the element's top edge to the parent's top.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.constraintlayout.compose.ConstrainScope

object TopToParentConstraint
    : (ConstrainScope) -> Unit {

    private fun ConstrainScope.constrainTopToParent() {
        top linkTo parent.top
    }

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.constrainTopToParent()
    }
}
