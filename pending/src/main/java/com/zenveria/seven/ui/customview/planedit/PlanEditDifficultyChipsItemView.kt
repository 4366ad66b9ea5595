/*
 * Offers chips for the beginner, intermediate and advanced fitness levels. setupView checks the
 * chip for the given level and only then attaches listeners, so on the first call that initial
 * check reports nothing. Afterwards, any chip that becomes checked reports its level through the
 * callback, and every click plays the tap sound.
 */
package com.zenveria.seven.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel

class PlanEditDifficultyChipsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val chipGroup: ChipGroup
    private val beginnerChip: Chip
    private val intermediateChip: Chip
    private val advancedChip: Chip
    /**
     * Reverse lookup from a chip to its level, used when a chip's checked state changes.
     */
    private val levelByChip: Map<Chip, ROFitnessLevel>

    init {
        View.inflate(context, R.layout.view_plan_edit_difficulty_chips, this)

        chipGroup = findViewById(R.id.chip_group)!!
        beginnerChip = findViewById(R.id.chip_level_beginner)!!
        intermediateChip = findViewById(R.id.chip_level_intermediate)!!
        advancedChip = findViewById(R.id.chip_level_advanced)!!

        levelByChip = mapOf(
            beginnerChip to ROFitnessLevel.LEVEL_BEGINNER,
            intermediateChip to ROFitnessLevel.LEVEL_INTERMEDIATE,
            advancedChip to ROFitnessLevel.LEVEL_ADVANCED
        )
    }

    companion object {
        private fun onChipCheckedChanged(view: PlanEditDifficultyChipsItemView, chip: Chip,
                                 onChipClicked: (ROFitnessLevel) -> Unit, @Suppress("UNUSED_PARAMETER") button: CompoundButton, isChecked: Boolean) {
            // Only transitions to checked report a level; unchecking is ignored, so switching
            // levels reports just the newly checked chip.
            if (isChecked) {
                view.levelByChip[chip]?.let{ onChipClicked(it) }
            }
        }
    }

    fun setupView(roFitnessLevel: ROFitnessLevel,
                  onChipClicked: (ROFitnessLevel) -> Unit) {
        // The level is applied before this call attaches listeners, so on first setup it reaches
        // the chips without calling onChipClicked.
        when (roFitnessLevel) {
            ROFitnessLevel.LEVEL_BEGINNER -> beginnerChip.isChecked = true
            ROFitnessLevel.LEVEL_INTERMEDIATE -> intermediateChip.isChecked = true
            ROFitnessLevel.LEVEL_ADVANCED -> advancedChip.isChecked = true
        }
        listOf(beginnerChip, intermediateChip, advancedChip).forEach { chip ->
            chip.setOnClickListener { SoundManager.getInstance().playTapSound() }

            chip.setOnCheckedChangeListener { button, isChecked -> onChipCheckedChanged(this, chip, onChipClicked, button, isChecked) }
        }
    }
}
