/*
 * Shows three chips for beginner, intermediate and advanced difficulty, with the given level
 * preselected. It reports the level of whichever chip becomes checked. levelChipMap turns the chip
 * that fired into its fitness level.
 */
package com.zenveria.seven.legacy.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel

class PlanEditDifficultyChipsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val beginnerChip: Chip
    private val intermediateChip: Chip
    private val advancedChip: Chip
    /**
     * This map is the only link from a chip back to its level, so a new chip needs an entry here
     * or the lookup with !! will throw.
     */
    internal val levelChipMap: Map<Chip, ROFitnessLevel>
    init {
        inflate(context, R.layout.view_plan_edit_difficulty_chips, this)
        val chipGroup = findViewById<ChipGroup>(R.id.chip_group)
        beginnerChip = findViewById(R.id.chip_level_beginner)
        intermediateChip = findViewById(R.id.chip_level_intermediate)
        advancedChip = findViewById(R.id.chip_level_advanced)
        levelChipMap = mapOf(
            beginnerChip to ROFitnessLevel.LEVEL_BEGINNER,
            intermediateChip to ROFitnessLevel.LEVEL_INTERMEDIATE,
            advancedChip to ROFitnessLevel.LEVEL_ADVANCED
        )
        
    }
    fun setupView(level: ROFitnessLevel, onChipClicked: (ROFitnessLevel) -> Unit) {
        // Any other level throws NoWhenBranchMatchedException. The chip is checked before this
        // call adds its listeners, so on a first call the preselection does not reach
        // onChipClicked.
        when (level) {
            ROFitnessLevel.LEVEL_BEGINNER -> beginnerChip.isChecked = true
            ROFitnessLevel.LEVEL_INTERMEDIATE -> intermediateChip.isChecked = true
            ROFitnessLevel.LEVEL_ADVANCED -> advancedChip.isChecked = true
            else -> throw NoWhenBranchMatchedException()
        }
        // A click plays the tap sound. The callback fires only for the chip that becomes checked,
        // not the one that loses its check.
        listOf(beginnerChip, intermediateChip, advancedChip).forEach { chip ->
            chip.setOnClickListener { SoundManager.getInstance().playTapSound() }
            chip.setOnCheckedChangeListener { _, isChecked -> if (isChecked) onChipClicked(levelChipMap[chip]!!) }
        }
    }
}
