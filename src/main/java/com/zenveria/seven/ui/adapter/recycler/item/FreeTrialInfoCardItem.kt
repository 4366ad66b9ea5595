/*
 * Builds the free-trial info card row. Binding fills the title with the trial length, picks the
 * subtitle by whether the trial was cancelled, and wires the reactivate button to an optional
 * listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.freetrial.FreeTrialInfoCardView
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Calendar

class FreeTrialInfoCardItem(
    private val isTrialCancelled: Boolean,
    private val endOfTrial: Calendar,
    private val trialDurationInDays: Int,
    private val reactivateListener: OnReactivateMembershipClickListener?
) : AdapterItem<FreeTrialInfoCardView>() {

    override fun getNewView(parent: ViewGroup): FreeTrialInfoCardView = FreeTrialInfoCardView(parent.context)

    /**
     * Both subtitles format endOfTrial with its year. A cancelled trial reads as expiring on that
     * date, and an active one as the full subscription starting then.
     */
    override fun onViewBound(view: FreeTrialInfoCardView) {
        view.binding.buttonReactivateMembership.setOnClickListener { onReactivateButtonClicked() }
        view.binding.title.text = view.resources.getString(R.string.seven_days_free_trial, trialDurationInDays)
        view.binding.subtitle.text = if (isTrialCancelled) {
            view.resources.getString(
                R.string.free_trial_expire_on,
                DateTimeUtils.getJourneyDateLabelWithYear(view.context, endOfTrial)
            )
        } else {
            view.resources.getString(
                R.string.full_subscription_comes_into_effect,
                DateTimeUtils.getJourneyDateLabelWithYear(view.context, endOfTrial)
            )
        }
        // The reactivate button shows only for a cancelled trial, the same case that shows the
        // expiry subtitle.
        view.binding.buttonReactivateMembership.isVisible = isTrialCancelled
    }

    /**
     * The tap sound plays even when no listener was supplied.
     */
    private fun onReactivateButtonClicked() {
        SoundManager.getInstance().playTapSound()
        reactivateListener?.onReactivateMembershipClicked()
    }

    interface OnReactivateMembershipClickListener {
        fun onReactivateMembershipClicked()
    }
}
