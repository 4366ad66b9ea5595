/*
 * Builds a vertical stack of rows of checkable chips, one row per filter category, and reports
 * each chip toggle to a single listener. setupView inflates a row binding for each FiltersRow,
 * adds one chip per filter to its chip group, pre-checks the chips whose filter is in the selected
 * list, and then appends the row to this layout. In the layout editor, the init block fills the
 * view with demo categories so the preview shows content.
 */
package com.zenveria.seven.ui.view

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
import kotlin.jvm.JvmOverloads

class ExerciseFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // This runs only in the layout editor preview, with nothing selected and a no-op listener,
        // so no real data or callbacks are involved.
        if (isInEditMode) {
            setupView(
                ExerciseFilterManager.getDemoCategories().map {
                    FiltersRow(it.title, it.filters)
                },
                emptyList()
            ) { _, _ -> }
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
        onFilterSelectedListener: OnFilterSelectedListener,
    ) {
        /**
         * The view is populated at most once. While rows exist, later calls are ignored, including
         * their new selections and listener, so a rebuild needs the children removed first.
         */
        if (childCount != 0) return

        for (row in filtersRows) {
            val binding = ViewExercisesFiltersRowBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            )

            // Title text and visibility are set inside the per-filter loop. A row with an empty
            // filter list therefore keeps the layout's default title, and a row with a null title
            // hides it.
            row.filters.forEach { filter ->
                binding.title.apply {
                    text = row.title
                    isVisible = row.title != null
                }
                binding.chipGroup.addView(
                    (View.inflate(context, R.layout.view_filter_chip, null) as Chip)
                        .apply {
                            setText(filter.name)
                            // The checked state comes from membership in selectedFilters. It is
                            // set before the listener is attached, so restoring a selection does
                            // not fire onFilterSelected.
                            isChecked = selectedFilters.contains(filter)
                            setOnCheckedChangeListener { _, enabled ->
                                onFilterSelectedListener.onFilterSelected(filter, enabled)
                            }
                        }
                )
            }
            // Each row is added only after all its chips exist, so rows appear in the same order
            // as filtersRows.
            addView(binding.root)
        }
    }
}
