/*
 * Shows a toolbar summary of a challenge workout: its total length in minutes and the exercise and
 * rest times as given.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class Toolbar30DayChallengeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val exerciseTimeView: TextView
    private val workoutTimeView: TextView
    private val restTimeView: TextView

    init {
        View.inflate(context, R.layout.view_toolbar_30_day_challenges, this)
        exerciseTimeView = findViewById(R.id.exercise_time_view)
        workoutTimeView = findViewById(R.id.workout_time_view)
        restTimeView = findViewById(R.id.rest_time_view)
        // The background comes from a color resource applied to the whole toolbar.
        setBackgroundResource(R.color.passive)
    }

    fun setupView(exerciseTime: Int, restTime: Int, numOfExercises: Int) {
        // Rests fall only between exercises, hence numOfExercises - 1. Times are taken as seconds
        // and divided by 60 with truncation. For example, 10 exercises of 30 s with 10 s rest give
        // 300 + 90 = 390 s, shown as 6.
        val workoutTimeMinutes = (numOfExercises * exerciseTime + (numOfExercises - 1) * restTime) / 60
        workoutTimeView.text = workoutTimeMinutes.toString()
        // Exercise and rest times are shown as raw numbers, unconverted.
        exerciseTimeView.text = exerciseTime.toString()
        restTimeView.text = restTime.toString()
    }
}
