/*
 * Builds a vertical stack of filter rows, each an optional title above a group of chips with one
 * chip per filter. setupView inflates a row binding for each FiltersRow. It checks a chip when its
 * filter is in selectedFilters and passes every check change to the listener with that filter and
 * its new state. Rows are built only while the view has no children, so later calls leave the
 * existing chips and their checked state unchanged.
 */
package com.zenveria.seven.legacy.ui.customview.exercise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.chip.Chip
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewExercisesFiltersRowBinding
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.data.resource.ExerciseFilter

class ExerciseFiltersView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    fun interface OnFilterSelectedListener {
        fun onFilterSelected(filter: ExerciseFilter, isSelected: Boolean)
    }

    data class FiltersRow(
        val title: String?,
        val filters: List<ExerciseFilter>
    )

    /**
     * In the layout editor the view fills itself with demo rows, and the !! assumes every demo
     * category has a filter list.
     */
    init {
        orientation = VERTICAL
        if (isInEditMode) {
            val demoFilters = ExerciseFilterManager.getDemoCategories().map {
                FiltersRow(it.title, it.filters!!)
            }
            setupView(demoFilters, listOf(), object : OnFilterSelectedListener {
                // Selection is ignored in the editor preview
                override fun onFilterSelected(filter: ExerciseFilter, isSelected: Boolean) {}
            })
        }
    }

    fun setupView(filtersRows: List<FiltersRow>, selectedFilters: List<ExerciseFilter>, onFilterSelectedListener: OnFilterSelectedListener) {
        if (childCount == 0) {
            filtersRows.forEach { row ->
                val binding = ViewExercisesFiltersRowBinding.inflate(LayoutInflater.from(context), this, false)
                // Title text and visibility are set inside the filter loop, so a row with no
                // filters keeps the layout's default title.
                row.filters.forEach { filter ->
                    binding.title.text = row.title
                    binding.title.visibility = if (row.title != null) View.VISIBLE else View.GONE
                    binding.chipGroup.apply {
                        val chip = inflate(context, R.layout.view_filter_chip, null) as Chip
                        val isSelected = selectedFilters.contains(filter)

                        chip.text = filter.name
                        chip.isChecked = isSelected
                        chip.setOnCheckedChangeListener { _, isChecked ->
                            onFilterSelectedListener.onFilterSelected(filter, isChecked)
                        }

                        addView(chip)
                    }
                }
                addView(binding.root)
            }
        }
    }
}
