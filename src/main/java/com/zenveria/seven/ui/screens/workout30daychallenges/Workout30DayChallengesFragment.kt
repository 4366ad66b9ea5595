/*
 * Shows one 30-day workout challenge. It rebuilds the challenge from the fragment arguments, has
 * the view model load its data and draws what comes back. onCreate gives the view model its
 * managers before onCreateView calls fetchAllData. onViewCreated then installs listener objects so
 * the view model can show toasts and open other screens. Two LiveData streams drive the UI.
 * workoutStartState picks the start button icon. challenges builds the header and title, then
 * either a 30-cell day grid for joined users or a join panel. Event-bus subscription is tied to
 * the resumed state.
 */
package com.zenveria.seven.ui.screens.workout30daychallenges

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkout30DayChallengesBinding
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.ChallengeDayViewAdapter
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.ui.extensions.descriptionRes
import com.zenveria.seven.ui.extensions.endColor
import com.zenveria.seven.ui.extensions.iconSmall
import com.zenveria.seven.ui.extensions.startColor
import com.zenveria.seven.ui.extensions.titleRes
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.Workout30DayChallengesViewModel
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.util.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class Workout30DayChallengesFragment : BrowsableBaseFragment() {

    /**
     * Resolved lazily through Koin and scoped to this fragment, so the same instance survives view
     * recreation while the fragment lives.
     */
    private val viewModel: Workout30DayChallengesViewModel by viewModel()

    /**
     * Assigned in onCreateView and read by the observers in onViewCreated; touching it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWorkout30DayChallengesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model receives its collaborators as properties, not constructor arguments, so
        // they must all be set here, before onCreateView calls fetchAllData; the managers are
        // built from the base fragment's realm.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.roFeedItemsRetriever = ROFeedItemsRetriever.newInstance(realm)
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.workoutStartHandler = WorkoutStartHandler.newInstance(context, realm)
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and no parent; the view returned by
        // setupWithBaseView, not binding.root, is what this method hands back.
        binding = FragmentWorkout30DayChallengesBinding.inflate(layoutInflater)
        val view = binding.root
        val contentView = setupWithBaseView(view)

        requireArguments().containsKey(CHALLENGE_ID_ARG)
        requireArguments().containsKey(CHALLENGE_DAY_ARG)
        requireArguments().containsKey(CHALLENGE_LEVEL_ARG)
        requireArguments().containsKey(CHALLENGE_STATE)
        requireArguments().containsKey(CHALLENGE_DIFFICULTY_LEVEL_ARG)
        // Bundle.getInt returns 0 for an absent key, so a missing id, day, level or difficulty
        // silently becomes 0.
        val challengeId = requireArguments().getInt(CHALLENGE_ID_ARG)
        val challengeDay = requireArguments().getInt(CHALLENGE_DAY_ARG)
        val challengeLevel = requireArguments().getInt(CHALLENGE_LEVEL_ARG)
        val difficultyLevel = requireArguments().getInt(CHALLENGE_DIFFICULTY_LEVEL_ARG)
        val challengeState = requireArguments().getString(CHALLENGE_STATE)
        // getString gives null for a missing key, and !! then throws; valueOf throws
        // IllegalArgumentException unless the string exactly matches a ChallengeState constant
        // name, so callers of newInstance must pass such a name.
        val state = ChallengeState.valueOf(challengeState!!)
        // Difficulty level is not a constructor parameter, so it is applied right after
        // construction inside also.
        val challenge = ROChallenge(challengeId, challengeDay, challengeLevel, state)
            .also {
                it.setCurrentDifficultyLevel(difficultyLevel)
            }

        // Subscribing happens in onResume, and onPause and onDestroy both unsubscribe.
        viewModel.fetchAllData(challenge)

        return contentView
    }

    override fun onDestroy() {
        // Also unsubscribes here, so in a normal teardown unsubscribe runs twice, once from
        // onPause and again now.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the view model only receives event-bus events while the fragment
        // is in the foreground; it resubscribes on each resume.
        viewModel.subscribeToEventBus()
    }

    override fun onPause() {
        viewModel.unsubscribeFromEventBus()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These listeners capture baseActivity and are reassigned each time a view is created,
        // replacing whatever the view model held before.
        viewModel.onShowToastNotEnoughExercisesListener = object : Workout30DayChallengesViewModel.OnShowToastNotEnoughExercisesListener { override fun showToastNotEnoughExercises() {
            SevenToast.newInstance(baseActivity, baseActivity.lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(baseActivity.getString(R.string.challenge_one_at_a_time))
                .setSubtitle(baseActivity.getString(R.string.challenge_one_at_a_time_desc))
                .show()
        } }

        viewModel.onOpenExerciseDetailsListener = object : Workout30DayChallengesViewModel.OnOpenExerciseDetailsListener { override fun openExerciseDetails(challenge: ROChallenge) {
            // Opens the exercise list for the given challenge, passing id, day, level and
            // difficulty as strings in that order.
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.CHALLENGES_EXERCISES,
                Referrer.FITNESS_LEVEL_DISCOVER.value,
                challenge.challengeId.toString(),
                challenge.day.toString(),
                challenge.level.toString(),
                challenge.currentDifficultyLevel.toString(),
            )
        } }

        viewModel.openFeedItemListener = object : Workout30DayChallengesViewModel.OpenFeedItemListener { override fun openFeedItem(feedItem: ROFeedItem) {
            // The activity type may be null, in which case null is passed through as that
            // argument.
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.FEED_DETAIL_FOR_RESOURCE,
                feedItem.id.toString(),
                feedItem.activity?.type?.value,
                Referrer.THIRTY_DAY_CHALLENGES_DAY.value
            )
        } }

        viewModel.startChallengeWorkoutListener = object : Workout30DayChallengesViewModel.StartChallengeWorkoutListener { override fun startWorkout(challenge: ROChallenge) {
            // Always opens day "1" of the next level: a challenge at level 2 starts day 1 of level
            // 3, carrying the current difficulty and state name.
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.CHALLENGES_DAY,
                Referrer.CHALLENGE_DAY.value,
                challenge.challengeId.toString(),
                "1",
                (challenge.level + 1).toString(),
                challenge.currentDifficultyLevel.toString(),
                challenge.state.name
            )
        } }

        viewModel.sevenClubInfoStarterListener = object : Workout30DayChallengesViewModel.SevenClubInfoStarterListener { override fun sevenClubInfoStarter() {
            SevenClubInfoStarter.openSevenClubInfoPage(
                baseActivity,
                Referrer.CHALLENGE_DAY
            )
        } }

        binding.startDay.setOnClickListener { view1: View? ->
            SoundManager.getInstance().playTapSound()
            // The tap sound plays before the view model decides what the click does.
            viewModel.onStartWorkoutClicked(baseActivity)
        }

        // Maps the evaluation to an icon. A workout that is not downloaded or still downloading
        // shows the download icon, EVALUATION_OK shows play, and every other result shows the
        // unlock icon.
        viewModel.workoutStartState.observe(viewLifecycleOwner) { result ->
            val imageResource = when (result) {
                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED,
                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                    R.drawable.icon_download
                }
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                    R.drawable.icon_play
                }
                else -> {
                    R.drawable.ic_lock_open
                }
            }

            binding.startDay.apply {
                // Every icon is tinted white and placed at the start of the button text.
                icon = ContextCompat.getDrawable(requireContext(), imageResource)
                iconTint = AppCompatResources.getColorStateList(requireContext(), R.color.white)
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            }
        }

        // Each emission rebuilds the whole screen from the new data, so all assignments below must
        // stay idempotent.
        viewModel.challenges.observe(viewLifecycleOwner) { data ->
            binding.startDay.text = getString(R.string.start_day, data.currentChallenge.day)

            //setup challenge header
            for (i in binding.workoutEdgeToEdge.childCount - 1 downTo 0) {
                if (binding.workoutEdgeToEdge.getChildAt(i) is ChallengeHeaderView) {
                    binding.workoutEdgeToEdge.removeViewAt(i)
                }
            }
            // A fresh header is created and appended after the old ones are gone, styled from the
            // challenge type's icon, gradient colors and title.
            val headerView = ChallengeHeaderView(requireActivity())
            when (data.challengeType) {
                ThirtyDayChallengeType.FullBody,
                ThirtyDayChallengeType.UpperBody,
                ThirtyDayChallengeType.LowerBody,
                ThirtyDayChallengeType.Core,
                ThirtyDayChallengeType.FatBurn,
                ThirtyDayChallengeType.Cardio,
                ThirtyDayChallengeType.Strength -> Unit
            }

            headerView.setContent(
                data.challengeType.iconSmall(),
                data.challengeType.startColor(),
                data.challengeType.endColor(),
                getString(data.challengeType.titleRes())
            )

            binding.workoutEdgeToEdge.addView(headerView)

            // The quantity 30 both selects the plural form and fills the format argument, so the
            // subtitle always reads as thirty workouts.
            binding.challengeSubtitle.text = resources.getQuantityString(R.plurals.num_workouts_c, 30, 30)
            binding.challengeDescription.text = resources.getString(data.challengeType.descriptionRes())
            // Levels 0 and 1 show the bare title; level 3 shows the title, a space, then level_num
            // formatted with 3.
            if (data.currentChallenge.level <= 1) {
                binding.challengeTitle.text = resources.getString(data.challengeType.titleRes())
            } else {
                binding.challengeTitle.text = resources.getString(data.challengeType.titleRes()) +
                        " " +
                        resources.getString(R.string.level_num, data.currentChallenge.level)
            }

            if (data.joinedChallenge) {
                //user joined challenge
                binding.joinChallengeGroup.visibility = View.GONE
                binding.challengeDayGroup.visibility = View.VISIBLE
                binding.startDay.visibility = View.VISIBLE

                // Ten columns only on a tablet in landscape, otherwise six, so the 30 days fill
                // three rows of 10 or five rows of 6; a null context falls back to six.
                val numOfColumns = if (context != null && CommonUtils.isTablet(context) &&
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ) 10 else 6
                val mLayoutManager: GridLayoutManager =
                    GridLayoutManager(baseActivity, numOfColumns)
                // The value computed for the chosen column count is handed unchanged to every day
                // cell.
                val days = CommonUtils.calculateSizeForNumOfColumns(baseActivity, numOfColumns)
                // Classifies each day against the current day. With current day 12, day 12 is
                // TODAY, days 1 to 11 are DONE and days 13 to 30 are NOT_DONE.
                val dayItems = (1..30).map { dayIndex ->
                    val type = when {
                        dayIndex == data.currentChallenge.day -> ChallengeDayViewAdapter.Type.TODAY
                        dayIndex <= data.currentChallenge.day -> ChallengeDayViewAdapter.Type.DONE
                        dayIndex >= data.currentChallenge.day -> ChallengeDayViewAdapter.Type.NOT_DONE
                        else -> ChallengeDayViewAdapter.Type.NOT_DONE
                    }
                    ChallengeDayViewAdapter.ChallengeDayData(dayIndex, type, days)
                }
                // A new adapter and layout manager replace the previous ones on every emission;
                // tapping a cell forwards its day number to onDayClicked.
                val adapter = ChallengeDayViewAdapter(
                    context,
                    dayItems.toTypedArray(),
                    ChallengeDayClickListener { day: Int -> viewModel.onDayClicked(day) }
                )
                binding.dayItems.layoutManager = mLayoutManager
                binding.dayItems.adapter = adapter
            } else {
                //user did not join challenge
                binding.joinChallengeGroup.visibility = View.VISIBLE
                binding.challengeDayGroup.visibility = View.GONE
                binding.startDay.visibility = View.GONE
                // Setting the listener again on each emission replaces the old one, so only a
                // single handler is ever attached.
                binding.joinChallenge.setOnClickListener { v: View? ->
                    viewModel.viewJoinChallengeClicked(
                        baseActivity
                    )
                }
                // The two join benefits use the included row layouts' text and image views, filled
                // with fixed strings and icons.
                binding.ownPace.text.text = getString(R.string.own_pace)
                binding.ownPace.imageView.setImageResource(R.drawable.icon_join_challenge_flag)
                binding.newDailyWorkout.text.text = getString(R.string.unlock_daily)
                binding.newDailyWorkout.imageView.setImageResource(R.drawable.icon_join_challenge_unlock_daily)

                //achievement
                binding.achievementView.title.text = data.challengeAchievement.name
                binding.achievementView.description.text = data.challengeAchievement.description
                binding.achievementView.imageView.setImageDrawable(data.challengeAchievement.iconNormal)
            }
        }
    }

    companion object {
        /**
         * Each key is prefixed with the class name to keep it distinct from other arguments in a
         * shared Bundle.
         */
        private const val ARG_REFERRER = "Workout30DayChallengesFragment.RefererArg"
        private const val CHALLENGE_ID_ARG = "Workout30DayChallengesFragment.CHALLENGE_ID_ARG"
        private const val CHALLENGE_DAY_ARG = "Workout30DayChallengesFragment.CHALLENGE_DAY_ARG"
        private const val CHALLENGE_LEVEL_ARG = "Workout30DayChallengesFragment.CHALLENGE_LEVEL_ARG"
        private const val CHALLENGE_STATE = "Workout30DayChallengesFragment.CHALLENGE_STATE"
        private const val CHALLENGE_DIFFICULTY_LEVEL_ARG = "Workout30DayChallengesFragment.CHALLENGE_DIFFICULTY_LEVEL_ARG"

        /**
         * JvmStatic lets Java callers use Workout30DayChallengesFragment.newInstance directly;
         * state must be the name of a ChallengeState constant, or onCreateView will throw when
         * parsing it.
         */
        @JvmStatic
        fun newInstance(
            referrer: String?,
            challengeId: Int,
            challengeDay: Int,
            challengeLevel: Int,
            difficultyLevel: Int,
            state: String
        ): Workout30DayChallengesFragment {
            val fragment = Workout30DayChallengesFragment()
            fragment.arguments = bundleOf(
                ARG_REFERRER to referrer,
                CHALLENGE_ID_ARG to challengeId,
                CHALLENGE_DAY_ARG to challengeDay,
                CHALLENGE_LEVEL_ARG to challengeLevel,
                CHALLENGE_STATE to state,
                CHALLENGE_DIFFICULTY_LEVEL_ARG to difficultyLevel
            )
            return fragment
        }
    }
}
