/*
 * A single tappable row that shows a title, plays a tap sound on click and then notifies the
 * listener. Equality and hashCode depend only on the title.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class LibraryInstructorItem(
    val title: String,
    val listener: OnInstructorLibraryClickListener
) :
    AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View =
        View.inflate(parent.context, R.layout.library_instructor_item, null)

    interface OnInstructorLibraryClickListener {
        fun onLibraryInstructorsClicked()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LibraryInstructorItem

        if (title != other.title) return false

        return true
    }

    override fun hashCode() = title.hashCode()

    override fun onViewBound(view: View) {
        view.findViewById<TextView>(R.id.title).text = title
        // The click listener is set on the whole inflated row, not just the title text.
        view.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            listener.onLibraryInstructorsClicked()
        }
        // The horizontal margin is the sum of three padding dimensions. If they resolved to 16, 8
        // and 4 px, each side would get 28 px.
        val margin =
            view.context.resources.getDimensionPixelSize(R.dimen.basic_padding_horizontal) +
            view.context.resources.getDimensionPixelSize(R.dimen.basic_content_padding_list) +
            view.context.resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin)
        // That margin is applied to the left and right only, with zero top and bottom margin.
        withMargins(margin, 0, margin, 0)
    }

}
