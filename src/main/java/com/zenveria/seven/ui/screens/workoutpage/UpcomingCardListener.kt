/*
 * Routes upcoming card clicks to the view model. The card action and its action button both call
 * onActionButton with the base activity, and dismiss reports the card dismissed.
 */
package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.ui.view.DismissibleCardView

internal class UpcomingCardListener(private val fragment: WorkoutPageFragment) :
    DismissibleCardView.DismissibleCardClickListener {
    override fun onActionClicked() {
        fragment.viewModel.onActionButton(fragment.baseActivity)
    }

    override fun onDismissClicked() {
        fragment.viewModel.onUpcomingCardDismissed()
    }

    override fun onActionButtonClicked() {
        fragment.viewModel.onActionButton(fragment.baseActivity)
    }
}
