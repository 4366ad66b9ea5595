/*
 * Shows a short bottom-sheet list asking the user to confirm a search for a challenger.
 * onCreateView inflates the recycler layout, attaches its RecyclerView and requests a refresh, and
 * getAdapterData supplies the rows. Tapping the continue button runs onContinueClicked. That
 * method records the sheet as shown, sends an analytics event, starts the find-challenger command
 * and dismisses the sheet.
 */
package com.zenveria.seven.legacy.ui.fragment.matchMakingConfirmation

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
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewutils.Spacing

class MatchmakingConfirmationFragment : BaseRecyclerFragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRecyclerViewBinding

    /**
     * Items appear in list order from top to bottom: a drag handle, a small spacer, a centred
     * title and a full-width button. All gaps come from the Spacing scale.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        return arrayListOf(
            BottomSheetDragHandleItem(),
            EmptyItem().withHeight(getSpacing(Spacing.S)),
            TitleItem()
                .withText(getString(R.string.seven_will_find_challenger))
                .withTextStyleMain(R.style.TextAppearance_Seven_Body2)
                .withTextCentred(true)
                .withMargins(0, 0, 0, getSpacing(Spacing.XS)),
            MaterialButtonItem()
                .withText(getString(R.string.continue_title))
                .withMarginBottom(getSpacing(Spacing.XS))
                .withClickListener { onContinueClicked() }
                .withFullWidth()
        )
    }

    /**
     * The preference is saved first, so the sheet counts as shown even if a later step fails. The
     * sheet is dismissed only after the command has been issued.
     */
    private fun onContinueClicked() {
        AppPreferences.getInstance(activity).setShownMatchmakingBottomSheet(true)
        sendAnalyticsEvent(MatchmakingRequestClicked())
        ApiCoordinator.getInstance(activity).initCommand(SocialCoordinator.Command.FIND_CHALLENGER)
        baseActivity.dismissBottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container, and the fragment returns
        // its root itself.
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        setRecyclerView(binding.recyclerView)
        refreshRecyclerView()

        return binding.root
    }
}
