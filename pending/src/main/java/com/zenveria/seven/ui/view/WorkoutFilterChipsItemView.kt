/*
 * Shows three body-area chips from one inflated layout in one of two modes chosen by setupView.
 * Checkable chips restore a per-filter enabled flag from the saved workout settings and report
 * changes. Plain clickable chips all forward to one callback. Both modes play the tap sound on
 * each click.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.preferences.AppPreferences

class WorkoutFilterChipsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This block must precede the findViewById properties, which need the inflated layout.
     */
    init {
        inflate(context, R.layout.view_workout_filter_chips, this)
    }

    private val chipGroup: ChipGroup = findViewById(R.id.chip_group)
    private val upperBodyChip: Chip = findViewById(R.id.chip_upper_body)
    private val coreChip: Chip = findViewById(R.id.chip_core)
    private val lowerBodyChip: Chip = findViewById(R.id.chip_lower_body)

    /**
     * The same three chips in the order upper body, core, lower body, without filter ids;
     * clickable mode works on this list.
     */
    private val chips = listOf(upperBodyChip, coreChip, lowerBodyChip)

    // freestyle filter ids of the upper body, core and lower body chips
    private val filterChips = listOf(
        ChipAndFilterId(upperBodyChip, 4),
        ChipAndFilterId(coreChip, 5),
        ChipAndFilterId(lowerBodyChip, 6),
    )

    private fun setupCheckableChips(state: FilterChipsState.Checkable) {
        val wsConfig = AppPreferences.getInstance(context).wsConfig
        // The saved filter state is restored into each chip before this call sets its checked
        // listener.
        filterChips.forEach { (chip, filterId) ->
            chip.isCheckable = true
            chip.isChecked = wsConfig.isFreestyleFilterEnabled(filterId)
            // This listener only plays the tap sound; the chip toggles its own checked state, and
            // the checked listener below reports that change.
            chip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            chip.setOnCheckedChangeListener { _, isChecked ->
                state.filterChipCheckedChangeListener.onCheckedChange(filterId, isChecked)
            }
        }
    }

    private fun setupClickableChips(state: FilterChipsState.Clickable) {
        chips.forEach { chip ->
            chip.isCheckable = false
            // With isCheckable false a tap does not toggle the chip, so each click plays the sound
            // and calls onChipClicked once.
            chip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                state.onChipClicked()
            }
        }
    }

    /**
     * Each call reassigns every chip's checkable flag and click listener for the given mode.
     */
    fun setupView(filterChipsState: FilterChipsState) {
        when (filterChipsState) {
            is FilterChipsState.Checkable -> setupCheckableChips(filterChipsState)
            is FilterChipsState.Clickable -> setupClickableChips(filterChipsState)
        }
    }
}
