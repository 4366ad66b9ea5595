/*
 * Shows three filter chips that work in one of two modes chosen by setupView. In checkable mode
 * each chip starts checked from the stored filter config and reports changes together with its
 * filter id. In clickable mode the chips cannot be checked, and any tap goes to one shared
 * callback. Both modes play the tap sound on click.
 */
package com.zenveria.seven.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.preferences.AppPreferences

class WorkoutFilterChipsItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
): FrameLayout(context, attributeSet) {

    init {
        inflate(context, R.layout.view_workout_filter_chips, this)
    }

    private val chipGroup: ChipGroup = findViewById(R.id.chip_group)
    private val upperBodyChip: Chip = findViewById(R.id.chip_upper_body)
    private val coreChip: Chip = findViewById(R.id.chip_core)
    private val lowerBodyChip: Chip = findViewById(R.id.chip_lower_body)

    private val chips: List<Chip> = listOf(
        upperBodyChip, coreChip, lowerBodyChip
    )

    /**
     * Pairs each chip with the filter id used both for the config lookup and in the change
     * callback.
     */
    private val chipAndFilterIds: List<ChipAndFilterId> = listOf(
        ChipAndFilterId(upperBodyChip, 4),
        ChipAndFilterId(coreChip, 5),
        ChipAndFilterId(lowerBodyChip, 6)
    )

    private fun setupCheckableChips(filterChipsState: FilterChipsState.Checkable) {
        val appPreferences = AppPreferences.getInstance(context)
        val workSevenFilterConfig = appPreferences.wsConfig

        chipAndFilterIds.forEach {
            val chip = it.chip
            val filterId = it.filterId

            chip.isCheckable = true
            // Set before the checked-change listener is attached below, so restoring the saved
            // state on the first setup does not report a change to the caller; on a later
            // setupView call the earlier listener is still attached and fires if the stored value
            // differs.
            chip.isChecked = workSevenFilterConfig.isFreestyleFilterEnabled(filterId)

            // The sound sits on the click listener, so only user taps play it and programmatic
            // checks stay silent.
            chip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                filterChipsState.filterChipCheckedChangeListener.onCheckedChange(filterId, isChecked)
            }
        }
    }

    private fun setupClickableChips(filterChipsState: FilterChipsState.Clickable) {
        chips.forEach {
            it.isCheckable = false
            it.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                filterChipsState.onChipClicked()
            }
        }
    }

    fun setupView(filterChipsState: FilterChipsState) {
        when(filterChipsState) {
            is FilterChipsState.Checkable -> setupCheckableChips(filterChipsState)
            is FilterChipsState.Clickable -> setupClickableChips(filterChipsState)
        }
    }
}
