/*
 * Forwards CTA card clicks to the fragment's view model for its CTA: the card action confirms it
 * with the base activity, and dismiss reports that CTA as dismissed.
 */
package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.ui.view.DismissibleCardView
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel

internal class CtaCardListener2(private val fragment: WorkoutPageFragment, private val cta: WorkoutPageViewModel.CTA) :
    DismissibleCardView.DismissibleCardClickListener {
    override fun onActionClicked() {
        fragment.viewModel.onCtaConfirmed(cta, fragment.baseActivity)
    }

    /**
     * Empty, so the action button itself has no effect.
     */
    override fun onActionButtonClicked() {
    }

    override fun onDismissClicked() {
        fragment.viewModel.onCtaDismissed(cta)
    }
}
