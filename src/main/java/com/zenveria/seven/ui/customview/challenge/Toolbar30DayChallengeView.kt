/*
 * Toolbar for the 30-day challenge screens. Both constructors inflate the same layout into this
 * FrameLayout, look up three TextViews and set the passive background, so the fields are ready
 * once construction returns. setupView then fills them with the exercise time, the rest time and a
 * computed workout length.
 */
package com.zenveria.seven.ui.customview.challenge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class Toolbar30DayChallengeView : FrameLayout  {

    @JvmField
    val exerciseTimeView : TextView
    @JvmField
    val workoutTimeView : TextView
    @JvmField
    val restTimeView : TextView

    constructor(context:Context, attrs: AttributeSet?) : super(context,attrs) {
        View.inflate(context, R.layout.view_toolbar_30_day_challenges, this);
        exerciseTimeView = findViewById(R.id.exercise_time_view)
        workoutTimeView = findViewById(R.id.workout_time_view)
        restTimeView = findViewById(R.id.rest_time_view)
        setBackgroundResource(R.color.passive)
    }

    constructor(context:Context) : super(context) {
        View.inflate(context, R.layout.view_toolbar_30_day_challenges, this);
        exerciseTimeView = findViewById(R.id.exercise_time_view)
        workoutTimeView = findViewById(R.id.workout_time_view)
        restTimeView = findViewById(R.id.rest_time_view)
        setBackgroundResource(R.color.passive)
    }

    fun setupView(exerciseTime:Int, restTime:Int, numOfExercises:Int){
        // Rest falls only between exercises, hence numOfExercises-1; integer division truncates,
        // e.g. 10 exercises of 45 with rests of 15 gives (450+135)/60 = 9.
        val workoutTime = (exerciseTime*numOfExercises + restTime*(numOfExercises-1))/60
        workoutTimeView.text=workoutTime.toString()
        // The exercise and rest views show the raw inputs, without the division by 60.
        exerciseTimeView.text=exerciseTime.toString()
        restTimeView.text=restTime.toString()
    }
}
