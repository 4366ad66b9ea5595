/*
 * Custom toolbar view that inflates the 30-day challenge layout into itself and, through
 * setupView, shows the exercise time, the rest time and the total workout minutes.
 */
package com.zenveria.seven.legacy.ui.customview.challenge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class Toolbar30DayChallengeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val exerciseTimeView: TextView
    val workoutTimeView: TextView
    val restTimeView: TextView

    init {
        View.inflate(context, R.layout.view_toolbar_30_day_challenges, this)

        exerciseTimeView = findViewById(R.id.exercise_time_view)
        workoutTimeView = findViewById(R.id.workout_time_view)
        restTimeView = findViewById(R.id.rest_time_view)

        setBackgroundResource(R.color.passive)
    }

    fun setupView(exerciseTime: Int, restTime: Int, numOfExercises: Int) {
        // Rests come only between exercises, so there is one fewer rest than exercises. For
        // example, 10 exercises of 30 s with 15 s rest give 300 + 135 = 435 s, which the integer
        // division below truncates to 7 minutes.
        val totalSeconds = numOfExercises*exerciseTime + (numOfExercises-1)*restTime
        val totalMinutes = totalSeconds/60

        workoutTimeView.text = totalMinutes.toString()
        exerciseTimeView.text = exerciseTime.toString()
        restTimeView.text = restTime.toString()
    }
}
