/*
 * Shows one plan as a card: setupView fills the inflated views from a Plan, its next RealmWorkout
 * and progress counts, then plays a tap sound and passes card or button taps to a
 * PlanCardItemClickListener. The views are looked up once in init, so setupView can be called
 * again on the same card, and each call overwrites texts, visibility and both click listeners.
 * Once completed workouts reach the total, the next-up row, workout name, button and workout
 * counter give way to the week-completed text.
 */
package com.zenveria.seven.ui.customview.plan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.entity.isDownloading
import com.zenveria.seven.model.data.simpletypes.PlanResourceType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.ui.customview.circleprogress.CircleProgressView
import com.zenveria.seven.util.ext.setGone

import kotlin.jvm.JvmOverloads

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MaterialPlanCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Receives the card's two kinds of taps; each setupView call binds a new listener in place of
     * the previous one.
     */
    interface PlanCardItemClickListener {
        fun onCardPlanClicked(plan: Plan)
        fun onCardStartWorkoutClicked(plan: Plan, workout: RealmWorkout)
    }

    /**
     * Koin's inject delegate resolves both lazily, on first use, which here is the download check
     * in setupView.
     */
    val appPreferences: AppPreferences by inject()
    val assetDownloadManager: AssetDownloadManager by inject()

    private val layout: View
    private val button: MaterialButton
    private val progressView: CircleProgressView
    private val iconView: ImageView
    private val planWeekNumberView: TextView
    private val planNameView: TextView
    private val planWorkoutsCountView: TextView
    private val nextUpView: TextView
    private val nextExerciseNameView: TextView
    private val weekCompletedTextView: TextView

    init {
        // Inflation attaches the layout under this view and must run before the lookups below, or
        // they find no views for these non-null fields.
        inflate(context, R.layout.view_material_plan_card, this)
        layout = findViewById(R.id.layout)
        button = findViewById(R.id.button)
        progressView = findViewById(R.id.progress)
        iconView = findViewById(R.id.icon)
        planWeekNumberView = findViewById(R.id.plan_week_number)
        planNameView = findViewById(R.id.plan_name)
        planWorkoutsCountView = findViewById(R.id.plan_workouts_count)
        nextUpView = findViewById(R.id.next_up)
        nextExerciseNameView = findViewById(R.id.next_exercise_name)
        weekCompletedTextView = findViewById(R.id.week_completed_text)
    }

    fun setupView(
        plan: Plan,
        workout: RealmWorkout,
        workoutUnlocked: Boolean,
        currentWeek: Int,
        completedPlanWorkouts: Int,
        totalPlanWorkouts: Int,
        isFirstWorkout: Boolean,
        listener: PlanCardItemClickListener
    ) {
        // Label priority: a download in progress wins over the lock state, so a locked workout
        // that is downloading still reads as downloading; only an unlocked workout that is not
        // downloading gets the start label.
        button.text = resources.getString(
            if (workout.isDownloading(context, appPreferences, assetDownloadManager)) {
                R.string.downloading
            } else if (!workoutUnlocked) {
                R.string.unlock
            } else {
                R.string.start
            }
        )

        progressView.maxValue = totalPlanWorkouts
        progressView.setValue(completedPlanWorkouts)

        iconView.setImageResource(plan.getIconResId(context, PlanResourceType.PLAN_SELECTION))
        planWeekNumberView.text = resources.getString(R.string.week_num, currentWeek)
        planNameView.text = plan.getName(context)
        nextUpView.text =
            context.getString(if (isFirstWorkout) R.string.first_workout else R.string.title_next_up)
        nextExerciseNameView.text = workout.name

        // Using >= also treats counts above the total as finished, and a total of 0 counts as
        // finished at once.
        val allCompleted = completedPlanWorkouts >= totalPlanWorkouts

        nextUpView.setGone(allCompleted)
        nextExerciseNameView.setGone(allCompleted)
        button.setGone(allCompleted)
        // Takes the opposite flag, so the week-completed text and the next-up group never show
        // together.
        weekCompletedTextView.setGone(!allCompleted)

        if (!allCompleted) {
            planWorkoutsCountView.visibility = VISIBLE
            // One-based counter for the upcoming workout: with 2 of 5 completed the string gets 3
            // and 5.
            planWorkoutsCountView.text = resources.getString(
                R.string.workout_x_of_y,
                completedPlanWorkouts + 1,
                totalPlanWorkouts
            )
        } else {
            planWorkoutsCountView.visibility = GONE
        }

        layout.setOnClickListener { view ->
            handleCardClick(listener, plan, view)
        }

        button.setOnClickListener { view ->
            handleStartWorkoutClick(listener, plan, workout, view)
        }

    }

    private fun handleCardClick(
        listener: PlanCardItemClickListener,
        plan: Plan,
        view: View
    ) {
        SoundManager.getInstance().playTapSound()
        listener.onCardPlanClicked(plan)
    }

    private fun handleStartWorkoutClick(
        listener: PlanCardItemClickListener,
        plan: Plan,
        workout: RealmWorkout,
        view: View
    ) {
        SoundManager.getInstance().playTapSound()
        listener.onCardStartWorkoutClicked(plan, workout)
    }


}
