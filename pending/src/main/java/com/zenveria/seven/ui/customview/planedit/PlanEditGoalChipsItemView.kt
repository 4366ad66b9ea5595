/*
 * Displays a row of three goal chips, each linked through chipPlanTypes to one ROPlanType. The
 * caller passes setupView the current plan type and a callback. The matching chip is checked
 * first. Then every chip plays a tap sound on click and reports its plan type when it becomes
 * checked.
 */
package com.zenveria.seven.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import kotlin.jvm.JvmOverloads

class PlanEditGoalChipsItemView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Init blocks and property initializers run in declaration order, so inflating here first lets
    // the findViewById calls below find the layout's children; placed after them, the lookups
    // would fail.
    init {
        View.inflate(context, R.layout.view_plan_edit_goal_chips, this)
    }

    private val chipGroup: ChipGroup = findViewById(R.id.chip_group)
    private val getFitChip: Chip = findViewById(R.id.chip_get_fit)
    private val getStrongChip: Chip = findViewById(R.id.chip_get_strong)
    private val loseWeightChip: Chip = findViewById(R.id.chip_lose_weight)

    private val chipPlanTypes: Map<Chip, ROPlanType> = mapOf(
        getFitChip to ROPlanType.GetFit,
        getStrongChip to ROPlanType.GetStrong,
        loseWeightChip to ROPlanType.LoseWeight
   )

    fun setupView(roPlanType: ROPlanType, onChipClicked: (ROPlanType) -> Unit) {
        // The chip is checked before any listener is attached, so the first call does not send the
        // initial type back through onChipClicked; a plan type with no chip throws instead.
        when (roPlanType) {
            ROPlanType.GetFit -> getFitChip.isChecked = true
            ROPlanType.GetStrong -> getStrongChip.isChecked = true
            ROPlanType.LoseWeight -> loseWeightChip.isChecked = true
            else -> throw IllegalArgumentException("Using Deprecated ROPlan value: $roPlanType")
        }

        // Tap sound on click; report the plan type when a chip becomes checked
        for (chip in listOf(getFitChip, getStrongChip, loseWeightChip)) {
            chip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            // Only the change to checked is reported, so a chip being unchecked stays silent.
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    val planType = chipPlanTypes[chip]
                    if (planType != null) {
                        onChipClicked(planType)
                    }
                }
            }
        }
    }
}
