/*
 * Shows three difficulty chips, checks the one matching a given fitness level and reports each
 * newly checked chip's level to the caller. The init block inflates the layout and builds a
 * chip-to-level map, which the checked-change listeners use to turn a chip back into its level. A
 * click plays a tap sound, while a separate checked-change listener fires the callback.
 */
package com.zenveria.seven.ui.view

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

    private val chipGroup: ChipGroup

    private val beginnerChip: Chip
    private val intermediateChip: Chip
    private val advancedChip: Chip
    private val levelByChip: Map<Chip, ROFitnessLevel>

    init {
        inflate(context, R.layout.view_plan_edit_difficulty_chips, this)
        chipGroup = findViewById(R.id.chip_group)
        beginnerChip = findViewById(R.id.chip_level_beginner)
        intermediateChip = findViewById(R.id.chip_level_intermediate)
        advancedChip = findViewById(R.id.chip_level_advanced)
        levelByChip = mapOf(
            beginnerChip to ROFitnessLevel.LEVEL_BEGINNER,
            intermediateChip to ROFitnessLevel.LEVEL_INTERMEDIATE,
            advancedChip to ROFitnessLevel.LEVEL_ADVANCED
        )
    }

    /**
     * The chip is checked before this call sets its own listeners, so the first setup does not
     * report the initial level. Listeners from an earlier call are still attached at that moment.
     * Any level outside the three leaves every chip as it was.
     */
    fun setupView(roFitnessLevel: ROFitnessLevel, onChipClicked: (ROFitnessLevel) -> Unit) {
        when (roFitnessLevel) {
            ROFitnessLevel.LEVEL_BEGINNER -> beginnerChip
            ROFitnessLevel.LEVEL_INTERMEDIATE -> intermediateChip
            ROFitnessLevel.LEVEL_ADVANCED -> advancedChip
            else -> null
        }?.isChecked = true
        for (chip in listOf(beginnerChip, intermediateChip, advancedChip)) {
            chip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            // Only a chip becoming checked calls back, so a chip being unchecked reports nothing.
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    levelByChip[chip]?.let {
                        onChipClicked(it)
                    }
                }
            }
        }
    }
}
