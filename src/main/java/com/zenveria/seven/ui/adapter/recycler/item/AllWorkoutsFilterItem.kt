/*
 * Binds a fixed layout of three chips to the first three filters of the set, in the set's
 * iteration order. Each bind detaches the old check listeners, writes text and checked state from
 * selectedFilters, and then attaches new listeners. When a chip toggles, the listener is notified
 * and the shared set is updated, so the selection persists across rebinds. The set must hold at
 * least three filters: with two, filtersList[2] throws IndexOutOfBoundsException. Filters past the
 * third are not shown.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class AllWorkoutsFilterItem(
    private val filters: Set<ExerciseFilter>,
    internal val selectedFilters: MutableSet<ExerciseFilter>,
    private val listener: AllWorkoutsFilterItemListener,
) : AdapterItem<ChipGroup>() {
    override fun getNewView(parent: ViewGroup): ChipGroup {
        return View.inflate(parent.context, R.layout.view_all_workouts_filter, null) as ChipGroup
    }

    override fun onViewBound(chipGroup: ChipGroup) {
        // Converting to a list gives the indexes 0 to 2 that map to the first, second and third
        // chips.
        val filtersList = filters.toList()

        with(chipGroup) {
            findViewById<Chip>(R.id.first_chip).text = filtersList[0].name
            // A recycled view still has the previous bind's listeners. Without clearing them, the
            // isChecked writes below would call filterChanged and add or remove filters in the
            // set.
            children.forEach { (it as? Chip)?.setOnCheckedChangeListener(null) }
            findViewById<Chip>(R.id.first_chip).isChecked = filtersList[0] in selectedFilters
            findViewById<Chip>(R.id.second_chip).text = filtersList[1].name
            findViewById<Chip>(R.id.second_chip).isChecked = filtersList[1] in selectedFilters
            findViewById<Chip>(R.id.third_chip).text = filtersList[2].name
            findViewById<Chip>(R.id.third_chip).isChecked = filtersList[2] in selectedFilters

            // Children that are not Chip are skipped.
            for (chip in children.mapNotNull { it as? Chip }) {
                updateChipTextAppearance(chip)
                chip.setOnClickListener {
                    playTapSoundOnClick(it)
                }
                // The filter is chosen by comparing the toggled button with the three chips looked
                // up by id. A chip with any other id returns without notifying anyone or changing
                // the set.
                chip.setOnCheckedChangeListener { button, isChecked ->
                    val filter = when (button) {
                        findViewById<Chip>(R.id.first_chip) -> filtersList[0]
                        findViewById<Chip>(R.id.second_chip) -> filtersList[1]
                        findViewById<Chip>(R.id.third_chip) -> filtersList[2]
                        else -> return@setOnCheckedChangeListener
                    }
                    // The listener runs before the set changes, so it still sees the previous
                    // selection.
                    listener.filterChanged(filter, isChecked)
                    if (isChecked) {
                        selectedFilters.add(filter)
                    } else {
                        selectedFilters.remove(filter)
                    }
                    updateChipTextAppearance(chip)
                }
            }
        }
    }

    /**
     * Equality ignores the filters and the selection, and hashCode is the constant 1 to match.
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
     * the context-taking overload is used, because the one-argument form exists only from API 23.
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

    /**
     * Called on each user toggle with the filter and its new state, before selectedFilters is
     * updated.
     */
    interface AllWorkoutsFilterItemListener {
        fun filterChanged(filter: ExerciseFilter, isChecked: Boolean)
    }

    companion object {
        /**
         * Plays the shared tap sound for any chip click, whichever chip was clicked.
         */
        private fun playTapSoundOnClick(view: View) {
            SoundManager.getInstance().playTapSound()
        }
    }
}
