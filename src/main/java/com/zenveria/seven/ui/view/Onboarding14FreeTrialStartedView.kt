/*
 * Shows the screen confirming that a free trial has begun; setupView formats the trial length into
 * its title.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewOnboardingFreeTrialStartedBinding

class Onboarding14FreeTrialStartedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewOnboardingFreeTrialStartedBinding

    init {
        binding = ViewOnboardingFreeTrialStartedBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupView(trialDurationInDays: Int) {
        // trialDurationInDays fills the string's format argument, so passing 7 puts 7 into the
        // title. The binding is created in init and is ready for this call.
        binding.trialTitle.text = this.resources.getString(R.string.seven_days_trial_started, trialDurationInDays);
    }

}
