/*
 * Shows a billing-issue notice. Its body text gives the days left in a grace period, and its
 * update button sends clicks to the caller's listener. Every constructor reaches the
 * three-argument one, which inflates and attaches the layout, so the setters work right after
 * construction.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.BillingIssueBinding

class BillingIssueView : FrameLayout {

    private val binding: BillingIssueBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BillingIssueBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnUpdateListener(listener: View.OnClickListener) {
        binding.updateButton.setOnClickListener(listener)
    }

    fun setRemainingDaysOfGracePeriod(remainingGraceDays: Int) {
        // 0 and 1 get fixed strings. Any other count, such as 5 or a negative number, is formatted
        // into the remaining-days string.
        binding.body.text = when (remainingGraceDays) {
            0 -> resources.getString(R.string.billing_issue_grace_period_info_no_days_left)
            1 -> resources.getString(R.string.billing_issue_grace_period_info_last_day)
            else -> resources.getString(R.string.billing_issue_grace_period_info_remaining_days, remainingGraceDays)
        }
    }
}
