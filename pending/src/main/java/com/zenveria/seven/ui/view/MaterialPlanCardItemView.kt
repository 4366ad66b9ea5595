/*
 * Inflates a plan card layout, keeps its child views in fields set once in init, and fills them
 * from a plan, its next workout and progress counts each time setupView is called. setupView can
 * be called again on the same card; each call rewrites the texts, the visibility of each part and
 * both click listeners. Taps on the card body and on the action button both play a tap sound
 * first, then report to the listener passed to the latest call.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.core.Plan
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.simpletypes.PlanResourceType
import com.zenveria.seven.ui.view.circleprogress.CircleProgressView
import com.zenveria.seven.util.ext.setGone

class MaterialPlanCardItemView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  private val layoutView: View
  private val actionButton: MaterialButton
  private val progressView: CircleProgressView
  private val iconView: ImageView
  private val weekNumberView: TextView
  private val planNameView: TextView
  private val workoutCountView: TextView
  private val nextUpView: TextView
  private val nextExerciseView: TextView
  private val weekCompletedView: TextView

  interface PlanCardItemClickListener {
    fun onCardPlanClicked(plan: Plan)

    fun onCardStartWorkoutClicked(plan: Plan, workout: Workout)
  }

  init {
    inflate(context, R.layout.view_material_plan_card, this)
    layoutView = findViewById(R.id.layout)
    actionButton = findViewById(R.id.button)
    progressView = findViewById(R.id.progress)
    iconView = findViewById(R.id.icon)
    weekNumberView = findViewById(R.id.plan_week_number)
    planNameView = findViewById(R.id.plan_name)
    workoutCountView = findViewById(R.id.plan_workouts_count)
    nextUpView = findViewById(R.id.next_up)
    nextExerciseView = findViewById(R.id.next_exercise_name)
    weekCompletedView = findViewById(R.id.week_completed_text)
  }

  fun setupView(
    plan: Plan,
    workout: Workout,
    workoutUnlocked: Boolean,
    currentWeek: Int,
    completedPlanWorkouts: Int,
    totalPlanWorkouts: Int,
    isFirstWorkout: Boolean,
    listener: PlanCardItemClickListener
  ) {
    // Downloading is checked before the lock state, so a workout that is both locked and
    // downloading shows the downloading label.
    actionButton.text = resources.getString(
      if (workout.isDownloading(context)) R.string.downloading
      else if (workoutUnlocked.not()) R.string.unlock else R.string.start
    )

    progressView.apply {
      maxValue = totalPlanWorkouts
      value = completedPlanWorkouts
    }
    iconView.setImageResource(plan.getIconResId(context, PlanResourceType.PLAN_SELECTION))
    weekNumberView.text = resources.getString(R.string.week_num, currentWeek)
    planNameView.text = plan.name
    nextUpView.text =
        context.getString(if (isFirstWorkout) R.string.first_workout else R.string.title_next_up)
    nextExerciseView.text = workout.name

    // A count at or above the total counts as finished. For example, 12 of 12 hides the next-up
    // text, exercise name and button and shows the week-completed text, while 5 of 12 keeps them.
    // A total of 0 also counts as finished.
    val allWorkoutsCompleted = completedPlanWorkouts >= totalPlanWorkouts
    nextUpView.setGone(allWorkoutsCompleted)
    nextExerciseView.setGone(allWorkoutsCompleted)
    actionButton.setGone(allWorkoutsCompleted)
    weekCompletedView.setGone(!allWorkoutsCompleted)

    if (!allWorkoutsCompleted) {
      workoutCountView.visibility = View.VISIBLE
      // Shows the one-based position of the next workout: 5 completed of 12 gives 6 of 12.
      workoutCountView.text =
        resources.getString(R.string.workout_x_of_y, completedPlanWorkouts + 1, totalPlanWorkouts)
    } else {
      workoutCountView.visibility = View.GONE
    }

    // Both listeners are replaced on every call, so a reused card reports only the plan and
    // workout from its latest setup.
    layoutView.setOnClickListener {
      SoundManager.getInstance().playTapSound()
      listener.onCardPlanClicked(plan)
    }
    actionButton.setOnClickListener {
      SoundManager.getInstance().playTapSound()
      listener.onCardStartWorkoutClicked(plan, workout)
    }
  }
}
