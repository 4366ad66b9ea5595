/*
 * Recycler adapter item that creates a WorkoutBookmarkItemView from the parent's context and binds
 * its workout icon, title, description and bookmark icon into that view.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.customview.workout.WorkoutBookmarkItemView
import java.util.Objects

class WorkoutBookmarkItem(

    open val workoutIcon: WorkoutIcon,
    open val titleText: String,
    open val descriptionText: String?,
    val bookmarkIcon: BookmarkIcon?,

) : AdapterItem<WorkoutBookmarkItemView>() {
    override fun onViewBound(view: WorkoutBookmarkItemView) {
        view.setupView(workoutIcon, titleText, descriptionText, bookmarkIcon)
    }

    override fun getNewView(parent: ViewGroup): WorkoutBookmarkItemView {
        return WorkoutBookmarkItemView(parent.context)
    }

    /**
     * bookmarkIcon is not compared, so items that differ only in bookmark state count as equal;
     * hashCode hashes the same three fields, keeping it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is WorkoutBookmarkItem){
            if (other.workoutIcon == this.workoutIcon
                && other.titleText == this.titleText
                && other.descriptionText == this.descriptionText) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(this.workoutIcon, this.titleText, this.descriptionText)
    }
}
