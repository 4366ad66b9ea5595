/*
 * Shows three goal chips (get fit, get strong, lose weight) with the given plan type preselected.
 * It reports the plan type of whichever chip becomes checked. goalChipMap turns the chip that
 * fired into its plan type.
 */
package com.zenveria.seven.legacy.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

class PlanEditGoalChipsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val getFitChip: Chip
    private val getStrongChip: Chip
    private val loseWeightChip: Chip
    /**
     * This map is the only way to get a plan type from a chip. A chip missing here makes the
     * lookup with !! throw.
     */
    internal val goalChipMap: Map<Chip, ROPlanType>

    init {
        inflate(context, R.layout.view_plan_edit_goal_chips, this)
        val chipGroup = findViewById<ChipGroup>(R.id.chip_group)
        getFitChip = findViewById(R.id.chip_get_fit)
        getStrongChip = findViewById(R.id.chip_get_strong)
        loseWeightChip = findViewById(R.id.chip_lose_weight)

        goalChipMap = mapOf(
            getFitChip to ROPlanType.GetFit,
            getStrongChip to ROPlanType.GetStrong,
            loseWeightChip to ROPlanType.LoseWeight
        )
    }

    fun setupView(roPlanType: ROPlanType, onChipClicked: (ROPlanType) -> Unit) {
        // Any other plan type fails here with IllegalStateException naming that value. On a first
        // call the preselection happens before the listeners exist, so it is not reported.
        when (roPlanType) {
            ROPlanType.GetFit -> getFitChip.isChecked = true
            ROPlanType.GetStrong -> getStrongChip.isChecked = true
            ROPlanType.LoseWeight -> loseWeightChip.isChecked = true
            else -> {
                error("Using Deprecated ROPlan value: $roPlanType")
            }
        }
        // A tap plays a sound, and only a chip changing to checked calls onChipClicked with its
        // mapped plan type.
        listOf(getFitChip, getStrongChip, loseWeightChip).forEach { chip ->
            chip.setOnClickListener { SoundManager.getInstance().playTapSound() }
            chip.setOnCheckedChangeListener { _, isChecked -> if (isChecked) onChipClicked(goalChipMap[chip]!!) }
        }
    }
}
