/*
 * Ties a ViewPager2 fake drag to an animation, so the drag begins when the animation starts and
 * ends when it finishes.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class ViewPagerFakeDragListener(private val viewPager: ViewPager2) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        viewPager.beginFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.endFakeDrag()
    }

    /**
     * Cancelling the animation leaves the fake drag running.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
