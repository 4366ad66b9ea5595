/*
 * Opens one workout's details screen: newInstance packs the workout, plan, referrer, instructor
 * and arena values into the fragment arguments, and onCreate unpacks them into a Data object for
 * WorkoutDetailsViewModel.fetchAllData. onCreateView then hosts WorkoutDetailsScreen in a
 * ComposeView with the same view model. The screen asks this fragment to close the activity, open
 * bottom sheets or show the club dialog. Arguments must be set before onCreate runs, so instances
 * should come from newInstance.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.dialog.JoinSevenClubDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.freestyleFilters.FreestyleFiltersFragment
import com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsFragment
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.BottomSheet
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.Data
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutDetailsFragment : BrowsableBaseFragment() {

    private val viewModel by viewModel<WorkoutDetailsViewModel>()
    /**
     * Kept across calls so later requests reuse one dialog instance instead of building a new one
     * each time.
     */
    private var joinSevenClubDialog: JoinSevenClubDialog? = null

    /**
     * Shows one of the respective bottom sheet modals depending on what was requested
     *
     * @param bottomSheet The [WorkoutDetailsViewModel.BottomSheet] that was requested
     */
    private fun showBottomSheet(bottomSheet: BottomSheet) {
        when (bottomSheet) {
            BottomSheet.FreestyleFiltersSheet  -> {
                FreestyleFiltersFragment().apply {
                    // After a filter change, the exercise is reshuffled with randomizing off and
                    // mirroring left as null.
                    setFiltersChangedListener {
                        viewModel.onShuffleExercise(isRandomized = false, isMirrored = null)
                    }
                }.also(baseActivity::openBottomSheet)
            }
            BottomSheet.InstructorsSheet       -> baseActivity.openBottomSheet(
                InstructorsFragmentBottomSheet.newInstance()
            )
            BottomSheet.CircuitsSheet          -> baseActivity.openBottomSheet(
                SettingsCircuitsFragment.newInstance()
            )
        }
    }

    /**
     * Called by compose logic when the join us dialog needs to be shown
     *
     * @param onShown Called if the view is valid when the dialog is shown
     */
    private fun showJoinSevenClubDialog(onShown: () -> Unit) {
        // The alert sound plays only when the dialog is first created, not on every later show
        // request.
        val clubDialog = joinSevenClubDialog ?: JoinSevenClubDialog.newInstance().also {
            SoundManager.getInstance().playSound(SevenAppSound.ALERT)
            joinSevenClubDialog = it
        }

        // Showing is skipped while the fragment is not valid and resumed or the dialog is already
        // added, which avoids adding it twice; onShown then does not run, so the caller can tell
        // the dialog did not appear.
        if (isValidAndResumed && !clubDialog.isAdded) {
            clubDialog.show(parentFragmentManager, null)
            onShown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These checks name the three keys that onCreate needs, all of which newInstance always
        // writes.
        assert(requireArguments().containsKey("ARG_WORKOUT_ID"))
        assert(requireArguments().containsKey("ARG_REFERRER"))
        assert(requireArguments().containsKey("ARG_REFERRING_PLAN_ID"))

        val workoutId: Int = requireArguments().getInt("ARG_WORKOUT_ID")

        val isInstructorDetailsCall         = Referrer.INSTRUCTOR_DETAILS.value == requireArguments().getString("ARG_REFERRER")
        // -1 marks "no instructor" and becomes null, so 5 stays 5 and -1 yields null.
        val instructorID: Int?              = requireArguments().getInt("ARG_INSTRUCTOR", -1).takeIf { it != -1 }
        val isLiveSessionWaitingRoomWorkout = Referrer.LIVE_SESSION_WAITING_ROOM.value == requireArguments().getString("ARG_REFERRER")
        val isArenaLoop                     = Referrer.ARENA.value == requireArguments().getString("ARG_REFERRER")
        // Bundle.getInt returns the default when the key is missing or holds null, so a null
        // arenaDay from newInstance becomes day 1.
        val arenaDay                        = requireArguments().getInt("ARG_ARENA_DAY", 1)
        // The arena id is stored as a Long but narrowed to Int here; a missing or null value gives
        // 1.
        val arenaId                         = requireArguments().getLong("ARG_ARENA_ID", 1).toInt()
        val referringPlanId                 = requireArguments().getInt("ARG_REFERRING_PLAN_ID", -1).takeIf { it != -1 }
        // The referrer string must be non-null here, or the !! throws before the view model is
        // asked for data.
        val referrer                        = requireArguments().getString("ARG_REFERRER").let { referrer -> Referrer.valueOfStr(referrer!!) }

        viewModel.fetchAllData(
            Data(
                workoutId = workoutId,
                isInstructorDetailsCall = isInstructorDetailsCall,
                instructorID = instructorID,
                isLiveSessionWaitingRoomWorkout = isLiveSessionWaitingRoomWorkout,
                isArenaLoop = isArenaLoop,
                arenaDay = arenaDay,
                arenaId = arenaId,
                referringPlanId = referringPlanId,
                referrer = referrer,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setContent {
            SevenTheme {
                WorkoutDetailsScreen(
                    isModal = isModal,
                    onCloseRequested = { activity?.finish() },
                    onBottomSheetRequest = ::showBottomSheet,
                    onJoinClubDialogNeeded = ::showJoinSevenClubDialog,
                    viewModel = viewModel,
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            workoutId: Int,
            referringPlanId: Int,
            referrer: String?,
            instructorID: Int,
            arenaDay: Int?,
            arenaId: Long?
        ) = WorkoutDetailsFragment().apply {
            // These keys must match the ones read in onCreate; nullable values are stored as null
            // entries rather than left out.
            arguments = bundleOf(
                "ARG_WORKOUT_ID" to workoutId,
                "ARG_REFERRING_PLAN_ID" to referringPlanId,
                "ARG_REFERRER" to referrer,
                "ARG_INSTRUCTOR" to instructorID,
                "ARG_ARENA_DAY" to arenaDay,
                "ARG_ARENA_ID" to arenaId,
            )
        }
    }
}
