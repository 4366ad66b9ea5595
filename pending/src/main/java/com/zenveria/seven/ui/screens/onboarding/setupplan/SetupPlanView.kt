/*
 * Shows three plan rows with one highlight overlay and circle that slide to the selected row, and
 * a check icon per row that fades in for the selection and out for the others. Taps only play a
 * sound and report the plan to onPlanClickedListener; the highlight moves only when selectedPlan
 * is assigned. Each move first sets the overlay to the target row's height, then posts the slide.
 * The slide duration depends on the distance travelled, and the check icon's delay is tied to that
 * duration.
 */
package com.zenveria.seven.ui.screens.onboarding.setupplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewSetupPlanBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import kotlin.math.abs

class SetupPlanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSetupPlanBinding.inflate(LayoutInflater.from(context), this, true)

    var onPlanClickedListener: OnPlanClickedListener? = null

    /**
     * Assigning this, even to the same value, runs the move again. Before layout the rows have no
     * height or position yet, so the move is posted instead of run at once.
     */
    var selectedPlan: ROPlanType = ROPlanType.LoseWeight
        set(value) {
            field = value
            if (isLaidOut) {
                moveOverlayToPlan(value)
            } else {
                post { // Wait for view to be laid out
                    moveOverlayToPlan(value)
                }
            }
        }

    init {
        // Taps do not change selectedPlan; the listener must assign it for the overlay to move.
        binding.planLoseWeight.setOnClickListener { _ ->
            SoundManager.getInstance().playTapSound()
            onPlanClickedListener?.onPlanClick(ROPlanType.LoseWeight)
        }
        binding.planGetStrong.setOnClickListener { _ ->
            SoundManager.getInstance().playTapSound()
            onPlanClickedListener?.onPlanClick(ROPlanType.GetStrong)
        }
        binding.planGetFit.setOnClickListener { _ ->
            SoundManager.getInstance().playTapSound()
            onPlanClickedListener?.onPlanClick(ROPlanType.GetFit)
        }
    }

    private fun moveOverlayToPlan(plan: ROPlanType) {
        when (plan) {
            ROPlanType.LoseWeight -> {
                // Make overlay same height as view
                matchOverlayHeight(binding.planLoseWeight)
                post{
                    animateLoseWeightSelection()
                }
            }
            ROPlanType.GetStrong -> {
                // Make overlay same height as view
                matchOverlayHeight(binding.planGetStrong)
                post{
                    animateGetStrongSelection()
                }
            }
            ROPlanType.GetFit -> {
                // Make overlay same height as view
                matchOverlayHeight(binding.planGetFit)
                post{
                    animateGetFitSelection()
                }
            }
            else -> { }
        }

    }

    private fun matchOverlayHeight(targetView: ViewGroup) {
        binding.selectedOverlay.layoutParams = binding.selectedOverlay.layoutParams.apply {
            height = targetView.height
        }
    }

    private fun animateLoseWeightSelection() {
        // Determine duration based on passed height
        val heightDifference = abs(binding.planLoseWeight.y - binding.selectedOverlay.y)
        // Example: with a 100 px overlay, a 250 px gap is more than 200 and takes 300 ms, while a
        // 120 px gap takes 175 ms.
        var duration = if(heightDifference > 2 * binding.selectedOverlay.height) 300L else 175L

        // translationY(0) drops any earlier offset, which returns overlay and circle to their
        // layout position; this code uses that position as the LoseWeight slot.
        listOf(binding.selectedOverlay, binding.selectedOverlayCircle).forEach { view ->
            view.animate()
                .translationY(0f)
                .setDuration(duration)
                .setInterpolator(OvershootInterpolator(0.8f))
                .start()
        }


        showDoneIcon(binding.planLoseWeightDone, duration)
        hideDoneIcon(binding.planGetStrongDone)
        hideDoneIcon(binding.planGetFitDone)
    }

    private fun animateGetStrongSelection() {
        // The overlay's y includes its current translation, so this is the distance still to go.
        // With the overlay at 0 and the row at 120, it moves 120 px, and a repeat call then moves
        // 0.
        val newY = binding.planGetStrong.y - binding.selectedOverlay.y
        // Determine duration based on passed height
        val heightDifference = abs(newY)
        var duration = if(heightDifference > 2 * binding.selectedOverlay.height) 300L else 175L

        // The circle moves by the same delta as the overlay, so its offset from the overlay stays
        // the same.
        listOf(binding.selectedOverlay, binding.selectedOverlayCircle).forEach { view ->
            view.animate()
                .translationYBy(newY)
                .setDuration(duration)
                .setInterpolator(OvershootInterpolator(0.8f))
                .start()
        }

        hideDoneIcon(binding.planLoseWeightDone)
        showDoneIcon(binding.planGetStrongDone, duration)
        hideDoneIcon(binding.planGetFitDone)


    }

    private fun animateGetFitSelection() {
        val newY = binding.planGetFit.y - binding.selectedOverlay.y
        // Determine duration based on passed height
        val heightDifference = abs(newY)
        var duration = if(heightDifference > 2 * binding.selectedOverlay.height) 300L else 175L

        listOf(binding.selectedOverlay, binding.selectedOverlayCircle).forEach { view ->
            view.animate()
                .translationYBy(newY)
                .setDuration(duration)
                .setInterpolator(OvershootInterpolator(0.8f))
                .start()
        }

        hideDoneIcon(binding.planLoseWeightDone)
        hideDoneIcon(binding.planGetStrongDone)
        showDoneIcon(binding.planGetFitDone, duration)
    }

    private fun hideDoneIcon(doneView: ImageView) {
        // The delay is reset to 0 because a ViewPropertyAnimator keeps settings from earlier runs,
        // and showDoneIcon may have set one on this icon.
        doneView.animate()
            .setStartDelay(0)
            .scaleX(0.5f)
            .scaleY(0.5f)
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(50)
            .start()
    }

    private fun showDoneIcon(doneView: ImageView, startDelay: Long) {
        // The icon starts 50 ms before the slide ends. With a 175 ms slide, it fades in from 125
        // ms to 225 ms.
        doneView.animate()
            .setStartDelay(startDelay - 50)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(100)
            .start()
    }

    /**
     * Receives the tapped plan; the implementer decides whether to assign it to selectedPlan.
     */
    interface OnPlanClickedListener {
        fun onPlanClick(plan: ROPlanType)
    }
}
