/*
 * Shows a workout-complete screen for either a newly unlocked achievement or a newly earned
 * instructor, chosen by an id and a type stored in the fragment arguments. newInstance writes
 * those arguments, onCreate reads them back, loads the matching item and logs a displayed event,
 * and onCreateView fills the title, name, description and image from whichever item was loaded. It
 * also adds a sticky collect footer and, for most achievements, a share button overlay. Tapping
 * collect plays a sound, asks the hosting WorkoutCompleteActivity to move on and logs a collected
 * event.
 */
package com.zenveria.seven.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteEvent
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ShareUtils
import org.koin.android.ext.android.inject

class WorkoutCompleteUnlockedFragment : BrowsableBaseFragment(), View.OnClickListener {
    enum class WorkoutCompleteUnlockedType {
        ACHIEVEMENT,
        INSTRUCTOR
    }

    private val achievementsRepository: AchievementsRepository by inject()

    var achievement: Achievement? = null
    var instructor: Instructor? = null
    /**
     * Set only in onCreate and only when arguments exist, so onClick depends on the fragment
     * having been created through newInstance.
     */
    private lateinit var type: WorkoutCompleteUnlockedType

    /**
     * Status bar height read in onCreateView and added to the share button's top padding so the
     * button sits below the status bar.
     */
    private var defaultToolbarHeight: Int = 0

    /**
     * Opens a system chooser around the share intent that ShareUtils builds from the achievement,
     * then logs the share twice: as a custom Share event with the achievements-screen referrer and
     * as a Firebase predefined "share" event carrying the option value under "content".
     */
    fun shareAchievement(achievement: Achievement) {

        startActivity(
            Intent.createChooser(
                ShareUtils.getAchievementShareIntent(
                    requireActivity(),
                    achievement.name,
                    achievement.description,
                    achievement.iconLarge,
                    getString(R.string.achievement_unlocked),
                    false,
                    false,
                    0
                ),
                getString(R.string.share)
            )
        )

        val value = Share.Option.ACHIEVEMENT
        AnalyticsController.getInstance().sendEvent(Share(value, Referrer.ACHIEVEMENTS_SCREEN))
        AnalyticsController.getInstance().firebaseSendPredefinedEvent(
            "share",
            bundleOf(
                "content" to value.value
            )
        )
    }

    /**
     * Runs for the footer's collect button, since the fragment registers itself as that button's
     * listener in onCreateView.
     */
    override fun onClick(view: View?) {
        SoundManager.getInstance().playLongSuccessSound()

        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()

        // The when covers every enum constant, so a new unlock type needs its own collected event
        // here.
        val workoutCompleteEventType = when (type) {
            WorkoutCompleteUnlockedType.ACHIEVEMENT -> WorkoutCompleteEvent.Type.ACHIEVEMENT_COLLECTED
            WorkoutCompleteUnlockedType.INSTRUCTOR -> WorkoutCompleteEvent.Type.INSTRUCTOR_COLLECTED
        }
        AnalyticsController.getInstance().sendEvent(
            WorkoutCompleteEvent(workoutCompleteEventType)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val id = it.getInt(ARG_ID)
            // A missing type key falls back to ACHIEVEMENT, but a stored string that names no
            // constant makes valueOf throw. A missing id key gives getInt's default of 0.
            type = WorkoutCompleteUnlockedType.valueOf(
                it.getString(ARG_TYPE, WorkoutCompleteUnlockedType.ACHIEVEMENT.name)
            )
            if (type == WorkoutCompleteUnlockedType.ACHIEVEMENT) {
                // The field stays nullable; if no achievement is loaded, onCreateView leaves the
                // layout's own title, name and image in place.
                this.achievement = achievementsRepository.getAchievementByLocalId(id)
                AnalyticsController.getInstance().sendEvent(
                    WorkoutCompleteEvent(WorkoutCompleteEvent.Type.ACHIEVEMENT_DISPLAYED)
                )
            } else if (type == WorkoutCompleteUnlockedType.INSTRUCTOR) {
                this.instructor = InstructorManager.getInstance(context).getInstructorById(id)
                AnalyticsController.getInstance().sendEvent(
                    WorkoutCompleteEvent(WorkoutCompleteEvent.Type.INSTRUCTOR_DISPLAYED)
                )
            }
        }
    }

