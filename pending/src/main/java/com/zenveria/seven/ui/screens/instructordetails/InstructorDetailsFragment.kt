/*
 * Shows one instructor's details, looked up from the id passed in through newInstance. onCreate
 * resolves the instructor and its linked workout, gives the view model its managers, subscribes it
 * to the event bus and starts the first fetch. The view model publishes InstructorsData through
 * LiveData, and bindInstructorData turns each value into a collapsing header, text, an optional
 * challenge card and an action button. The event bus subscription opens in onCreate and closes in
 * onDestroy. Data is fetched again on every resume and after a workout starts.
 */
package com.zenveria.seven.ui.screens.instructordetails

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentInstructorDetailsBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.instructor.InstructorVoiceEngine
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.view.InstructorHeaderView
import com.zenveria.seven.ui.view.SevenAppBarLayout
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstructorDetailsFragment : BrowsableBaseFragment() {

    private lateinit var binding: FragmentInstructorDetailsBinding

    private val viewModel: InstructorDetailsViewModel by viewModel()

    /**
     * Set once in onCreate from the argument id. If the fragment has no arguments it is never set,
     * and the voice engine line in onCreate throws.
     */
    private lateinit var instructor: Instructor

    /**
     * Stays null when the instructor has no associatedWorkoutId.
     */
    private var workout: RealmWorkout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 when the key is absent, so a bundle without the id looks up
        // instructor 0.
        arguments?.let {
            instructor = InstructorManager.getInstance(baseActivity)
                .getInstructorById(it.getInt(ARG_INSTRUCTOR_ID)).also { localInstructor ->
                    localInstructor.associatedWorkoutId?.let { workoutId ->
                        workout = WorkoutManager.newInstance(realm)
                            .getWorkoutByLocalId(workoutId)
                    }
                }
        }

        // All dependencies are assigned in this pass before subscribeToEventBus and fetchAllData
        // run below.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = apiCoordinator
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.instructorManager = InstructorManager.getInstance(baseActivity)
        viewModel.assetDownloadManager = AssetDownloadManager.getInstance(baseActivity)
        viewModel.instructorVoiceEngine = InstructorVoiceEngine(baseActivity, instructor, false)
        // Lets the view model ask the fragment to launch a workout, which goes through
        // startWorkout.
        viewModel.setStartWorkoutListener { workout -> startWorkout(workout) }
        viewModel.subscribeToEventBus()
        // Only this first fetch passes the instructor and workout. The calls in onResume and
        // startWorkout use the no-argument form.
        viewModel.fetchAllData(instructor, workout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment's own layoutInflater is used rather than the inflater parameter. The
        // binding root is handed to setupWithBaseView, which returns the view that is actually
        // shown.
        binding = FragmentInstructorDetailsBinding.inflate(layoutInflater)
        return setupWithBaseView(
            inflater,
            container,
            binding.root,
            false,
            true
        ).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        }
    }

    override fun onDestroy() {
        // Matches the subscribeToEventBus call in onCreate, so the subscription lasts as long as
        // the fragment, not just its view.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    /**
     * Runs on every return to this screen, so download or selection changes made elsewhere show up
     * without recreating the fragment.
     */
    override fun onResume() {
        super.onResume()
        baseActivity.updateInstructor()
        viewModel.fetchAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when the view is recreated. Each emission rebuilds the whole screen.
        viewModel.instructorData.observe(viewLifecycleOwner, Observer {
            bindInstructorData(it)
        })
    }

    /**
     * Builds a new header view on every call and installs it in the app bar again, replacing
     * whatever header was there.
     */
    private fun bindInstructorData(instructorsData: InstructorDetailsViewModel.InstructorsData) {
        val instructorHeaderView = InstructorHeaderView(requireContext()).apply {
            listener = object : InstructorHeaderView.OnInstructorHeaderClickListener {
                override fun onDemoClicked() {
                    viewModel.onDemoClicked { }
                }

                override fun onInstructorActionClicked() {
                    viewModel.onInstructorActionClicked(baseActivity)
                }
            }

            setBackgroundResource(R.color.background)

            // The image comes from the emitted current instructor, while the gradient colors and
            // offset come from the instructor field resolved in onCreate.
            val imageId = instructorsData.currentInstructor.selectorIconResId
            val startColor = instructor.startColor
            val endColor = instructor.endColor
            val translationX = instructor.translationX
            setMainImageDrawable(imageId, startColor, endColor, translationX)
        }

        // If sevenAppBarLayout is null, the header setup is skipped and only the body below is
        // bound.
        sevenAppBarLayout?.apply {
            setupToolbarWithHeader(
                instructorHeaderView,
                SevenAppBarLayout.StyleType.COLLAPSING_HEADER_LIGHT
            )

            changeToolbarTitle("")
            setupHomeButtonColor(SevenAppBarLayout.StyleType.COLLAPSING_HEADER_PLAN)
        }

        binding.instructorsTitle.text = instructorsData.currentInstructor.name
        binding.instructorsSubtitle.text = instructorsData.currentInstructor.descriptionShort
        binding.instructorsDesc.text = instructorsData.currentInstructor.description

        binding.challengeSubtitle.text = instructorsData.currentInstructor.getChallengeWorkoutDescription(
            requireContext(),
            instructorsData.workout?.name
        )

        // The challenge card appears only for an instructor who is not yet earned and only when
        // both the workout and its category are present. The non-null assertions below depend on
        // this check.
        if (!instructorsData.isInstructorEarned && instructorsData.workout != null && instructorsData.workoutCategory != null) {
            binding.challengeGroup.visibility = View.VISIBLE
            binding.challengeCard.workoutImage.setImageDrawable(instructorsData.workout!!.getIcon(context, WorkoutIconType.ICON_SMALL))
            binding.challengeCard.workoutName.text = instructorsData.workout!!.name
            binding.challengeCard.workoutCategory.text = resources.getString(instructorsData.workoutCategory!!.title)

            // Opens the challenge workout, tagged with this screen as referrer and with the
            // instructor id.
            binding.challengeCard.materialCard.setOnClickListener { view ->
                baseActivity.openWorkout(instructorsData.workout, Referrer.INSTRUCTOR_DETAILS, instructorsData.currentInstructor.id)
            }
        } else {
            binding.challengeGroup.visibility = View.GONE
        }

        val isSelectedInstructor = instructorsData.selectedInstructor.id == instructorsData.currentInstructor.id

        // This default label survives only in the else branch, where the instructor is already
        // selected.
        var actionButtonString = getString(R.string.instructor_selected)
        // Branches are tried in order, so the first match wins. While downloading, the button is
        // disabled even if the instructor is not earned. Earned and downloaded but not selected
        // gives "select". Earned, downloaded and selected falls through to the disabled button
        // with the done icon.
        when {
            instructorsData.downloading -> {
                actionButtonString = "${getString(R.string.downloading)}..."
                binding.instructorsButton.isEnabled = false
                binding.instructorsButton.icon = null
            }

            !instructorsData.isInstructorEarned -> {
                actionButtonString = getString(R.string.start_challenge)
                binding.instructorsButton.isEnabled = true
                binding.instructorsButton.icon = null
            }

            !instructorsData.downloaded -> {
                actionButtonString = getString(R.string.download)
                binding.instructorsButton.isEnabled = true
                binding.instructorsButton.icon = null
            }

            !isSelectedInstructor -> {
                actionButtonString = getString(R.string.instructor_select)
                binding.instructorsButton.isEnabled = true
                binding.instructorsButton.icon = null
            }

            else -> {
                binding.instructorsButton.isEnabled = false
                binding.instructorsButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_done)
                binding.instructorsButton.setIconTint(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.upcoming
                        )
                    )
                )
            }
        }

        binding.instructorsButton.text = actionButtonString

        // Set in every state. When the button is disabled, Android delivers no click, so the view
        // model is reached only from the enabled states.
        binding.instructorsButton.setOnClickListener { view: View ->
            SoundManager.getInstance().playTapSound()
            viewModel.onInstructorActionClicked(baseActivity)
        }

    }

    /**
     * Called through the listener registered in onCreate. The safe call skips the launch when
     * baseActivity is null, but the data is still refetched.
     */
    fun startWorkout(workout: RealmWorkout) {
        baseActivity?.startWorkout(workout, WorkoutStartTapped.TriggerType.INSTRUCTOR_CHALLENGE, Referrer.INSTRUCTOR_DETAILS)
        viewModel.fetchAllData()
    }

    companion object {

        /**
         * Key for the instructor id, written by newInstance and read with getInt in onCreate.
         */
        private const val ARG_INSTRUCTOR_ID = "InstructorsFragment.ARG_INSTRUCTOR_ID"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param instructorId Local id of the instructor.
         * @return A new instance of fragment InstructorDetailsFragment.
         */
        @JvmStatic
        fun newInstance(instructorId: Int) = InstructorDetailsFragment().apply {
            // Stored as an Int so that getInt in onCreate can read it back.
            arguments = bundleOf(ARG_INSTRUCTOR_ID to instructorId)
        }
    }

}
