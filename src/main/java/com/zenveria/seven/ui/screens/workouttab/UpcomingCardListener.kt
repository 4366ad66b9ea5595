/*
 * Sends upcoming-card clicks to the fragment's view model. The action button and the card action
 * both make the same onActionButton call, and dismiss reports the card as dismissed.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.view.DismissibleCardView

internal class UpcomingCardListener(private val fragment: WorkoutPageFragment) : DismissibleCardView.DismissibleCardClickListener {
    override fun onActionButtonClicked() {
        fragment.viewModel.onActionButton(fragment.baseActivity)
    }

    override fun onActionClicked() {
        fragment.viewModel.onActionButton(fragment.baseActivity)
    }

    override fun onDismissClicked() {
        fragment.viewModel.onUpcomingCardDismissed()
    }
}
