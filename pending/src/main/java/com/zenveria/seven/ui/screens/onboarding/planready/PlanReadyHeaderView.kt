/*
 * Inflates the onboarding plan header layout and drives its motion layout and plan icon
 * animations. Assigning state moves the motion layout to its start or end. setPlanIcon either
 * swaps the icon at once or chains view-property animations: a fade and shrink, then pulseIconUp
 * sets the new icon and grows the background, then pulseIconDown settles it back.
 */
package com.zenveria.seven.ui.screens.onboarding.planready

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zenveria.seven.databinding.OnboardingPlanReadyHeaderViewBinding

class PlanReadyHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    enum class State { LOADING_PLAN, PLAN_READY }

    val binding =
            OnboardingPlanReadyHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    val toolbarImage: ImageView
        get() = binding.toolbarImage

    val toolbarImage2: ImageView
        get() = binding.toolbarImage2

    val subtitle: PlanReadyDetailsView
        get() = binding.subtitle

    /**
     * The setter always calls updateTransition, so the motion layout follows every assignment,
     * even one that repeats the current state.
     */
    var state: State = State.LOADING_PLAN
        set(value) {
            field = value
            updateTransition()
        }

    fun updateTransition() {
        when (state) {
            State.LOADING_PLAN -> binding.motionLayout.transitionToStart()
            State.PLAN_READY -> binding.motionLayout.transitionToEnd()
        }
    }

    fun setPlanIcon(@DrawableRes planIconRes: Int, animate: Boolean = true) {
        val view = this
        if (animate) {
            binding.toolbarImage2.animate().alpha(0.0F).setDuration(200).start()
            // The main icon fades out over 200 ms and then fades back in scaled to 1.28; its image
            // is swapped by pulseIconUp, not here.
            binding.toolbarImage.animate().alpha(0.0F).setDuration(200).withEndAction {
                view.binding.toolbarImage.animate().alpha(1.0F).scaleX(1.28f)
                    .scaleY(1.28f).setDuration(200).start()
            }.start()
            // The background shrinks to 0.2 at the same time, and only its end action continues
            // the chain.
            binding.toolbarImageBackground.animate().scaleX(0.2f)
                .scaleY(0.2f).setDuration(200).withEndAction {
                    pulseIconUp(view, planIconRes)
                }.start()
        } else {
            // Without animation the second image is hidden and the icon set directly, leaving
            // scale and background as they are.
            binding.toolbarImage2.alpha = 0.0F
            binding.toolbarImage.setImageResource(planIconRes)
        }
    }

    /**
     * Sets the icon and grows the background to 1.15 with 8 units of elevation over 300 ms, then
     * hands off to pulseIconDown.
     */
    private fun pulseIconUp(view: PlanReadyHeaderView, icon: Int) {
        view.binding.toolbarImage.setImageResource(icon)
        view.binding.toolbarImageBackground.animate().scaleX(1.15f).scaleY(1.15f)
            .translationZ(8.0F).setDuration(300)
            .setInterpolator(DecelerateInterpolator()).withEndAction {
                pulseIconDown(view, icon)
            }.start()
    }

    /**
     * Sets the icon again and returns the background to scale 1 and zero elevation in 100 ms.
     */
    private fun pulseIconDown(view: PlanReadyHeaderView, icon: Int) {
        view.binding.toolbarImage.setImageResource(icon)
        view.binding.toolbarImageBackground.animate().scaleX(1.0f).scaleY(1.0f)
            .translationZ(0.0F).setDuration(100)
            .setInterpolator(AccelerateInterpolator()).start()
    }
}
