/*
 * Routes a CTA card's clicks to the fragment's view model for the CTA given at construction: the
 * card action confirms it with the base activity, and dismiss reports it dismissed.
 */
package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.ui.view.DismissibleCardView
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel

internal class CtaCardListener1(private val fragment: WorkoutPageFragment, private val cta: WorkoutPageViewModel.CTA) :
    DismissibleCardView.DismissibleCardClickListener {
    override fun onActionClicked() {
        fragment.viewModel.onCtaConfirmed(cta, fragment.baseActivity)
    }

    /**
     * Left empty, so the action button triggers nothing.
     */
    override fun onActionButtonClicked() {
    }

    override fun onDismissClicked() {
        fragment.viewModel.onCtaDismissed(cta)
    }
}