    @SuppressLint("SetTextI18n", "Recycle")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView =
            setupWithBaseView(inflater, container, R.layout.fragment_workout_complete_unlocked, true)

        getSevenAppBarLayout().setupToolbarHidden()

        defaultToolbarHeight = AndroidUtils.getStatusBarHeight(resources)

        // onCreate sets at most one of achievement and instructor, so at most one of this block
        // and the next writes to the shared views.
        achievement?.let { achievement ->
            with(rootView) {
                findViewById<TextView>(R.id.title).text =
                    "${getString(R.string.new_achievement)}!"
                with(findViewById<TextView>(R.id.name)) {
                    text = achievement.name
                }
                findViewById<TextView>(R.id.desc).run {
                    text = achievement.description
                }
                findViewById<ImageView>(R.id.image).apply {
                    setImageDrawable(achievement.iconLarge)
                }
            }
        }

        instructor?.let {  instructor ->
            with(rootView) {
                findViewById<TextView>(R.id.title).text =
                    "${getString(R.string.instructor_earned)}!"
                findViewById<TextView>(R.id.name).apply {
                    text = instructor.name
                }
                findViewById<TextView>(R.id.desc).text =
                    instructor.descriptionShort
                findViewById<ImageView>(R.id.image).apply {
                    setImageResource(instructor.selectorIconResId)
                }
            }
        }

        val layoutInflater = LayoutInflater.from(activity)
        // Passing container with attachToRoot false gives the footer layout params from the parent
        // without adding it there. addStickyFooterView places it instead.
        val footerReceiver = layoutInflater.inflate(
            R.layout.next_steps_footer,
            container,
            false
        )
        with(footerReceiver.findViewById<MaterialButton>(R.id.continue_button)) {
            setOnClickListener(this@WorkoutCompleteUnlockedFragment)
            text = getString(R.string.collect)
        }
        addStickyFooterView(footerReceiver)


        achievement?.let { achievement ->
            // No share button for this achievement
            if (achievement.localId != 56) {
                // The button is built in code and added as a full-screen overlay because the
                // toolbar was hidden above, leaving no action area for it.
                val shareButton = ImageView(requireActivity())
                with(shareButton) {
                    setImageResource(R.drawable.icon_share)
                    val p =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    p.gravity = Gravity.END //Set the gravity directly here
                    p.marginEnd = getSpacing(Spacing.DP14)
                    layoutParams = p

                    setPadding(0, 0, 0, 0)
                    setOnClickListener {
                        SoundManager.getInstance().playTapSound()
                        shareAchievement(achievement)
                    }
                }
                // Replaces the zero padding set just above. For example, with a 24 px status bar
                // and Spacing.S at 8 px, the top padding is 32 px and the other sides are 8 px.
                shareButton.setPadding(
                    getSpacing(Spacing.S),
                    defaultToolbarHeight + getSpacing(
                        Spacing.S
                    ),
                    getSpacing(Spacing.S),
                    getSpacing(Spacing.S)
                )
                addFullScreenOverlay(shareButton)
            }
        }



        return rootView
    }

    companion object {
        /**
         * newInstance writes these keys and onCreate reads them. The id key holds the instructor
         * id as well as the achievement id.
         */
        private const val ARG_ID = "WorkoutCompleteUnlockedFragment.ARG_ACHIEVEMENT_ID"
        private const val ARG_TYPE = "WorkoutCompleteUnlockedFragment.ARG_TYPE"
        /**
         * Stores the type by its enum name, which onCreate converts back with valueOf. Renaming a
         * constant therefore breaks arguments that were saved under the old name.
         */
        @JvmStatic
        fun newInstance(
            id: Int,
            type: WorkoutCompleteUnlockedType
        ): WorkoutCompleteUnlockedFragment = WorkoutCompleteUnlockedFragment().apply {
            arguments = bundleOf(
                ARG_ID to id,
                ARG_TYPE to type.name
            )
        }
    }
}
