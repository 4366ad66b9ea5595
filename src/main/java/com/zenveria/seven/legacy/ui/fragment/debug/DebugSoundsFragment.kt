/*
 * Builds a debug screen of tappable rows, each of which triggers one toast, dialog, sheet, modal
 * or sound so it can be seen or heard on its own. The soundDebugItems list pairs a label with an
 * action, and getAdapterData turns each pair into a clickable list row. onCreateView inflates the
 * layout, hands the recycler view to the base class and then asks it to refresh. Actions that need
 * the fragment's context, lifecycle or activity are instance methods. Sound-only actions live in
 * the companion because they only call the SoundManager singleton.
 */
package com.zenveria.seven.legacy.ui.fragment.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.DebugClickableListItem
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.LoginSheetFragment
import com.zenveria.seven.ui.dialog.LoginSheetFragmentType
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.fragment.debug.DebugItem
import com.zenveria.seven.ui.viewutils.Spacing

class DebugSoundsFragment : BaseRecyclerFragment() {

    /**
     * Labels and actions are listed in display order, and the rows appear in that same order. The
     * lambdas run only on a click, so the requireContext and requireActivity calls inside them
     * happen while the fragment is attached, not when the list is built.
     */
    private val soundDebugItems = listOf(
        DebugItem("Modal (Close sound example)") { openSocialModal() },
        DebugItem("Sheet") { openLoginSheet() },
        DebugItem("Sheet (Workout pause, Only Sound)") { playSheetSlideAndPopSound() },
        DebugItem("Toast info") { showInfoToast() },
        DebugItem("Toast Error") { showErrorToast() },
        DebugItem("Toast Success Info") { showSuccessInfoToast() },
        DebugItem("Toast Success") { showSuccessToast() },
        DebugItem("Toast Seven Club") { showSevenClubToast() },
        DebugItem("Alert") { showConfirmationDialog() },
        DebugItem("General Tap (Only Sound)") { playTapSound() },
        DebugItem("Tab Selection (Only Sound)") { playTabSelectionSound() },
        DebugItem("Close (Only Sound)") { playSheetPopSound() },
        DebugItem("Notification (Only Sound)") { playNotificationSound() },
        DebugItem("Workout Countdown") { playProgressTickSound() },
        DebugItem("Whistle Short") { playWhistleShortSound() },
        DebugItem("Whistle Long") { playWhistleLongSound() },
        DebugItem("Start Workout") { playStartWorkoutSound() },
        DebugItem("Start Exercise") { playStartExerciseSound() },
        DebugItem("End Exercise") { playEndExerciseSound() },
        DebugItem("End Workout") { playEndWorkoutSound() },
        DebugItem("End Workout Rise") { playEndWorkoutRiseSound() },

        )
    /**
     * Each debug item becomes one clickable row with equal margins on all four sides, taken from
     * Spacing.DP16 through getSpacing. The 21 items give 21 rows. A new list is built on every
     * call.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val items = mutableListOf<AdapterItem<*>>()
        soundDebugItems.forEach { debugItem ->
            val spacing = Spacing.DP16
            items.add(
                DebugClickableListItem(debugItem.text, debugItem.onClick)
                    .withMargins(getSpacing(spacing), getSpacing(spacing), getSpacing(spacing), getSpacing(spacing))
            )
        }
        return items
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container. The view returned by
        // setupWithBaseView is what the fragment shows.
        val baseView = inflater.inflate(R.layout.fragment_recycler_view, container, false)
        setRecyclerView(baseView.findViewById<SevenRecyclerView>(R.id.recyclerView))
        // The refresh comes after setRecyclerView, so it acts on the list that was just
        // registered.
        refreshRecyclerView()
        return setupWithBaseView(baseView)
    }
    /**
     * Unlike the toasts, this uses the nullable context rather than requireContext. It shows a
     * dialog with placeholder content text and a single positive button.
     */
    private fun showConfirmationDialog() = ConfirmationDialog.newInstance(context)
        .setContentText("Content")
        .setPositiveButton("OK")
        .showDialog()

