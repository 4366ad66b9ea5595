/*
 * Forwards a secondary call-to-action card's clicks to the fragment's view model. The action
 * confirms the CTA together with the fragment's activity, and dismiss dismisses it.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.view.DismissibleCardView

internal class CtaCardSecondaryListener(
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
     * Action-button clicks are ignored here.
     */
    override fun onActionButtonClicked() {}
}
