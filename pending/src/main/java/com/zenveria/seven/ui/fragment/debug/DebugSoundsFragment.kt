/*
 * Builds a debug screen of labelled rows, each of which plays one app sound or opens a UI element
 * that plays one, so every sound can be heard on demand. Each DebugItem pairs a label with a click
 * lambda. getAdapterData turns the list into DebugClickableListItem rows with equal margins.
 * onCreateView inflates the recycler layout, registers its SevenRecyclerView and refreshes it
 * before wrapping the root with setupWithBaseView. Rows marked Only Sound call SoundManager
 * directly, while the others open a screen, sheet, toast or dialog.
 */
package com.zenveria.seven.ui.fragment.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.DebugClickableListItem
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.LoginSheetFragment
import com.zenveria.seven.ui.dialog.LoginSheetFragmentType
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewutils.Spacing

class DebugSoundsFragment : BaseRecyclerFragment() {

    /**
     * Built once when the fragment object is constructed, before it is attached. The lambdas only
     * run on click, which is why they can call requireActivity and requireContext; those calls
     * throw if the fragment is not attached at that moment.
     */
    private val soundDebugItems: List<DebugItem> =
        listOf(
            DebugItem("Modal (Close sound example)") {
                // Starts WorkoutBrowsableActivity showing InnerFragmentType.SOCIAL_MODAL, passing
                // the flag true through unchanged to startActivity.
                WorkoutBrowsableActivity.startActivity(
                    requireActivity(),
                    InnerFragmentType.SOCIAL_MODAL,
                    true
                )
            },
            DebugItem("Sheet") {
                baseActivity.openBottomSheet(LoginSheetFragment.newInstance(LoginSheetFragmentType.NormalLoginFragment))
            },
            DebugItem("Sheet (Workout pause, Only Sound)") {
                SoundManager.getInstance().playSheetSlideAndPopCombination()
            },
            DebugItem("Toast info") {
                // The five toast rows differ only in their SevenToastType; each click builds a new
                // toast tied to this fragment's lifecycle.
                SevenToast.newInstance(requireContext(), lifecycle)
                    .setType(SevenToastType.TOAST_INFO).show()
            },
            DebugItem("Toast Error") {
                SevenToast.newInstance(requireContext(), lifecycle)
                    .setType(SevenToastType.TOAST_ERROR).show()
            },
            DebugItem("Toast Success Info") {
                SevenToast.newInstance(requireContext(), lifecycle)
                    .setType(SevenToastType.TOAST_SUCCESS_INFO).show()
            },
            DebugItem("Toast Success") {
                SevenToast.newInstance(requireContext(), lifecycle)
                    .setType(SevenToastType.TOAST_SUCCESS).show()
            },
            DebugItem("Toast Seven Club") {
                SevenToast.newInstance(requireContext(), lifecycle)
                    .setType(SevenToastType.TOAST_SEVEN_CLUB).show()
            },
            DebugItem("Alert") {
                ConfirmationDialog.newInstance(context)
                    .setContentText("Content")
                    .setPositiveButton("OK")
                    .showDialog()
            },
            DebugItem("General Tap (Only Sound)") {
                SoundManager.getInstance().playTapSound()
            },
            DebugItem("Tab Selection (Only Sound)") {
                // No soundLevel is named here, so playSound uses whatever default that parameter
                // declares, unlike the rows below, which pass UI_SOUNDS or WORKOUT_SESSION
                // explicitly.
                SoundManager.getInstance().playSound(SevenAppSound.TAB_SELECTION)
            },
            DebugItem("Close (Only Sound)") {
                SoundManager.getInstance().playSound(SevenAppSound.SHEET_POP, soundLevel = SoundLevel.UI_SOUNDS)
            },
            DebugItem("Notification (Only Sound)") {
                SoundManager.getInstance().playSound(SevenAppSound.NOTIFICATION, soundLevel = SoundLevel.UI_SOUNDS)
            },
            DebugItem("Workout Countdown") {
                // From this row to the end of the list, every sound is played with
                // SoundLevel.WORKOUT_SESSION.
                SoundManager.getInstance().playSound(SevenAppSound.PROGRESS_TICK, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
            DebugItem("Whistle Short") {
                SoundManager.getInstance().playSound(SevenAppSound.WHISTLE_SHORT, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
            DebugItem("Whistle Long") {
                SoundManager.getInstance().playSound(SevenAppSound.WHISTLE_LONG, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
            DebugItem("Start Workout") {
                SoundManager.getInstance().playSound(SevenAppSound.START_WORKOUT, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
            DebugItem("Start Exercise") {
                SoundManager.getInstance().playSound(SevenAppSound.START_EXERCISE, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
            DebugItem("End Exercise") {
                SoundManager.getInstance().playSound(SevenAppSound.END_EXERCISE, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
            DebugItem("End Workout") {
                SoundManager.getInstance().playSound(SevenAppSound.END_WORKOUT, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
            DebugItem("End Workout Rise") {
                SoundManager.getInstance().playSound(SevenAppSound.END_WORKOUT_RISE, soundLevel = SoundLevel.WORKOUT_SESSION)
            },
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_recycler_view, container, false)
        setRecyclerView(root.findViewById<SevenRecyclerView>(R.id.recyclerView))
        // Runs once, after the recycler view is registered; soundDebugItems is a fixed val, so the
        // rows never change afterwards.
        refreshRecyclerView()
        return setupWithBaseView(root)
    }

    override fun getAdapterData(): List<AdapterItem<*>> {
        // Rebuilt on every call: each DebugItem becomes a fresh DebugClickableListItem carrying
        // its label and lambda, keeping the list's order, with the same Spacing.DP16 value on all
        // four margins.
        return soundDebugItems.map { item ->
            DebugClickableListItem(
                item.text,
                item.onClick,
            ).withMargins(
                getSpacing(Spacing.DP16),
                getSpacing(Spacing.DP16),
                getSpacing(Spacing.DP16),
                getSpacing(Spacing.DP16),
            )
        }.toMutableList()
    }
}
