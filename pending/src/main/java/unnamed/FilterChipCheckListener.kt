/*
 * Keeps a filter item's selection and a chip's text style in step with the three filter chips of a
 * binding. Each chip is matched by identity to the filter at the same position in filters. The
 * item's listener is told first, and then selectedFilters is updated.
 */
package unnamed

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewAllWorkoutsFilterBinding
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.ui.adapter.recycler.item.AllWorkoutsFilterItem

class FilterChipCheckListener(
    val binding: ViewAllWorkoutsFilterBinding,
    val filters: List<ExerciseFilter>,
    val item: AllWorkoutsFilterItem,
    val chip: Chip
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any other button returns early, without notifying the listener or restyling the chip.
        val filter = when {
            // filters needs more entries than the position of the chip that fired, or indexing
            // throws.
            buttonView == binding.firstChip -> filters[0]
            buttonView == binding.secondChip -> filters[1]
            buttonView == binding.thirdChip -> filters[2]
            else -> return
        }

        item.apply {
            filterListener.filterChanged(filter, isChecked)
            selectedFilters.apply { if (isChecked) add(filter) else remove(filter) }
        }

        // The style follows this chip's own isChecked, and this chip may be a different view from
        // buttonView.
        chip.apply {
            setTextAppearance(
                if (this.isChecked) R.style.TextAppearance_Seven_Subtitle2_Accent
                else R.style.TextAppearance_Seven_Body2
            )
        }
    }
}
