/*
 * Shows the workout details for one day of a 30-day challenge. newInstance packs the referrer and
 * the challenge numbers into the fragment arguments. onCreate rebuilds an ACTIVE ROChallenge from
 * those arguments and hands the view model its collaborators, built from shared instances and this
 * fragment's Realm. Only after that does it subscribe the view model to the event bus and start
 * fetchAllData. onViewCreated then observes the workout start state and the challenges, and
 * onDestroy ends the event bus subscription opened in onCreate.
 */
package com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.zenveria.seven.databinding.FragmentWorkout30DayChallengesDetailsBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment

import unnamed.ObserverAdapter
import unnamed.WindowInsetsHelper
import unnamed.WorkoutDetailsUpdater

class Workout30DayChallengesWorkoutDetailsFragment :
    BrowsableBaseFragment() {
    companion object {
        /**
         * Each key is prefixed with the class name, so these entries stay distinct from any other
         * keys in the same Bundle.
         */
        private const val ARG_REFERRER = "Workout30DayChallengesWorkoutDetailsFragment.RefererArg"

        // challenge related
        private const val CHALLENGE_ID_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_ID_ARG"
        private const val CHALLENGE_DAY_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_DAY_ARG"
        private const val CHALLENGE_LEVEL_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_LEVEL_ARG"
        private const val CHALLENGE_DIFFICULTY_LEVEL_ARG =
            "Workout30DayChallengesWorkoutDetailsFragment.CHALLENGE_DIFFICULTY_LEVEL_ARG"

        /**
         * Every value goes into the Bundle as an Int except the referrer, which matches the getInt
         * reads in onCreate.
         */
        @JvmStatic
        fun newInstance(
            referrer: String,
            challengeId: Int,
            challengeDay: Int,
            challengeLevel: Int,
            difficultyLevel: Int,
        ): Workout30DayChallengesWorkoutDetailsFragment {
            return Workout30DayChallengesWorkoutDetailsFragment().apply {
                arguments = bundleOf(
                    ARG_REFERRER to referrer,
                    CHALLENGE_ID_ARG to challengeId,
                    CHALLENGE_DAY_ARG to challengeDay,
                    CHALLENGE_LEVEL_ARG to challengeLevel,
                    CHALLENGE_DIFFICULTY_LEVEL_ARG to difficultyLevel,
                )
            }
        }
    }

    /**
     * Koin's viewModel() delegate resolves this lazily and keeps it in the fragment's
     * ViewModelStore, so one instance outlives view recreation.
     */
    internal val viewModel: Workout30DayChallengesWorkoutDetailsViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentWorkout30DayChallengesDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            containsKey(CHALLENGE_ID_ARG)
            containsKey(CHALLENGE_DAY_ARG)
            containsKey(CHALLENGE_LEVEL_ARG)
            containsKey(CHALLENGE_DIFFICULTY_LEVEL_ARG)
        }

        // getInt returns 0 for an absent key. For example, newInstance("feed", 12, 5, 2, 3) gives
        // ROChallenge(12, 5, 2, ACTIVE) with currentDifficultyLevel 3.
        val challenge = ROChallenge(
            requireArguments().getInt(CHALLENGE_ID_ARG),
            requireArguments().getInt(CHALLENGE_DAY_ARG),
            requireArguments().getInt(CHALLENGE_LEVEL_ARG),
            ChallengeState.ACTIVE
        ).apply {
            currentDifficultyLevel = requireArguments().getInt(CHALLENGE_DIFFICULTY_LEVEL_ARG)
        }

        // When the fragment is recreated, onCreate runs again on the retained view model, so the
        // collaborators are replaced and the data is fetched again.
        viewModel.apply {
            analyticsController = AnalyticsController.instance
            dataChangeManager = DataChangeManager.instance
            roFeedItemsRetriever = ROFeedItemsRetriever.newInstance(getRealm())
            workoutManager = WorkoutManager.newInstance(getRealm())
            workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(getRealm())
            userManager = UserManager.newInstance(getRealm())
            workoutStartHandler = WorkoutStartHandler.newInstance(getContext(), getRealm())
            subscribeToEventBus()
            fetchAllData(challenge)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // setupWithBaseView wraps the inflated root, and that wrapped view is what this method
        // returns.
        binding = FragmentWorkout30DayChallengesDetailsBinding.inflate(layoutInflater)
        binding.root.also {
            ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsHelper(3.toByte()))
        }
        return setupWithBaseView(binding.root)
    }

    /**
     * This is the counterpart of subscribeToEventBus in onCreate, so each fragment instance
     * subscribes and unsubscribes once.
     */
    override fun onDestroy() {
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added fresh for a new view, which keeps stale observers from stacking up.
        with(viewModel) {
            workoutStartState.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    WorkoutDetailsUpdater(this@Workout30DayChallengesWorkoutDetailsFragment, 0.toByte()),
                    19.toByte()
                )
            )

            challenges.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    WorkoutDetailsUpdater(this@Workout30DayChallengesWorkoutDetailsFragment, 1.toByte()),
                    19.toByte()
                )
            )
        }
    }
}
