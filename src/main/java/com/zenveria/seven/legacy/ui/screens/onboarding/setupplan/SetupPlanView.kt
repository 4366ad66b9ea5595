/*
 * Lets the user pick one of three plan boxes, with an overlay sliding behind the chosen one. A
 * click only reports its plan to onPlanClickedListener and does not move the highlight, so the
 * owner must set selectedPlan for the overlay to change. Setting it resizes the overlay to the
 * box's height and animates the overlay's y to the box's y.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.setupplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenveria.seven.databinding.ViewSetupPlanBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

/**
 * A plan selection view that enables the user to choose a plan
 * via click callbacks (@see OnPlanClickedListener)
 */
class SetupPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSetupPlanBinding = ViewSetupPlanBinding.inflate(LayoutInflater.from(context), this, true)

    var onPlanClickedListener: OnPlanClickedListener? = null
    var selectedPlan: ROPlanType = ROPlanType.LoseWeight
        set(value) {
            field = value
            // Before layout, every box has height 0 and y 0, so highlighting is posted until the
            // view has been measured.
            if (isLaidOut) {
                highlightPlan(value)
            } else {
                post { highlightPlan(value) }
            }
        }

    init {
        binding.planLoseWeight.setOnClickListener {
            onPlanClickedListener?.onPlanClick(ROPlanType.LoseWeight)
        }
        binding.planGetStrong.setOnClickListener {
            onPlanClickedListener?.onPlanClick(ROPlanType.GetStrong)
        }
        binding.planGetFit.setOnClickListener {
            onPlanClickedListener?.onPlanClick(ROPlanType.GetFit)
        }
    }

    private fun highlightPlan(plan: ROPlanType) {
        when (plan) {
            ROPlanType.LoseWeight -> {
                matchOverlayHeight(binding.planLoseWeight)
                // The animation is posted so it starts after the layout pass that
                // matchOverlayHeight requests.
                post { binding.selectedOverlay.animate().y(binding.planLoseWeight.y).start() }
            }
            ROPlanType.GetStrong -> {
                matchOverlayHeight(binding.planGetStrong)
                post { binding.selectedOverlay.animate().y(binding.planGetStrong.y).start() }
            }
            ROPlanType.GetFit -> {
                matchOverlayHeight(binding.planGetFit)
                post { binding.selectedOverlay.animate().y(binding.planGetFit.y).start() }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Matches the height of the selected overlay to the given plan box.
     */
    private fun matchOverlayHeight(planBox: ViewGroup) {
        binding.selectedOverlay.apply {
            // Assigning layoutParams back, not just changing height, makes the view request a new
            // layout so the height takes effect.
            layoutParams = layoutParams.apply {
                height = planBox.height
            }
        }
    }

    interface OnPlanClickedListener {
        fun onPlanClick(plan: ROPlanType)
    }

    companion object {
        /**
         * Starts at once, shrinking the icon to half size and fading it out over 50 ms.
         */
        fun animateIconOut(planIcon: ImageView) {
            planIcon.animate()
                .setStartDelay(0L)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(50L)
                .start()
        }

        /**
         * The delay is the given duration minus 50 ms, and the icon then grows back to full size
         * over 100 ms; for example, 300 gives a 250 ms delay and finishes at 350 ms.
         */
        fun animateIconIn(planIcon: ImageView, duration: Long) {
            planIcon.animate()
                .setStartDelay(duration - 50L)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(100L)
                .start()
        }
    }
}
