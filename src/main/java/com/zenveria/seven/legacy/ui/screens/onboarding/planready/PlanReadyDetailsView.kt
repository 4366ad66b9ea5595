/*
 * Compound view that shows a plan's goal and its workouts per week. It inflates its layout into
 * itself, and each property setter writes its text into the bound views, so the default values
 * reach the screen only once a setter runs.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewPlanReadyDetailsBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

class PlanReadyDetailsView : FrameLayout {
    private val binding: ViewPlanReadyDetailsBinding

    var workoutsPerWeek: Int = 5; set(value) {
        field = value
        // The per_week string is used as a format pattern, with the number filled in, for example
        // 3.
        binding.workoutsValue.text = String.format(resources.getString(R.string.per_week), value)
    }

    var plan: ROPlanType = ROPlanType.GetStrong; set(value) {
        field = value
        // Any plan other than the three named leaves the goal text empty.
        binding.goalValue.text = when(value) {
            ROPlanType.GetStrong -> resources.getString(R.string.weekly_plan_get_strong_goal)
            ROPlanType.LoseWeight -> resources.getString(R.string.weekly_plan_lose_weight_goal)
            ROPlanType.GetFit -> resources.getString(R.string.weekly_plan_get_fit_goal)
            else -> ""
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        // Every constructor ends here; attaching to this view adds the layout as a child before
        // any setter can touch the binding.
        binding = ViewPlanReadyDetailsBinding.inflate(inflater, this, true)
    }
}
