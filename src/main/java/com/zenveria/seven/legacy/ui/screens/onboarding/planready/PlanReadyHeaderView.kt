/*
 * A header view that inflates its binding into itself and moves a MotionLayout between its start
 * and end through the state property. setPlanIcon either animates or sets the icon directly. When
 * animating, both toolbar images fade out and the background shrinks to 0.2 scale over 200 ms. The
 * end actions then grow toolbarImage back in and run PlanReadyAnimator with the new icon resource.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.zenveria.seven.databinding.OnboardingPlanReadyHeaderViewBinding

import unnamed.PlanReadyAnimator

class PlanReadyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
{
    enum class State
    {
        LOADING_PLAN, PLAN_READY
    }

    /**
     * The initial value does not run the setter, so no transition plays at construction. Every
     * later assignment, even of the same value, runs the transition again.
     */
    var state: State = State.LOADING_PLAN
        set(value)
        {
            field = value
            when (value)
            {
                State.LOADING_PLAN -> binding.motionLayout.transitionToStart()
                State.PLAN_READY -> binding.motionLayout.transitionToEnd()
            }
        }

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child.
     */
    val binding = OnboardingPlanReadyHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    val toolbarImage: ImageView = binding.toolbarImage
    val toolbarImage2: ImageView = binding.toolbarImage2
    val subtitle: PlanReadyDetailsView = binding.subtitle

    fun setPlanIcon(planIconRes: Int, animate: Boolean = true)
    {
        if (animate)
        {
            binding.toolbarImage2.animate()
                .alpha(0f)
                .setDuration(200)
                .start()
            // When this 200 ms fade ends, playPlanIconAnimation brings toolbarImage back, so the
            // whole icon swap takes about 400 ms.
            binding.toolbarImage.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction { playPlanIconAnimation(this) }
                .start()
            // The icon resource is only handed to PlanReadyAnimator here; this path never calls
            // setImageResource directly.
            binding.toolbarImageBackground.animate()
                .scaleX(0.2f)
                .scaleY(0.2f)
                .setDuration(200)
                .withEndAction(PlanReadyAnimator(this, planIconRes, 0.toByte()))
                .start()
        }
        else
        {
            // Only toolbarImage2's alpha changes here; toolbarImage keeps whatever alpha and scale
            // earlier animations left.
            binding.toolbarImage2.alpha = 0f
            binding.toolbarImage.setImageResource(planIconRes)
        }
    }

    companion object
    {
        // Fades toolbarImage to full opacity while scaling it to 1.28 over 200 ms.
        private fun playPlanIconAnimation(view: PlanReadyHeaderView)
        {
            view.binding.toolbarImage.animate()
                .alpha(1f)
                .scaleX(1.28f)
                .scaleY(1.28f)
                .setDuration(200)
                .start()
        }
    }
}
