/*
 * Builds a debug screen of labelled rows, where tapping a row fires one UI feedback path (a modal,
 * a sheet, a toast, an alert) or plays one app sound on its own. The fragment holds a fixed list
 * of label and action pairs. When the base recycler class asks for adapter data, it turns each
 * pair into a clickable row with equal margins. onCreateView inflates the shared recycler layout,
 * stores the recycler and scroll views, then requests a refresh.
 */
package com.zenveria.seven.ui.fragment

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
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.LoginSheetFragment
import com.zenveria.seven.ui.dialog.LoginSheetFragmentType
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.view.SevenToast
import com.zenveria.seven.ui.view.SevenToastType
import com.zenveria.seven.ui.viewutils.Spacing

class DebugSoundsFragment : BaseRecyclerFragment() {

    /**
     * Pairs a row label with the action run on tap; a null onClick is handed to the row unchanged.
     */
    private data class DebugItem(
        val text: String,
        val onClick: (() -> Unit)? = null,
    )

    /**
     * Rows appear in this list's order. The actions are lambdas, so requireActivity and
     * requireContext are only called when a row is tapped, not when the property is built at
     * fragment construction.
     */
    private val soundDebugItems = listOf(
        DebugItem("Modal (Close sound example)") {
            /**
             * Opens the social modal through the workout browsable activity to exercise its close
             * sound.
             */
            WorkoutBrowsableActivity.startActivity(
                requireActivity(),
                InnerFragmentType.SOCIAL_MODAL,
                true,
            )
        },
        DebugItem("Sheet") {
            baseActivity.openBottomSheet(
                LoginSheetFragment.newInstance(LoginSheetFragmentType.NormalLoginFragment))
        },
        DebugItem("Sheet (Workout pause, Only Sound)") {
            // Plays only the slide-and-pop sound pair; no sheet is shown.
            SoundManager.getInstance().playSheetSlideAndPopCombination()
        },
        DebugItem("Toast info") {
            // The five toast rows differ only in SevenToastType; each passes the fragment
            // lifecycle to the toast.
            SevenToast
                .newInstance(requireContext(), lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .show()
        },
        DebugItem("Toast Error") {
            SevenToast
                .newInstance(requireContext(), lifecycle)
                .setType(SevenToastType.TOAST_ERROR)
                .show()
        },
        DebugItem("Toast Success Info") {
            SevenToast
                .newInstance(requireContext(), lifecycle)
                .setType(SevenToastType.TOAST_SUCCESS_INFO)
                .show()
        },
        DebugItem("Toast Success") {
            SevenToast
                .newInstance(requireContext(), lifecycle)
                .setType(SevenToastType.TOAST_SUCCESS)
                .show()
        },
        DebugItem("Toast Seven Club") {
            SevenToast
                .newInstance(requireContext(), lifecycle)
                .setType(SevenToastType.TOAST_SEVEN_CLUB)
                .show()
        },
        DebugItem("Alert") {
            ConfirmationDialog.newInstance(context)
                .setContentText("Content")
                .setPositiveButton("OK")
                .showDialog()
        },
        DebugItem("General Tap (Only Sound)") {
            // The tap and tab-selection rows call SoundManager without a sound level, unlike the
            // rows below.
            SoundManager.getInstance().playTapSound()
        },
        DebugItem("Tab Selection (Only Sound)") {
            SoundManager.getInstance().playSound(SevenAppSound.TAB_SELECTION)
        },
        DebugItem("Close (Only Sound)") {
            // The close sound is the SHEET_POP clip played at the UI_SOUNDS level.
            SoundManager.getInstance().playSound(SevenAppSound.SHEET_POP, soundLevel = SoundLevel.UI_SOUNDS)
        },
        DebugItem("Notification (Only Sound)") {
           SoundManager.getInstance().playSound(SevenAppSound.NOTIFICATION, soundLevel = SoundLevel.UI_SOUNDS)
        },
        DebugItem("Workout Countdown") {
            // From here on, every workout sound is played at the WORKOUT_SESSION level.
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

    /**
     * Maps each DebugItem, in list order, to a DebugClickableListItem. The DP16 spacing is
     * converted by getSpacing and used for all four margins. Each call returns a new mutable list.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val margin = Spacing.DP16
        return soundDebugItems.map { item ->
            DebugClickableListItem(
                item.text,
                item.onClick,
            ).withMargins(
                getSpacing(margin),
                getSpacing(margin),
                getSpacing(margin),
                getSpacing(margin),
            )
        }.toMutableList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_recycler_view through the base-class setup before the views are looked
        // up in it.
        val view = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, true)
        // The recycler and scroll views are stored in the base-class fields before the refresh is
        // requested.
        recyclerView = view.findViewById(R.id.recyclerView)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        refreshRecyclerView()
        return view
    }

}
