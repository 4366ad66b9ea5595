/*
 * Inflates a header layout into itself and fills it from one setupView call with a subtitle, a
 * header image, an optional shadow and a progress indicator that appears only when both workout
 * counts are known.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.databinding.WorkoutSummaryHeaderBinding

class WorkoutSummaryHeaderView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WorkoutSummaryHeaderBinding

    init {
        binding = WorkoutSummaryHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupView(subtitleText: String, imageResource: Int, numCompletedWorkouts: Int?, numTotalWorkouts: Int?, hideShadow: Boolean) {

        binding.subtitle.text = subtitleText
        binding.headerImage.setImageResource(imageResource)

        binding.shadow.visibility = if (hideShadow) GONE else VISIBLE

        if (numCompletedWorkouts != null && numTotalWorkouts != null) {
            // Animates from 0 to the completed share as a percentage; for example, 3 of 4 workouts
            // gives 3f / 4f * 100f = 75.
            binding.headerProgress.setValueAnimated(0f, (numCompletedWorkouts.toFloat() / numTotalWorkouts.toFloat()) * 100f, 500)
            binding.headerProgress.visibility = VISIBLE
        } else {
            // With either count null, the whole progress view is removed from layout.
            binding.headerProgress.visibility = GONE
        }
    }
}
