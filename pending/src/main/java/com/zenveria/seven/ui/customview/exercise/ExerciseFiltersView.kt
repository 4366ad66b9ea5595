/*
 * Builds a vertical stack of titled rows, each holding a chip group with one checkable chip per
 * exercise filter, and reports every chip toggle to a caller-supplied listener. A caller passes
 * the rows, the filters selected at the start and the listener to setupView once. In the layout
 * editor, the init block instead fills the view with demo categories and a no-op listener, so
 * previews show content.
 */
package com.zenveria.seven.ui.customview.exercise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.google.android.material.chip.Chip
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewExercisesFiltersRowBinding
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterManager

class ExerciseFiltersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Only the layout editor preview takes this path; at runtime the view stays empty until
        // setupView is called.
        if (isInEditMode) {
            setupView(
                filtersRows = ExerciseFilterManager.getDemoCategories()
                    .map {
                        FiltersRow(
                            it.title, filters = it.filters
                        )
                    },
                selectedFilters = emptyList(),
                onFilterSelectedListener = { _, _ -> }
            )
        }
    }

    fun interface OnFilterSelectedListener {
        fun onFilterSelected(filter: ExerciseFilter, isSelected: Boolean)
    }

    data class FiltersRow(
        val title: String?,
        val filters: List<ExerciseFilter>,
    )

    fun setupView(
        filtersRows: List<FiltersRow>,
        selectedFilters: List<ExerciseFilter>,
        onFilterSelectedListener: OnFilterSelectedListener
    ) {
        /**
         * Rows are built only on the first call; any later call, even with different rows or
         * selections, leaves the existing chips as they are.
         */
        if (childCount > 0) {
            return
        }
        filtersRows.forEach { filterCategory ->
            val binding = ViewExercisesFiltersRowBinding.inflate(
                LayoutInflater.from(context), this, false
            ).apply {
                filterCategory.filters.forEach { filter ->
                    title.text = filterCategory.title
                    title.isVisible = filterCategory.title != null
                    val chip = inflateChip().apply {
                        text = filter.name
                        // Checked state is applied before the listener is attached, so restoring
                        // the initial selections does not fire onFilterSelected; matching uses ==,
                        // that is ExerciseFilter's equals.
                        isChecked = selectedFilters.any { it == filter }
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            onFilterSelectedListener.onFilterSelected(filter, isChecked)
                        }
                    }
                    chipGroup.addView(chip)
                }
            }
            addView(binding.root)
        }
    }

    private fun inflateChip(): Chip = (View.inflate(
        context, R.layout.view_filter_chip, null
    ) as Chip)
}
