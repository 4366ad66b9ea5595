/*
 * Shows the selected plan's goal text and the weekly workout count; each property setter writes
 * straight into its bound text view. Default values do not run the setters, so both texts stay as
 * inflated until first assigned.
 */
package com.zenveria.seven.ui.screens.onboarding.planready

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewPlanReadyDetailsBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

class PlanReadyDetailsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    val binding = ViewPlanReadyDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    var plan: ROPlanType = ROPlanType.GetStrong
        set(value) {
            field = value
            // Only three plan types map to a goal string; any other yields 0, and the text is then
            // cleared instead of looked up.
            val resId = when (value) {
                ROPlanType.LoseWeight -> R.string.weekly_plan_lose_weight_goal
                ROPlanType.GetFit -> R.string.weekly_plan_get_fit_goal
                ROPlanType.GetStrong -> R.string.weekly_plan_get_strong_goal

                else -> 0
            }
            binding.goalValue.text = if (resId == 0) "" else {
                resources.getString(resId)
            }
        }

    var workoutsPerWeek = 5
        set(value) {
            field = value
            // The per_week string is used as a format pattern, so a count of 3 is substituted into
            // it.
            binding.workoutsValue.text = resources.getString(R.string.per_week).format(value)
        }
}
