/*
 * Dialog view state: either Loading, or Ready carrying a day value that defaults to zero.
 */
package com.zenveria.seven.ui.dialog.billingissue

sealed class BillingIssueViewState {
    data class Ready(val day: Int = 0) : BillingIssueViewState()
    object Loading : BillingIssueViewState()
}
