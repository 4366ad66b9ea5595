/*
 * Reads the fragment's arguments in onCreate, turns the -1 markers into nulls, and derives the
 * session flags from the referrer string. It then starts the view model's load with one Data
 * value. onCreateView hosts the Compose screen, which reports back through callbacks. Bottom sheet
 * requests open the matching fragment through the base activity. Club requests show a single kept
 * JoinSevenClubDialog. newInstance writes the same argument keys that onCreate reads.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.dialog.JoinSevenClubDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.freestyleFilters.FreestyleFiltersFragment
import com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsFragment
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy.BottomSheet
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy.Data
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts [WorkoutDetailsScreenLegacy] for WorkoutBrowsableActivity's WORKOUT_DETAILS entry.
 */
class WorkoutDetailsFragmentLegacy : BrowsableBaseFragment() {

    /**
     * Koin's viewModel delegate is lazy, so the view model is created on its first use in onCreate
     * and is shared with the Compose screen.
     */
    private val viewModel by viewModel<WorkoutDetailsViewModelLegacy>()
    /**
     * Kept between calls, so repeated requests reuse one dialog and the alert sound plays only
     * when it is first created.
     */
    private var joinSevenClubDialog: JoinSevenClubDialog? = null

    private fun showBottomSheet(bottomSheet: BottomSheet) {
        when (bottomSheet) {
            // A new filters sheet is built on each request. Any filter change reshuffles through
            // onShuffleExercise(true, null); the other sheets need no listener.
            BottomSheet.FreestyleFiltersSheet -> {
                FreestyleFiltersFragment().apply {
                    setFiltersChangedListener {
                        viewModel.onShuffleExercise(true, null)
                    }
                }.also(baseActivity::openBottomSheet)
            }
            BottomSheet.InstructorsSheet -> baseActivity.openBottomSheet(
                InstructorsFragmentBottomSheet.newInstance()
            )
            BottomSheet.CircuitsSheet -> baseActivity.openBottomSheet(
                SettingsCircuitsFragment.newInstance()
            )
        }
    }

    /**
     * One dialog instance is kept; onShown runs only when the dialog is actually shown.
     */
    private fun showJoinSevenClubDialog(onShown: () -> Unit) {
        // The sound plays when the dialog is created, whether or not it is shown. If the fragment
        // is not resumed, the sound plays, no dialog appears, and the instance is kept for the
        // next call.
        val clubDialog = joinSevenClubDialog ?: JoinSevenClubDialog.newInstance().also {
            SoundManager.getInstance().playSound(SevenAppSound.ALERT)
            joinSevenClubDialog = it
        }

        // The isAdded check stops a second show of the dialog while it is already added, since a
        // DialogFragment that is already added cannot be shown again. onShown runs only after
        // show.
        if (isValidAndResumed && !clubDialog.isAdded) {
            clubDialog.show(parentFragmentManager, null)
            onShown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so newInstance must be used.
        val args = requireArguments()
        val referrerValue = args.getString(ARG_REFERRER)
        // -1 marks an absent id.
        val instructorId = args.getInt(ARG_INSTRUCTOR, -1).takeIf { it != -1 }
        val planId = args.getInt(ARG_REFERRING_PLAN_ID, -1).takeIf { it != -1 }
        val arenaDay = args.getInt(ARG_ARENA_DAY, -1).takeIf { it != -1 }
        // The arena id travels as a Long. The -1L marker is checked before narrowing, so 5L
        // becomes 5 and -1L becomes null.
        val arenaId = args.getLong(ARG_ARENA_ID, -1).takeIf { it != -1L }?.toInt()

        // A missing workout id reads as Bundle's default 0. Each session flag is true only when
        // the referrer string equals that referrer's value. A null referrer makes every flag false
        // and falls back to Referrer.NONE.
        viewModel.fetchAllData(
            Data(
                workoutId = args.getInt(ARG_WORKOUT_ID),
                isInstructorChallenge = Referrer.INSTRUCTOR_DETAILS.value == referrerValue,
                instructorId = instructorId,
                isLiveSession = Referrer.LIVE_SESSION_WAITING_ROOM.value == referrerValue,
                isArenaSession = Referrer.ARENA.value == referrerValue,
                arenaDay = arenaDay,
                arenaId = arenaId,
                planId = planId,
                referrer = referrerValue?.let { Referrer.valueOfStr(it) } ?: Referrer.NONE,
            )
        )
    }

    /**
     * onBack finishes the whole hosting activity instead of popping this fragment. visible takes
     * the base fragment's isModal.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setContent {
            SevenTheme {
                WorkoutDetailsScreenLegacy(
                    visible = isModal,
                    onBack = { activity?.finish() },
                    onBottomSheet = ::showBottomSheet,
                    onShowSheet = ::showJoinSevenClubDialog,
                    viewModel = viewModel,
                )
            }
        }
    }

    companion object {
        private const val ARG_WORKOUT_ID = "ARG_WORKOUT_ID"
        private const val ARG_REFERRING_PLAN_ID = "ARG_REFERRING_PLAN_ID"
        private const val ARG_REFERRER = "ARG_REFERRER"
        private const val ARG_INSTRUCTOR = "ARG_INSTRUCTOR"
        private const val ARG_ARENA_DAY = "ARG_ARENA_DAY"
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

        @JvmStatic
        fun newInstance(
            workoutId: Int,
            referringPlanId: Int,
            referrer: String?,
            instructorId: Int,
            arenaDay: Int,
            arenaId: Long
        ) = WorkoutDetailsFragmentLegacy().apply {
            // Every number is stored even when absent, so callers pass -1 for "none" to match the
            // markers onCreate checks. The referrer may be null.
            arguments = bundleOf(
                ARG_WORKOUT_ID to workoutId,
                ARG_REFERRING_PLAN_ID to referringPlanId,
                ARG_REFERRER to referrer,
                ARG_INSTRUCTOR to instructorId,
                ARG_ARENA_DAY to arenaDay,
                ARG_ARENA_ID to arenaId,
            )
        }
    }
}
