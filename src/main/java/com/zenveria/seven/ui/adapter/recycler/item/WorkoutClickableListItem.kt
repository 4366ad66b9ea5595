/*
 * Wraps a label, an icon resource and a click listener as a list item whose view is a
 * WorkoutClickableListItemView, passing all three to setupView on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.WorkoutClickableListItemView
import java.util.Objects

class WorkoutClickableListItem(
    val text: String,
    @DrawableRes val iconRes: Int,
    val onClick: WorkoutClickableListItemView.ItemClickListener
) : AdapterItem<WorkoutClickableListItemView>() {

    override fun getNewView(parent: ViewGroup): WorkoutClickableListItemView {
        return  WorkoutClickableListItemView(parent.context)
    }

    override fun onViewBound(view: WorkoutClickableListItemView) {
        view.setupView(text, iconRes, onClick)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WorkoutClickableListItem) return false
        // The listener takes part in equality and in hashCode, so two items with equal text and
        // icon still differ when built with listener objects that do not compare equal.
        return other.text == this.text &&
                other.iconRes == this.iconRes &&
                other.onClick == this.onClick
    }

    override fun hashCode(): Int {
        return Objects.hash(text, iconRes, onClick)
    }

}
