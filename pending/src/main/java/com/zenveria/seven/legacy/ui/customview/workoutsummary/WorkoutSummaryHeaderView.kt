/*
 * Shows a header with a subtitle, an image, an optional shadow and an optional completion progress
 * indicator, with its layout inflated into itself at construction.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenveria.seven.databinding.WorkoutSummaryHeaderBinding

class WorkoutSummaryHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    private val binding: WorkoutSummaryHeaderBinding
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = WorkoutSummaryHeaderBinding.inflate(layoutInflater, this, true)
    }
    
    fun setupView(subtitleText: String,
                  imageResource: Int,
                  numCompletedWorkouts: Int?,
                  numTotalWorkouts: Int?,
                  hideShadow: Boolean) {
        binding.subtitle.text = subtitleText
        binding.headerImage.setImageResource(imageResource)
        binding.shadow.visibility = if (hideShadow) View.GONE else View.VISIBLE
        
        //If params for numTotal and numCompleted workouts, set them.. otherwise not
        if (numCompletedWorkouts != null && numTotalWorkouts != null) {
            val completedPercent = numCompletedWorkouts.toFloat() / numTotalWorkouts * 100f
            binding.headerProgress.setValueAnimated(0f, completedPercent, 500)
            binding.headerProgress.visibility = VISIBLE
        } else {
            // If either count is missing, the indicator is hidden, even when the other count is
            // present.
            binding.headerProgress.visibility = GONE
        }
    }
}
