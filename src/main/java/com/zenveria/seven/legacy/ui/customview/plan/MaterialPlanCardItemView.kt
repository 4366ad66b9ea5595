/*
 * A card view for a plan's next workout: it inflates a fixed layout once, then setupView fills it
 * from a plan, a workout and progress counts. AppPreferences and AssetDownloadManager come from
 * Koin and are used only to check whether the workout is still downloading. Until setupView runs,
 * the children show the layout's defaults. Taps go to a PlanCardItemClickListener: the card
 * reports the plan, and the button reports the plan together with the workout.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.entity.isDownloading
import com.zenveria.seven.model.data.simpletypes.PlanResourceType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView
import com.zenveria.seven.util.ext.setGone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MaterialPlanCardItemView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs), KoinComponent {
        // Koin's inject resolves these lazily, so the lookup first happens inside setupView.
        val appPreferences: AppPreferences by inject()
        val assetDownloadManager: AssetDownloadManager by inject()

        private val layout: View
        private val button: MaterialButton
        private val progress: CircleProgressView
        private val icon: ImageView
        private val planWeekNumber: TextView
        private val planName: TextView
        private val planWorkoutsCount: TextView
        private val nextUp: TextView
        private val nextExerciseName: TextView
        private val weekCompletedText: TextView

        init {
            // Inflation must come first because the findViewById calls below look for children
            // attached to this view.
            inflate(context, R.layout.view_material_plan_card, this)
            layout = findViewById(R.id.layout)
            button = findViewById(R.id.button)
            progress = findViewById(R.id.progress)
            icon = findViewById(R.id.icon)
            planWeekNumber = findViewById(R.id.plan_week_number)
            planName = findViewById(R.id.plan_name)
            planWorkoutsCount = findViewById(R.id.plan_workouts_count)
            nextUp = findViewById(R.id.next_up)
            nextExerciseName = findViewById(R.id.next_exercise_name)
            weekCompletedText = findViewById(R.id.week_completed_text)
        }

        fun setupView(
            plan: Plan,
            workout: RealmWorkout,
            workoutUnlocked: Boolean,
            currentWeek: Int,
            completedPlanWorkouts: Int,
            totalPlanWorkouts: Int,
            isFirstWorkout: Boolean,
            listener: PlanCardItemClickListener,
        ) {
            val workoutDownloading = workout.isDownloading(context, appPreferences, assetDownloadManager)
            // Downloading takes priority over the lock state, so a locked workout that is still
            // downloading shows the downloading label rather than unlock.
            val unlockButtonText = if (workoutDownloading) R.string.downloading else if (!workoutUnlocked) R.string.unlock else R.string.start
            button.setText(resources.getString(unlockButtonText))
            // The maximum is set before the value, so the ring is scaled against the plan total;
            // for example, 3 completed out of 12 fills a quarter of it.
            progress.setMaxValue(totalPlanWorkouts.toFloat())
            progress.setValue(completedPlanWorkouts.toFloat())
            icon.setImageResource(plan.getIconResId(context, PlanResourceType.PLAN_SELECTION))
            planWeekNumber.text = resources.getString(R.string.week_num, currentWeek)
            planName.text = plan.getName(context)
            nextUp.text = context.getString(if (isFirstWorkout) R.string.first_workout else R.string.title_next_up)
            nextExerciseName.text = workout.getName()
            // A plan counts as finished once the completed count reaches the total, so a total of
            // 0 is also treated as finished.
            val isPlanFinished = completedPlanWorkouts >= totalPlanWorkouts
            // These four calls pass opposite flags, so the next-up rows and button are toggled
            // against the week-completed text.
            nextUp.setGone(isPlanFinished)
            nextExerciseName.setGone(isPlanFinished)
            button.setGone(isPlanFinished)
            weekCompletedText.setGone(!isPlanFinished)
            if (!isPlanFinished) {
                planWorkoutsCount.visibility = View.VISIBLE
                // The label shows the upcoming workout, not the last completed one; for example, 4
                // completed of 12 passes 5 and 12.
                planWorkoutsCount.text = resources.getString(R.string.workout_x_of_y, completedPlanWorkouts + 1, totalPlanWorkouts)
            } else {
                planWorkoutsCount.visibility = View.GONE
            }
            // Each call replaces the earlier listeners, so a reused view reports only the most
            // recent plan and workout.
            layout.setOnClickListener {
                listener.onCardPlanClicked(plan)
            }
            button.setOnClickListener {
                listener.onCardStartWorkoutClicked(plan, workout)
            }
        }

        // The host implements this interface to handle the card tap and the start button tap
        // separately.
        interface PlanCardItemClickListener {
            fun onCardPlanClicked(plan: Plan)

            fun onCardStartWorkoutClicked(
                plan: Plan,
                workout: RealmWorkout,
            )
        }
    }
