/*
 * Hides a view when an animator finishes: it sets the view to GONE on end and does nothing on
 * start, repeat or cancel.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps

import android.animation.Animator
import android.view.View

class CollapseHeightEndListener(
        private val view: View
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) { }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationStart(animation: Animator) { }

}
