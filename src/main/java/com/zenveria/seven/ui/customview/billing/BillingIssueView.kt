/*
 * Inflates the billing issue layout into this FrameLayout and exposes two hooks: a click listener
 * forwarded to the update button, and a setter that picks the body text from the remaining grace
 * days.
 */
package com.zenveria.seven.ui.customview.billing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.BillingIssueBinding

class BillingIssueView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BillingIssueBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnUpdateListener(listener: View.OnClickListener) {
        binding.updateButton.setOnClickListener(listener)
    }

    fun setRemainingDaysOfGracePeriod(remainingGraceDays: Int) {
        // Counts 0 and 1 get dedicated strings; any other value, including negatives, uses the
        // formatted string with the number inserted.
        binding.body.text = when (remainingGraceDays) {
            0 -> resources.getString(R.string.billing_issue_grace_period_info_no_days_left)
            1 -> resources.getString(R.string.billing_issue_grace_period_info_last_day)
            else -> resources.getString(R.string.billing_issue_grace_period_info_remaining_days, remainingGraceDays)
        }
    }
}
