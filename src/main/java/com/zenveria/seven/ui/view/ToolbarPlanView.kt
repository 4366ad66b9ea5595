/*
 * Shows a plan header in a toolbar: the plan's icon and name, the current week, a circular
 * progress of completed workouts and the next workout with a start button. setupView fills every
 * part from its arguments and can be called again to refresh them. It picks the start button's
 * label from the workout's download and unlock state. A finished plan swaps the next-up row and
 * the button for a week-completed message. A tap on the button plays the tap sound and then hands
 * the plan and workout to the given listener.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.simpletypes.PlanResourceType
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView
import com.zenveria.seven.util.ext.setGone
import com.zenveria.seven.util.ext.setInvisible

class ToolbarPlanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // The layout must be inflated before the views below are looked up
    init {
        inflate(context, R.layout.view_toolbar_plan, this)
        setBackgroundResource(R.color.background)
    }

    private val layout: View = findViewById(R.id.layout)
    private val startButton: MaterialButton = findViewById(R.id.button_start)
    private val progressView: CircleProgressView = findViewById(R.id.progress)
    private val iconView: ImageView = findViewById(R.id.icon)
    private val weekInformationLayout: LinearLayout = findViewById(R.id.layout_week_information)
    private val nextUpLayout: LinearLayout = findViewById(R.id.layout_next_up)
    private val weekNumberText: TextView = findViewById(R.id.plan_week_number)
    private val planNameText: TextView = findViewById(R.id.plan_name)
    private val nextUpText: TextView = findViewById(R.id.next_up)
    private val nextExerciseNameText: TextView = findViewById(R.id.next_exercise_name)
    private val weekCompletedText: TextView = findViewById(R.id.week_completed_text)

    fun setupView(
        plan: Plan,
        workout: Workout,
        workoutUnlocked: Boolean,
        currentWeek: Int,
        completedPlanWorkouts: Int,
        totalPlanWorkouts: Int,
        isFirstWorkout: Boolean,
        listener: ToolbarPlanClickListener
    ) {

        // Downloading is checked first, so a workout that is both downloading and locked shows the
        // downloading label rather than unlock.
        val startString = if (workout.isDownloading(context)) {
            R.string.downloading
        } else if (!workoutUnlocked) {
            R.string.unlock
        } else {
            R.string.start
        }
        startButton.text = resources.getString(startString)

        // Both counts go to the ring as floats: with 3 of 12 workouts done, maxValue is 12f and
        // the value is 3f.
        progressView.maxValue = totalPlanWorkouts.toFloat()
        progressView.setValue(completedPlanWorkouts.toFloat())
        iconView.setImageResource(plan.getIconResId(context, PlanResourceType.PLAN_SELECTION))

        weekNumberText.text = resources.getString(R.string.week_num, currentWeek)
        planNameText.text = plan.getName(context)
        nextUpText.text = context.getString(if (isFirstWorkout) R.string.first_workout else R.string.title_next_up)
        nextExerciseNameText.text = workout.name

        // Uses >= so counts past the total, and a plan with zero workouts (0 >= 0), also count as
        // complete; e.g. 12 of 12 is complete, 11 of 12 is not.
        val planIsComplete = completedPlanWorkouts >= totalPlanWorkouts
        nextUpLayout.setInvisible(planIsComplete)
        startButton.setInvisible(planIsComplete)
        // The flag is inverted, so the week-completed message responds opposite to the next-up row
        // and the start button.
        weekCompletedText.setGone(!planIsComplete)

        // The click listener is replaced on each setupView call, so a tap always uses the plan and
        // workout from the latest call.
        startButton.setOnClickListener {
            handleStartWorkoutClick(listener, plan, workout, it)
        }
    }

    private fun handleStartWorkoutClick(
        listener: ToolbarPlanClickListener,
        plan: Plan,
        workout: Workout,
        view: View
    ) {
        SoundManager.getInstance().playTapSound()
        listener.onStartWorkoutClicked(plan, workout)
    }

    interface ToolbarPlanClickListener {
        fun onStartWorkoutClicked(plan: Plan, workout: Workout)
    }
}
