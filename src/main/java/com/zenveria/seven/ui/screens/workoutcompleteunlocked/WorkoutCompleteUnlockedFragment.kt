/*
 * Shows a post-workout screen that announces either an unlocked achievement or an earned
 * instructor, picked by a type passed in the fragment arguments. newInstance packs the resource
 * id, type name and last-step flag into the arguments, and onCreate reads them back and asks the
 * view model to fetch data for that id and type. onViewCreated observes the view model's
 * achievement and instructor LiveData and fills the same title, subtitle and description views,
 * switching between an image icon and a composed instructor view. A sticky footer button moves the
 * host activity on, and a share menu item, offered only for achievements, opens a chooser built
 * from the achievement the view model hands back.
 */
package com.zenveria.seven.ui.screens.workoutcompleteunlocked

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkoutCompleteAchievementBinding
import com.zenveria.seven.databinding.WorkoutSummaryFooterBinding
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.customview.instructor.MyInstructorView
import com.zenveria.seven.util.ShareUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteUnlockedFragment : BrowsableBaseFragment() {

    companion object {
        private const val ARG_RESOURCE_ID = "ARG_RESOURCE_ID"
        private const val ARG_RESOURCE_TYPE_ID = "ARG_RESOURCE_TYPE_ID"
        private const val UNLOCKED_ARG_IS_LAST_STEP = "UNLOCKED_ARG_IS_LAST_STEP"

        @JvmStatic
        fun newInstance(
            resourceId: Int?,
            type: WorkoutCompleteUnlockedType,
            isLastStep: Boolean
        ) =
            WorkoutCompleteUnlockedFragment().apply {
                // The type is stored by its enum name so onCreate can restore it with valueOf; a
                // null resourceId is stored as null, and getInt then falls back to -1.
                arguments = bundleOf(
                    ARG_RESOURCE_ID to resourceId,
                    ARG_RESOURCE_TYPE_ID to type.name,
                    UNLOCKED_ARG_IS_LAST_STEP to isLastStep
                )
            }
    }

    private val workoutViewModel: WorkoutCompleteUnlockedViewModel by viewModel()
    internal lateinit var binding: FragmentWorkoutCompleteAchievementBinding
    private var resourceId = -1
    private var type: WorkoutCompleteUnlockedType = WorkoutCompleteUnlockedType.ACHIEVEMENT

    private var isLastStep: Boolean = false

    private lateinit var footerView: View
    private lateinit var footerBinding: WorkoutSummaryFooterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isLastStep = requireArguments().getBoolean(UNLOCKED_ARG_IS_LAST_STEP, false)

        resourceId = requireArguments().getInt(ARG_RESOURCE_ID, -1)
        // A missing name defaults to ACHIEVEMENT, but a name that matches no constant makes
        // valueOf throw.
        type = requireArguments().getString(
            ARG_RESOURCE_TYPE_ID,
            WorkoutCompleteUnlockedType.ACHIEVEMENT.name
        ).run { WorkoutCompleteUnlockedType.valueOf(this) }

        // Only the achievement variant gets the options menu, so share is never offered for
        // instructors.
        setHasOptionsMenu(type == WorkoutCompleteUnlockedType.ACHIEVEMENT)

        // Both dependencies are assigned on the view model before fetchAllData is called.
        workoutViewModel.instructorManager = InstructorManager.getInstance(context)
        workoutViewModel.analyticsController = AnalyticsController.instance

        // The fetch starts in onCreate, before any view exists; results reach the screen through
        // the LiveData observed in onViewCreated.
        workoutViewModel.fetchAllData(resourceId, type)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.workout_complete_achievement, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorkoutCompleteAchievementBinding.inflate(inflater)
        // The fragment returns the view from setupWithBaseView rather than binding.root.
        val v = setupWithBaseView(binding.root)

        // The base fragment's toolbar is a regular one in the theme's colors; only the blank
        // title is set here.
        title = " "

        // Passing binding.root supplies layout parameters, while attachToRoot is false because
        // addStickyFooterView attaches the footer itself.
        footerBinding = WorkoutSummaryFooterBinding.inflate(
            LayoutInflater.from(activity),
            binding.root,
            false
        )
        // If the host is not a WorkoutCompleteActivity, the safe cast yields null, so the tap
        // plays its sound but nothing navigates.
        footerBinding.continueButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            val activity = activity as? WorkoutCompleteActivity
            activity?.navigateToNextFragment()
        }
        footerBinding.continueButton.setText(getString(if (isLastStep) R.string.done else R.string.continue_title))
        addStickyFooterView(footerBinding.root)
        footerView = footerBinding.root

        return v
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            SoundManager.getInstance().playTapSound()
            // The share itself happens only when the view model calls the listener back with an
            // achievement.
            workoutViewModel.onShareClicked(object :
                WorkoutCompleteUnlockedViewModel.OnShareClickedListener {
                override fun onShareClicked(achievement: Achievement) {
                    shareAchievement(achievement)
                }
            })
        }
        // The result of super is returned even after the share item is handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility is switched before the null check, so a null value still swaps which view
        // shows but leaves the earlier texts in place.
        workoutViewModel.achievement.observe(viewLifecycleOwner) { achievement ->
            binding.unlockedInstructor.visibility = View.GONE

            binding.unlockedItemIcon.visibility =View.VISIBLE

            achievement?.let {
                binding.unlockedItemTitle.text = getString(R.string.new_achievement_title)
                binding.unlockedItemSubtitle.text = achievement.name
                binding.unlockedItemDescription.text = achievement.description
                binding.unlockedItemIcon.setImageDrawable(achievement.iconLarge)
            }
        }

        workoutViewModel.instructor.observe(viewLifecycleOwner) { instructor ->
            binding.unlockedInstructor.visibility = View.VISIBLE
            // INVISIBLE keeps the icon's space in the layout while the instructor view is drawn.
            binding.unlockedItemIcon.visibility =View.INVISIBLE
            instructor?.let {
                binding.unlockedItemTitle.text = getString(R.string.instructor_earned)
                binding.unlockedItemSubtitle.text = instructor.name
                binding.unlockedItemDescription.text = instructor.descriptionShort

                // Each new instructor value replaces the whole composed content of this view.
                binding.unlockedInstructor.setContent {
                    MyInstructorView(instructor.iconResId, instructor.startColor, instructor.endColor, null)
                }
            }
        }
    }

    private fun shareAchievement(achievement: Achievement) {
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
    }

    /**
     * These names are what newInstance stores in the bundle, so renaming a constant changes which
     * stored strings valueOf accepts.
     */
    enum class WorkoutCompleteUnlockedType {
        ACHIEVEMENT, INSTRUCTOR
    }
}
