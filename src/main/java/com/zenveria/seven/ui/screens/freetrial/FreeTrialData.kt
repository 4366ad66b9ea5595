/*
 * Holds paywall price strings, an optional saving percentage and the trial toggle, which defaults
 * to on.
 */
package com.zenveria.seven.ui.screens.freetrial

data class FreeTrialData(
    val monthlyPlanPrice: String,
    val yearlyPlanPrice: String,
    val yearlyNoDiscountPlanPrice: String,
    val yearlyPerMonthPlanPrice: String,
    val savingPercent: Double?,
    val freeTrialSelected: Boolean = true
)
