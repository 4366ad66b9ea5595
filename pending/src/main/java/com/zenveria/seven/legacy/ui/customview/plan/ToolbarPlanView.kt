/*
 * Shows a plan's progress and next workout in a toolbar: init inflates the layout and caches its
 * child views, and setupView then fills them from a plan, a workout, progress counts and a click
 * listener. Nothing is shown until setupView runs. setupView can be called again, and each call
 * overwrites all texts and the click handler. The preferences and download manager come from Koin
 * and are used only to check whether the workout is still downloading.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.zenveria.seven.util.ext.setInvisible

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ToolbarPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * These are lazy Koin lookups, so the first setupView call, which checks download state, is
     * what first resolves them.
     */
    private val appPreferences : AppPreferences by inject()
    private val assetDownloadManager : AssetDownloadManager by inject()

    private val layoutRoot: View
    private val startButton: MaterialButton
    private val progressView: CircleProgressView
    private val iconView: ImageView
    private val nextUpLayout: LinearLayout
    private val weekNumberText: TextView
    private val planNameText: TextView
    private val nextUpText: TextView
    private val nextExerciseNameText: TextView
    private val weekCompletedText: TextView

    init {
        inflate(context, R.layout.view_toolbar_plan, this)
        layoutRoot = findViewById(R.id.layout)
        startButton = findViewById(R.id.button_start)
        progressView = findViewById(R.id.progress)
        iconView = findViewById(R.id.icon)
        val weekInformationLayout: LinearLayout = findViewById(R.id.layout_week_information)
        nextUpLayout = findViewById(R.id.layout_next_up)
        weekNumberText = findViewById(R.id.plan_week_number)
        planNameText = findViewById(R.id.plan_name)
        nextUpText = findViewById(R.id.next_up)
        nextExerciseNameText = findViewById(R.id.next_exercise_name)
        weekCompletedText = findViewById(R.id.week_completed_text)
        setBackgroundResource(R.color.background)
    }
    /**
     * Each call replaces every text and the start button's click handler, so the view always shows
     * the arguments of the latest call.
     */
    fun setupView(
        plan: Plan,
        workout: RealmWorkout,
        workoutUnlocked: Boolean,
        currentWeek: Int,
        completedPlanWorkouts: Int,
        totalPlanWorkouts: Int,
        isFirstWorkout: Boolean,
        listener: ToolbarPlanClickListener
    ) {
        // Download state is checked first, so a locked workout that is still downloading shows the
        // downloading label, not the unlock label.
        startButton.text = resources.getString(
            if (workout.isDownloading(context, appPreferences, assetDownloadManager)) {
                R.string.downloading
            } else if (!workoutUnlocked) {
                R.string.unlock
            } else {
                R.string.start
            }
        )

        // The ring shows completed out of total workouts, e.g. 3 of 12 for a plan with three
        // finished workouts.
        progressView.maxValue = totalPlanWorkouts
        progressView.value = completedPlanWorkouts

        iconView.setImageResource(plan.getIconResId(context, PlanResourceType.PLAN_SELECTION))
        weekNumberText.text = resources.getString(R.string.week_num, currentWeek)
        planNameText.text = plan.getName(context)
        nextUpText.text = context.getString(if (isFirstWorkout) R.string.first_workout else R.string.title_next_up)
        nextExerciseNameText.text = workout.name

        // Finished plans hide the next-up info and start button and show the completion text
        val isFinished = completedPlanWorkouts >= totalPlanWorkouts
        // For example, 12 of 12 counts as finished, and so does a plan with 0 total workouts,
        // since 0 >= 0.
        nextUpLayout.setInvisible(isFinished)
        startButton.setInvisible(isFinished)
        weekCompletedText.setGone(!isFinished)

        // The same callback fires whatever the button label says (start, unlock or downloading),
        // so the listener must handle locked or downloading workouts itself.
        startButton.setOnClickListener {
            listener.onStartWorkoutClicked(plan, workout)
        }
    }

    /**
     * Implemented by the screen that hosts this view, which gets the plan and workout passed to
     * the latest setupView call.
     */
    interface ToolbarPlanClickListener {
        fun onStartWorkoutClicked(plan: Plan, workout: RealmWorkout)
    }
}
