/*
 * Shows a workout summary header: a subtitle, an image, an optional shadow and an optional
 * progress indicator that fills in proportion to completed workouts. The caller supplies every
 * value in one setupView call.
 */
package com.zenveria.seven.ui.customview.workoutsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.databinding.WorkoutSummaryHeaderBinding

class WorkoutSummaryHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = WorkoutSummaryHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupView(
        subtitleText: String,
        imageResource: Int,
        numCompletedWorkouts: Int?,
        numTotalWorkouts: Int?,
        hideShadow: Boolean
    ) {
        binding.subtitle.text = subtitleText
        binding.headerImage.setImageResource(imageResource)
        binding.shadow.visibility = if (hideShadow) GONE else VISIBLE
        if (numCompletedWorkouts!= null && numTotalWorkouts != null) {
            // Fills from 0 to the completed share as a percentage, with 500 passed as the
            // animation length, so 3 of 4 gives 75. A total of 0 gives Infinity, or NaN for 0 of
            // 0, because float division does not throw.
            binding.headerProgress.setValueAnimated(0f, (numCompletedWorkouts.toFloat()/numTotalWorkouts.toFloat())*100f, 500)
            binding.headerProgress.visibility = VISIBLE
        } else {
            // Hidden whenever either count is null.
            binding.headerProgress.visibility = GONE
        }
    }
}
