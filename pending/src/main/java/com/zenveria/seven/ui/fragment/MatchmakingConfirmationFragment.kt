/*
 * Builds a short confirmation bottom sheet as a recycler list: a drag handle, a heading, a body
 * line and a full-width continue button. onCreateView sets up the base view, attaches the recycler
 * and paints the content background, then fills the list from getAdapterData. Tapping continue
 * stores a flag that the sheet was shown, sends an analytics event, starts the find-challenger
 * command through the API coordinator and closes the sheet.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.events.workout.MatchmakingRequestClicked
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.BottomSheetDragHandleItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewutils.Spacing

class MatchmakingConfirmationFragment : BaseRecyclerFragment() {
    //region Lifecycle
    override fun getAdapterData() = mutableListOf<AdapterItem<*>>().apply {
        add(BottomSheetDragHandleItem())
        add(TitleItem().withText(getString(R.string.find_a_challenger))
            .withTextStyleMain(R.style.TextAppearance_Seven_Overline_Secondary)
            .withMargins(0, getSpacing(Spacing.S), 0, getSpacing(Spacing.S)))

        add(TitleItem().withText(getString(R.string.seven_will_find_challenger))
            .withTextStyleMain(R.style.TextAppearance_Seven_Body2)
            .withMargins(0, 0, 0, getSpacing(Spacing.XS)))

        // Inside apply each builder call acts on the same item, so their return values are not
        // needed.
        add(MaterialButtonItem().apply {
            withText(getString(R.string.continue_title))
            withMarginBottom(getSpacing(Spacing.XS))
            // The lambda defers the work, so nothing runs until the button is actually tapped.
            withClickListener { onContinueClicked() }
            withFullWidth()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val baseView = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, false)
        setRecyclerView(baseView.findViewById(R.id.recyclerView))

        baseView.findViewById<FrameLayout>(R.id.contentContainer)
            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.background))
        // The list is filled only after the recycler view is attached and the background is set.
        refreshRecyclerView()

        return baseView
    }
    //endregion

    //region ui
    private fun onContinueClicked() {
        // The shown flag is written before the command starts, so it is stored even if the command
        // later fails.
        AppPreferences.getInstance(activity).setShownMatchmakingBottomSheet(true)
        sendAnalyticsEvent(MatchmakingRequestClicked())

        ApiCoordinator.getInstance(activity).initCommand(SocialCoordinator.Command.FIND_CHALLENGER)
        // The sheet is dismissed last, once the command has been handed to the coordinator.
        baseActivity.dismissBottomSheet()
    }

    //endregion

}
