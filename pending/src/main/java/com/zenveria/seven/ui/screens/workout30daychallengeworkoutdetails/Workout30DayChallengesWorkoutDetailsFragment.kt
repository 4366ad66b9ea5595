/*
 * Shows the workout of one day in a 30-day challenge. newInstance packs the challenge id, day,
 * level and difficulty into the arguments. onCreate reads them back into an ROChallenge, gives the
 * view model its managers and asks it to fetch data. Once the view exists, two LiveData streams
 * drive the screen: workoutStartState sets the start button and challenges fills the times, the
 * day title and the exercise list. Start and exercise clicks go back to the view model with the
 * hosting activity. The event bus subscription opened in onCreate is closed in onDestroy.
 */
package com.zenveria.seven.ui.screens.workout30daychallengeworkoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkout30DayChallengesDetailsBinding
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.util.ext.setPaddings
import org.koin.androidx.viewmodel.ext.android.viewModel

class Workout30DayChallengesWorkoutDetailsFragment() : BrowsableBaseFragment() {
    companion object {
        private const val ARG_REFERER =
            "Workout30DayChallengesWorkoutDetailsFragment.RefererArg"

        private const val CHALLENGE_ID_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_ID_ARG"
        private const val CHALLENGE_DAY_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_DAY_ARG"
        private const val CHALLENGE_LEVEL_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_LEVEL_ARG"
        private const val CHALLENGE_DIFFICULTY_LEVEL_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_DIFFICULTY_LEVEL_ARG"

        /**
         * Puts every value in the arguments bundle under the private keys, so onCreate can read
         * the values back, including after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
            referrer: String?,
            challengeId: Int,
            challengeDay: Int,
            challengeLevel: Int,
            difficultyLevel: Int
        ): Workout30DayChallengesWorkoutDetailsFragment {
            return Workout30DayChallengesWorkoutDetailsFragment().apply {
                arguments = bundleOf(
                    ARG_REFERER to referrer,
                    CHALLENGE_ID_ARG to challengeId,
                    CHALLENGE_DAY_ARG to challengeDay,
                    CHALLENGE_LEVEL_ARG to challengeLevel,
                    CHALLENGE_DIFFICULTY_LEVEL_ARG to difficultyLevel,
                )
            }
        }


        /**
         * The companion has no instance, so the fragment is passed in to reach its private view
         * model. The tap sound plays before the request is handed over.
         */
        private fun startWorkoutClicked(
            workout30DayChallengesWorkoutDetailsFragment: Workout30DayChallengesWorkoutDetailsFragment,
            view: View
        ) {
            SoundManager.getInstance().playTapSound()
            workout30DayChallengesWorkoutDetailsFragment.viewModel.onStartWorkoutClicked(
                workout30DayChallengesWorkoutDetailsFragment.baseActivity
            )
        }

        private fun onExerciseClicked(
            workout30DayChallengesWorkoutDetailsFragment: Workout30DayChallengesWorkoutDetailsFragment,
            i: Int
        ) {
            workout30DayChallengesWorkoutDetailsFragment.viewModel.onExerciseClicked(
                workout30DayChallengesWorkoutDetailsFragment.baseActivity, i
            )
        }

        /**
         * Passed to the adapter as its second click callback, so those clicks do nothing.
         */
        private fun ignoreExerciseClick(i: Int) {
        }

        /**
         * Called on every workoutStartState emission, and re-sets the click listener each time.
         * The icon starts as the download icon, so both download states keep it and only their
         * captions differ. A null result, or any other result, falls to the unlock case.
         */
        private fun updateStartButton(
            workout30DayChallengesWorkoutDetailsFragment: Workout30DayChallengesWorkoutDetailsFragment,
            evaluationResult: WorkoutStartHandler.EvaluationResult?
        ) {
            var caption: String? = null
            var icon: Int = R.drawable.icon_download

            when(evaluationResult) {
                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                    caption = workout30DayChallengesWorkoutDetailsFragment.getString(R.string.downloading_dots)
                }

                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    caption = workout30DayChallengesWorkoutDetailsFragment.getString(R.string.download)
                }

                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                    icon = R.drawable.icon_play
                    caption = workout30DayChallengesWorkoutDetailsFragment.getString(R.string.start_workout)
                }

