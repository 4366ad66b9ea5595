/*
 * Builds a horizontally scrolling strip of category cards by stacking workout categories into
 * vertical columns of up to three LibraryCategoryView entries each. onViewBound rebuilds these
 * columns on every bind, tags each entry with its WorkoutCategory and makes this item its click
 * listener. onClick reads that tag back, plays a tap sound and forwards the category to the
 * listener. Equality and hashCode use only the category list, so two items with the same
 * categories but different listeners compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView
import com.zenveria.seven.ui.customview.LibraryCategoryView
import com.zenveria.seven.util.CommonUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

class LibraryCategoryItem(
    val workoutCategories: List<WorkoutCategory>,
    val onCategoryItemClickedListener: OnCategoryItemClickedListener
) :
    AdapterItem<HorizontalWorkoutCardsScrollView>(),
    View.OnClickListener {

    override fun getNewView(parent: ViewGroup) = HorizontalWorkoutCardsScrollView(parent.context)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LibraryCategoryItem

        if (workoutCategories != other.workoutCategories) return false

        return true
    }

    override fun hashCode() = workoutCategories.hashCode()

    override fun onViewBound(view: HorizontalWorkoutCardsScrollView) {
        // Despite its name, this is the number of three-entry columns before rounding up. For
        // example, 7 categories give 7 / 3.0 = 2.33, which becomes 3 columns holding 3, 3 and 1
        // entries.
        val rows = (workoutCategories.size / 3.0)
        val totalCards = ceil(rows).roundToInt()
        val cards = ArrayList<View>(totalCards)
        repeat(totalCards) { rowIndex ->
            LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
                repeat(3) {
                    // Maps the slot in this column to a flat list index. Column 1, slot 2 gives 2
                    // + 1 * 3 = 5.
                    val i = it + (rowIndex * 3)
                    // Only the last column can run past the list; its missing slots are skipped,
                    // so it is shorter instead of padded.
                    if (i >= workoutCategories.size) return@repeat
                    val category = workoutCategories[i]
                    LibraryCategoryView(view.context).apply {
                        setOnClickListener(this@LibraryCategoryItem)
                        // The tag is what onClick later reads to find out which category was
                        // tapped.
                        tag = category
                        setImage(category.icon)
                        setTitle(context.getString(category.title))
                        setDescription(context.getString(category.shortDescription))
                    }.also { addView(it) }
                }
                cards.add(this)
            }
        }
        view.setCardView(
            cards,
            -2,
            CommonUtils.getPxFromDp(view.context, 14f),
            view.context.resources.getDimensionPixelSize(R.dimen.max_text_width)
        )
    }

    override fun onClick(view: View) {
        // Taps arriving while the item is not bound are dropped before the tag is read.
        if (!isBound) return
        (view as LibraryCategoryView).tag.also {
            // Only a WorkoutCategory tag plays the sound and calls the listener; any other tag is
            // ignored.
            if (it is WorkoutCategory) {
                SoundManager.getInstance().playTapSound()
                onCategoryItemClickedListener.onCategoryClicked(it)
            }
        }
    }

    interface OnCategoryItemClickedListener {
        fun onCategoryClicked(category: WorkoutCategory)
    }

}
