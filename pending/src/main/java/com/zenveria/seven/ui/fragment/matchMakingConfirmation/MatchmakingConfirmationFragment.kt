/*
 * Shows a bottom sheet that asks the user to confirm a challenger search. The list holds a drag
 * handle, a small spacer, a centred title and a full-width continue button. Pressing the button
 * saves a preference flag, sends an analytics event, hands a find-challenger command to the API
 * coordinator and closes the sheet. onCreateView assigns the inflated list view before it
 * refreshes the list.
 */
package com.zenveria.seven.ui.fragment.matchMakingConfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentRecyclerViewBinding
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.events.workout.MatchmakingRequestClicked
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.BottomSheetDragHandleItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewutils.Spacing

class MatchmakingConfirmationFragment : BaseRecyclerFragment() {
    private lateinit var binding: FragmentRecyclerViewBinding

    private fun onContinueClicked() {
        // The flag is written first. If a later call in this method throws, the sheet still counts
        // as shown.
        AppPreferences.getInstance(activity).shownMatchmakingBottomSheet = true

        sendAnalyticsEvent(MatchmakingRequestClicked())
        ApiCoordinator.getInstance(activity).initCommand(SocialCoordinator.Command.FIND_CHALLENGER)

        // The sheet is closed last, only after the command has been handed to the coordinator.
        baseActivity.dismissBottomSheet()
    }

    /**
     * Items render in the order they are added. The title's extra-small bottom margin separates it
     * from the button below.
     */
    override fun getAdapterData() = mutableListOf<AdapterItem<*>>().apply {
        add(BottomSheetDragHandleItem())
        add(EmptyItem().withHeight(getSpacing(Spacing.S)))
        add(TitleItem().withText(getString(R.string.seven_will_find_challenger))
            .withTextStyleMain(R.style.TextAppearance_Seven_Body2)
            .withTextCentred(true)
            .withMargins(0, 0, 0, getSpacing(Spacing.XS))
        )
        add(
            MaterialButtonItem()
                .withText(getString(R.string.continue_title))
                .withMarginBottom(getSpacing(Spacing.XS))
                .withClickListener { onContinueClicked() }
                .withFullWidth()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is not attached to the container here, because the framework attaches the
        // returned root itself.
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        recyclerView = binding.recyclerView

        refreshRecyclerView()

        return binding.root
    }
}