                else -> {
                    icon = R.drawable.ic_lock_open
                    caption = workout30DayChallengesWorkoutDetailsFragment.getString(R.string.unlock)
                }
            }

            workout30DayChallengesWorkoutDetailsFragment.binding.startWorkout.icon = ContextCompat.getDrawable(
                workout30DayChallengesWorkoutDetailsFragment.requireContext(), icon)
            workout30DayChallengesWorkoutDetailsFragment.binding.startWorkout.text = caption
            workout30DayChallengesWorkoutDetailsFragment.binding.startWorkout.setOnClickListener {
                startWorkoutClicked(workout30DayChallengesWorkoutDetailsFragment,  it)
            }
        }

        private fun bindChallenges(
            workout30DayChallengesWorkoutDetailsFragment: Workout30DayChallengesWorkoutDetailsFragment,
            challengesData: Workout30DayChallengesWorkoutDetailsViewModel.ChallengesData
        ) {
            with(workout30DayChallengesWorkoutDetailsFragment) {
                // Total duration: all exercises plus the rests between them
                val totalSeconds = challengesData.workout.exerciseTime *
                        challengesData.workout.exercises.size +

                        challengesData.workout.restTime *
                        (challengesData.workout.exercises.size - 1)

                // Integer division drops leftover seconds. For example, 12 exercises of 30 s with
                // 10 s rests give 360 + 110 = 470 s, which is shown as 7 minutes.
                val mins = totalSeconds / 60
                binding.workoutTimeView.text = getString(R.string.workout_time_minutes, mins)
                binding.restTimeView.text = getString(
                    R.string.workout_time_seconds,
                    challengesData.workout.restTime
                )
                binding.exerciseTimeView.text = getString(
                    R.string.workout_time_seconds,
                    challengesData.workout.exerciseTime
                )

                // A day of 0 is shown as day 1. Every other day is shown as it is.
                binding.dayTitle.text =
                    getString(
                        R.string.challenge_day,
                    if(challengesData.challenge.day == 0) 1 else challengesData.challenge.day
                    )

                // Each emission builds a new adapter that starts empty. The exercises and
                // instructor are assigned just below, and notifyDataSetChanged then redraws the
                // list. An exercise click passes its position to the view model.
                binding.listExercises.adapter = ExercisesItemsAdapter(
                    emptyList(),
                    null,
                    { i: Int -> onExerciseClicked(this, i) },
                    { i: Int -> ignoreExerciseClick(i) },
                    false,
                    false
                )

                (binding.listExercises.adapter as ExercisesItemsAdapter).apply {
                    exercises = challengesData.workout.exercises
                    instructorModel = challengesData.instructorModel
                    locked = false
                    editing = false

                    notifyDataSetChanged()
                }

            }
        }
    }


    /**
     * Resolved lazily through Koin and scoped to this fragment, so it lives across view
     * recreation.
     */
    private val viewModel : Workout30DayChallengesWorkoutDetailsViewModel by viewModel()
    /**
     * Assigned in onCreateView and replaced each time a new view is made. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWorkout30DayChallengesDetailsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().containsKey(CHALLENGE_ID_ARG)
        requireArguments().containsKey(CHALLENGE_DAY_ARG)
        requireArguments().containsKey(CHALLENGE_LEVEL_ARG)
        requireArguments().containsKey(CHALLENGE_DIFFICULTY_LEVEL_ARG)

        // Bundle.getInt returns 0 for a missing key, so a fragment built without newInstance gets
        // 0 for each of these values.
        val challengeId: Int = requireArguments().getInt(CHALLENGE_ID_ARG)
        val challengeDay: Int = requireArguments().getInt(CHALLENGE_DAY_ARG)
        val challengeLevel: Int = requireArguments().getInt(CHALLENGE_LEVEL_ARG)
        val challengeDifficulty: Int = requireArguments().getInt(
            CHALLENGE_DIFFICULTY_LEVEL_ARG)

        // The challenge is rebuilt locally from the arguments and always marked ACTIVE. Its
        // difficulty is set after construction.
        val challenge = ROChallenge(
            challengeId,
            challengeDay,
            challengeLevel,
            ChallengeState.ACTIVE
        ).apply {
            currentDifficultyLevel = challengeDifficulty
        }


        // All dependencies are assigned before subscribeToEventBus and fetchAllData are called.
        // The four managers and the start handler are all built from the same realm.
        with(viewModel) {
            this.analyticsController = AnalyticsController.instance

            this.dataChangeManager = DataChangeManager.getInstance()

            this.roFeedItemsRetriever =
                ROFeedItemsRetriever.newInstance(realm)

            this.workoutManager =
                WorkoutManager.newInstance(realm)

            this.workoutSessionSevenManager =
                WorkoutSessionSevenManager.newInstance(realm)

            this.userManager =
                UserManager.newInstance(realm)

            this.workoutStartHandler =
                WorkoutStartHandler.newInstance(
                    context,
                    realm
                )

            viewModel.subscribeToEventBus()
            viewModel.fetchAllData(challenge)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root takes no layout params from a parent here.
        binding = FragmentWorkout30DayChallengesDetailsBinding.inflate(layoutInflater)

        // Pads the root's bottom by the navigation bar height. Returning CONSUMED stops the insets
        // from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).also {
                view.setPaddings(bottom = it.bottom)
            }

            WindowInsetsCompat.CONSUMED
        }

        return setupWithBaseView(binding.root)
    }

    /**
     * The subscription follows the fragment's own lifecycle, not its view's, so it stays open
     * between onDestroyView and the next onCreateView.
     */
    override fun onDestroy() {
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Observers bound to viewLifecycleOwner are removed when the view is destroyed and
            // added again with the next view. This keeps them writing only to the binding of the
            // current view.
            workoutStartState.observe(viewLifecycleOwner,
                FunctionObserver { workoutStartState ->
                    updateStartButton(this@Workout30DayChallengesWorkoutDetailsFragment,
                        workoutStartState)
                })

            challenges.observe(viewLifecycleOwner, FunctionObserver {
                bindChallenges(this@Workout30DayChallengesWorkoutDetailsFragment, it)
            })
        }
    }
}
