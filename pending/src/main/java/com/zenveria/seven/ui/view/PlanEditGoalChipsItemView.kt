/*
 * Shows three goal chips, checks the one matching a given plan type and reports each newly checked
 * chip's type to the caller. The init block inflates the layout and builds a chip-to-type map,
 * which the checked-change listeners use to turn a chip back into its type. A click plays a tap
 * sound, while a separate checked-change listener fires the callback.
 */
package com.zenveria.seven.ui.view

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

    private val chipGroup: ChipGroup
    private val getFitChip: Chip
    private val getStrongChip: Chip
    private val loseWeightChip: Chip
    private val typeByChip: Map<Chip, ROPlanType>

    init {
        inflate(context, R.layout.view_plan_edit_goal_chips, this)
        chipGroup = findViewById(R.id.chip_group)
        getFitChip = findViewById(R.id.chip_get_fit)
        getStrongChip = findViewById(R.id.chip_get_strong)
        loseWeightChip = findViewById(R.id.chip_lose_weight)
        typeByChip = mapOf(
            getFitChip to ROPlanType.GetFit,
            getStrongChip to ROPlanType.GetStrong,
            loseWeightChip to ROPlanType.LoseWeight
        )
    }

    /**
     * Any plan type other than the three throws IllegalArgumentException before any listener is
     * set, so the chips stay unwired. The initial check happens before this call's listeners
     * exist, so it is not reported on first setup.
     */
    fun setupView(roPlanType: ROPlanType, onChipClicked: (ROPlanType) -> Unit) {
        when (roPlanType) {
            ROPlanType.GetFit -> getFitChip
            ROPlanType.GetStrong -> getStrongChip
            ROPlanType.LoseWeight -> loseWeightChip
            else -> throw IllegalArgumentException("Using Deprecated ROPlan value: $roPlanType")
        }.isChecked = true
        for (chip in listOf(getFitChip, getStrongChip, loseWeightChip)) {
            chip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            // Only a chip becoming checked calls back, so a chip being unchecked reports nothing.
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    typeByChip[chip]?.let {
                        onChipClicked(it)
                    }
                }
            }
        }
    }
}
