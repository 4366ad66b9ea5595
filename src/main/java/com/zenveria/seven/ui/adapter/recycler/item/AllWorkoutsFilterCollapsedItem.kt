/*
 * Builds a horizontally scrolling, single-choice row of chips, one for each filter in allFilters.
 * Each chip's checked state is read from the shared selectedFilters set. Every bind empties the
 * chip group and inflates fresh chips, so a recycled view never keeps chips from an earlier bind.
 * When a chip's check state changes, the listener is told first, then the same mutable set is
 * updated and the chip's text style is refreshed. Because of this, the selection outlives rebinds.
 * Every instance equals every other, whatever filters it holds.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class AllWorkoutsFilterCollapsedItem(
    private val allFilters: List<ExerciseFilter>,
    private val selectedFilters: MutableSet<ExerciseFilter>,
    private val listener: AllWorkoutsFilterItem.AllWorkoutsFilterItemListener,
) : AdapterItem<HorizontalScrollView>() {

    override fun getNewView(parent: ViewGroup): HorizontalScrollView {
        return View.inflate(
            parent.context,
            R.layout.view_all_workouts_filter_collapsed,
            null
        ) as HorizontalScrollView
    }

    override fun onViewBound(view: HorizontalScrollView) {
        with(view) {
            val chipGroup = findViewById<ChipGroup>(R.id.chipGroup)
            // With both flags set, the group allows one checked chip at a time and does not let
            // the user uncheck the last checked chip.
            chipGroup.isSelectionRequired = true
            chipGroup.isSingleSelection = true
            // Without clearing, a recycled view would gain a second copy of every chip on each
            // bind.
            chipGroup.removeAllViews()

            for (filter in allFilters) {
                val chip = View.inflate(
                    getContext(),
                    R.layout.view_filter_chip,
                    null
                ) as Chip
                chip.text = filter.name

                // The checked state is restored before the change listener is attached, so
                // rebuilding the row never calls filterChanged or edits the set.
                chip.isChecked = filter in selectedFilters
                updateChipTextAppearance(chip)
                chip.setOnClickListener {
                    playTapSoundOnClick(it)
                }
                chip.setOnCheckedChangeListener { _, isChecked ->
                    listener.filterChanged(filter, isChecked)
                    if (isChecked) {
                        selectedFilters.add(filter)
                    } else {
                        selectedFilters.remove(filter)
                    }
                    updateChipTextAppearance(chip)
                }
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * Equality ignores allFilters and selectedFilters, and hashCode is the constant 1 to match.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (this.javaClass != other?.javaClass) false
        else true
    }

    override fun hashCode(): Int {
        return 1
    }

    /**
     * Checked chips get the accent subtitle style and unchecked chips the body style. Below API 23
     * the context-taking overload is used, because the one-argument setTextAppearance exists only
     * from API 23.
     */
    private fun updateChipTextAppearance(chip: Chip) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            chip.setTextAppearance(
                chip.context,
                if (!chip.isChecked) R.style.TextAppearance_Seven_Body2 else R.style.TextAppearance_Seven_Subtitle2_Accent
            )
        } else {
            chip.setTextAppearance(
                if (!chip.isChecked) R.style.TextAppearance_Seven_Body2 else R.style.TextAppearance_Seven_Subtitle2_Accent
            )
        }
    }

    companion object {
        /**
         * Plays the same tap sound for any chip click; the clicked view does not change what
         * happens.
         */
        private fun playTapSoundOnClick(view: View) {
            SoundManager.getInstance().playTapSound()
        }
    }
}
