package unnamed

import com.zenveria.seven.model.data.resource.WorkoutCategory

/**
 * Click callback of a category chip: hands the chip's category to onItemClick. The last argument
 * tells which category list the chip belongs to (0 the first, 1 the second); both act the same.
 */
internal class CategoryCallback(
    private val onItemClick: (WorkoutCategory) -> Unit,
    private val category: WorkoutCategory,
    private val list: Int,
) : () -> Unit {
    override fun invoke() {
        onItemClick(category)
    }
}
