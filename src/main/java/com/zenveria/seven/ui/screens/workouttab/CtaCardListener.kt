/*
 * Routes clicks on a dismissible call-to-action card to the fragment's view model, tagged with
 * this card's CTA. A confirm also passes the fragment's activity.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.view.DismissibleCardView

internal class CtaCardListener(
    private val fragment: WorkoutPageFragment,
    private val cta: WorkoutPageViewModel.CTA
) : DismissibleCardView.DismissibleCardClickListener {
    override fun onActionClicked() {
        fragment.viewModel.onCtaConfirmed(cta, fragment.baseActivity)
    }
    override fun onDismissClicked() {
        fragment.viewModel.onCtaDismissed(cta)
    }
    /**
     * The separate action-button click is ignored. Only the card action and dismiss reach the view
     * model.
     */
    override fun onActionButtonClicked() {}
}