    /**
     * Each toast helper differs only in its SevenToastType. The toast receives the fragment's
     * lifecycle, and requireContext throws if the fragment is detached.
     */
    private fun showInfoToast() {
        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_INFO).show()
    }
    private fun showSuccessInfoToast() {
        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_SUCCESS_INFO).show()
    }
    private fun showErrorToast() {
        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_ERROR).show()
    }
    private fun showSuccessToast() {
        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_SUCCESS).show()
    }
    private fun showSevenClubToast() {
        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_SEVEN_CLUB).show()
    }
    /**
     * Opens the login sheet in its normal login variant through the hosting base activity.
     */
    private fun openLoginSheet() = baseActivity.openBottomSheet(LoginSheetFragment.newInstance(
        LoginSheetFragmentType.NormalLoginFragment))

    /**
     * Starts the browsable activity on the social modal fragment type, using requireActivity,
     * which throws if the fragment has no activity.
     */
    private fun openSocialModal() {
        WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.SOCIAL_MODAL, true)
    }

    /**
     * The sound helpers sit in the companion because they use no fragment state. As private
     * companion members they can still be called from the item lambdas above.
     */
    companion object {

        private fun playWhistleLongSound() {
            // Workout sounds such as this one pass SoundLevel.WORKOUT_SESSION, while the
            // notification and sheet pop sounds pass SoundLevel.UI_SOUNDS.
            SoundManager.getInstance().playSound(SevenAppSound.WHISTLE_LONG, soundLevel = SoundLevel.WORKOUT_SESSION)
        }

        private fun playTabSelectionSound() {
            // No soundLevel is passed here, so playSound's default level applies.
            SoundManager.getInstance().playSound(SevenAppSound.TAB_SELECTION)
        }
        private fun playTapSound() {
            // The tap has its own SoundManager method instead of a SevenAppSound value passed to
            // playSound.
            SoundManager.getInstance().playTapSound()
        }
        private fun playNotificationSound() {
            SoundManager.getInstance().playSound(SevenAppSound.NOTIFICATION, soundLevel = SoundLevel.UI_SOUNDS)
        }
        private fun playSheetPopSound() {
            SoundManager.getInstance().playSound(SevenAppSound.SHEET_POP, soundLevel = SoundLevel.UI_SOUNDS)
        }

        private fun playProgressTickSound() {
            SoundManager.getInstance().playSound(SevenAppSound.PROGRESS_TICK, soundLevel = SoundLevel.WORKOUT_SESSION)
        }
        private fun playStartWorkoutSound() {
            SoundManager.getInstance().playSound(SevenAppSound.START_WORKOUT, soundLevel = SoundLevel.WORKOUT_SESSION)
        }
        private fun playWhistleShortSound() {
            SoundManager.getInstance().playSound(SevenAppSound.WHISTLE_SHORT, soundLevel = SoundLevel.WORKOUT_SESSION)
        }
        private fun playStartExerciseSound() {
            SoundManager.getInstance().playSound(SevenAppSound.START_EXERCISE, soundLevel = SoundLevel.WORKOUT_SESSION)
        }
        private fun playEndExerciseSound() {
            SoundManager.getInstance().playSound(SevenAppSound.END_EXERCISE, soundLevel = SoundLevel.WORKOUT_SESSION)
        }
        private fun playEndWorkoutSound() {
            SoundManager.getInstance().playSound(SevenAppSound.END_WORKOUT, soundLevel = SoundLevel.WORKOUT_SESSION)
        }

        private fun playSheetSlideAndPopSound() {
            // This combination likewise has a dedicated SoundManager method rather than a single
            // SevenAppSound.
            SoundManager.getInstance().playSheetSlideAndPopCombination()
        }

        private fun playEndWorkoutRiseSound() {
            SoundManager.getInstance().playSound(SevenAppSound.END_WORKOUT_RISE, soundLevel = SoundLevel.WORKOUT_SESSION)
        }

    }

}
