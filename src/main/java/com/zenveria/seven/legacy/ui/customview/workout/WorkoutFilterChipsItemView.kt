/*
 * A FrameLayout that inflates three body-region chips and sets them up in one of two modes, chosen
 * by the FilterChipsState passed to setupView. In checkable mode, each chip starts from the stored
 * freestyle filter config and reports every toggle together with its filter id. In clickable mode,
 * the chips cannot be checked and every tap goes to one callback. Both lists hold the same three
 * Chip views, so another setupView call reconfigures those views in place.
 */
package com.zenveria.seven.legacy.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.customview.workout.ChipAndFilterId
import com.zenveria.seven.ui.customview.workout.FilterChipsState

class WorkoutFilterChipsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val clickableChips: List<Chip>
    private val checkableChips: List<ChipAndFilterId>

    init {
        inflate(context, R.layout.view_workout_filter_chips, this)
        val chipGroup: ChipGroup = findViewById(R.id.chip_group)
        val upperBodyChip: Chip = findViewById(R.id.chip_upper_body)
        val coreChip: Chip = findViewById(R.id.chip_core)
        val lowerBodyChip: Chip = findViewById(R.id.chip_lower_body)

        clickableChips = listOf(upperBodyChip, coreChip, lowerBodyChip)
        // Filter ids of the upper body, core and lower body groups
        checkableChips =
            listOf(
                ChipAndFilterId(upperBodyChip, 4),
                ChipAndFilterId(coreChip, 5),
                ChipAndFilterId(lowerBodyChip, 6)
            )
    }

    private fun setupCheckableChips(filterChipsState: FilterChipsState.Checkable) {
        // The config is read once per setup, so each chip's initial checked state reflects the
        // stored values at the time of that call.
        val wsConfig =
            AppPreferences.getInstance(context).wsConfig
        checkableChips.forEach { chipAndFilterId ->
            val mChip = chipAndFilterId.chip
            val filterId = chipAndFilterId.filterId
            mChip.isCheckable = true
            // On a first setup, isChecked is set before the checked listener at 51 is attached, so
            // restoring the saved state is not reported as a user change.
            mChip.isChecked = wsConfig.isFreestyleFilterEnabled(filterId)
            // A click only plays the tap sound; the checked-change listener below reports the
            // toggle itself.
            mChip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            mChip.setOnCheckedChangeListener { _, isChecked ->
                filterChipsState.filterChipCheckedChangeListener.onCheckedChange(filterId, isChecked)
            }
        }
    }

    private fun setupClickableChips(filterChipsState: FilterChipsState.Clickable) {
        // Turning off checkability makes the chips act as plain buttons, so a tap fires the
        // state's single callback instead of toggling a filter.
        clickableChips.forEach { chip ->
            chip.isCheckable = false
            chip.setOnClickListener {
                filterChipsState.onChipClicked()
            }
        }
    }

    /**
     * Until this is called, the chips have no listeners and keep whatever checkable state the
     * layout gives them.
     */
    fun setupView(filterChipsState: FilterChipsState) {
        when (filterChipsState) {
            is FilterChipsState.Checkable -> setupCheckableChips(filterChipsState)
            is FilterChipsState.Clickable -> setupClickableChips(filterChipsState)
        }
    }
}
