/*
 * Shows a plan summary header with the plan icon and name, the current week number, a ring of
 * completed over total plan workouts, the next workout's name and a start button whose label
 * reflects download and unlock status. The child views are inflated and looked up once in init.
 * setupView then fills them from a plan and workout, and it can be called again to refresh them.
 * Tapping start plays the tap sound and then passes the plan and workout to the supplied
 * ToolbarPlanClickListener.
 */
package com.zenveria.seven.ui.customview.plan

import android.util.AttributeSet
import android.view.View
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.zenveria.seven.util.ext.setInvisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ToolbarPlanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), KoinComponent {

    /**
     * Both dependencies are resolved lazily through Koin and are only used to ask whether the
     * workout is still downloading.
     */
    private val appPreferences: AppPreferences by inject()

    private val assetDownloadManager: AssetDownloadManager by inject()

    private val layout: View
    private val startButton: MaterialButton
    private val progressView: CircleProgressView
    private val iconView: ImageView
    private val weekInformationLayout: LinearLayout
    private val nextUpLayout: LinearLayout
    private val planWeekNumberText: TextView
    private val planNameText: TextView
    private val nextUpText: TextView
    private val nextExerciseNameText: TextView
    private val weekCompletedText: TextView

    init {
        View.inflate(context, R.layout.view_toolbar_plan, this)

        // Each lookup ends in !!, so construction fails with a NullPointerException if the
        // inflated layout lacks one of these ids.
        layout = findViewById(R.id.layout)!!
        startButton = findViewById(R.id.button_start)!!
        progressView = findViewById(R.id.progress)!!
        iconView = findViewById(R.id.icon)!!
        weekInformationLayout = findViewById(R.id.layout_week_information)!!
        nextUpLayout = findViewById(R.id.layout_next_up)!!
        planWeekNumberText = findViewById(R.id.plan_week_number)!!
        planNameText = findViewById(R.id.plan_name)!!
        nextUpText = findViewById(R.id.next_up)!!
        nextExerciseNameText = findViewById(R.id.next_exercise_name)!!
        weekCompletedText = findViewById(R.id.week_completed_text)!!

        setBackgroundResource(R.color.background)
    }

    fun setupView(plan: Plan,
                  workout: RealmWorkout,
                  workoutUnlocked: Boolean,
                  currentWeek: Int,
                  completedPlanWorkouts: Int,
                  totalPlanWorkouts: Int,
                  isFirstWorkout: Boolean,
                  listener: ToolbarPlanClickListener) {

        // Downloading takes precedence over locked, and locked over start, so a locked workout
        // that is still downloading reads as downloading.
        val startButtonTextResId = if (workout.isDownloading(context, appPreferences, assetDownloadManager)) {
            R.string.downloading
        } else if (!workoutUnlocked) {
            R.string.unlock
        } else {
            R.string.start
        }

        startButton.text = resources.getString(startButtonTextResId)

        // The ring shows completed workouts out of the whole plan, for example 3 of 12.
        progressView.setMaxValue(totalPlanWorkouts)
        progressView.setValue(completedPlanWorkouts)

        val iconResId = plan.getIconResId(context, PlanResourceType.PLAN_SELECTION)
        iconView.setImageResource(iconResId)

        planWeekNumberText.text = resources.getString(R.string.week_num, currentWeek)
        planNameText.text = plan.getName(context)
        nextUpText.text = context.getString(if (isFirstWorkout) R.string.first_workout else R.string.title_next_up)
        nextExerciseNameText.text = workout.name

        // Completion means the count meets or exceeds the total, for example 12 of 12 or 13 of 12,
        // and with a total of 0 it is always true. The next-up block and start button receive this
        // flag and the completed message receives its negation, so the two states swap.
        val weekCompleted = completedPlanWorkouts >= totalPlanWorkouts
        nextUpLayout.setInvisible(weekCompleted)
        startButton.setInvisible(weekCompleted)
        weekCompletedText.setGone(!weekCompleted)

        // The listener is replaced on every setupView call, so a tap reports the plan and workout
        // from the latest call.
        startButton.setOnClickListener { onStartWorkoutClickedInternal(listener, plan, workout, it) }
    }

    interface ToolbarPlanClickListener {
        fun onStartWorkoutClicked(plan: Plan, workout: RealmWorkout)
    }

    companion object {
        /**
         * The tap sound plays before the listener is notified; the clicked view is received but
         * not used.
         */
        private fun onStartWorkoutClickedInternal(toolbarPlanClickListener: ToolbarPlanClickListener,
                                         plan: Plan, workout: RealmWorkout, @Suppress("UNUSED_PARAMETER") view: View) {
            SoundManager.getInstance().playTapSound()
            toolbarPlanClickListener.onStartWorkoutClicked(plan, workout)
        }
    }
}
