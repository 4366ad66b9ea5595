/*
 * Hosts a horizontal RecyclerView inside a FrameLayout and sizes every item so that a requested
 * number of cards fills the padded width. The layout is inflated in init, and setupView does the
 * rest: it applies equal side padding, installs a horizontal LinearLayoutManager that rewrites
 * each item's width, and attaches the adapter.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R

class HorizontalCardsRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView

    init {
        val view =
            inflate(context, R.layout.view_horizontal_cards, this)

        recyclerView = view.findViewById(R.id.recycler_view)
    }

    fun setupView(
        sidePadding: Int,
        numberOfItemsToShowOnScreen: Int,
        adapter: RecyclerView.Adapter<*>
    ) {

        recyclerView.setPadding(sidePadding, 0, sidePadding, 0)

        recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // Splits the visible width evenly between the requested number of items
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Example: width 1080 px, sidePadding 40, three items gives (1080 - 80) / 3 = 333
                // px each; integer division drops the remainder, and numberOfItemsToShowOnScreen
                // must be above zero.
                val shownSmoothly =
                    (width - sidePadding.times(2)) / numberOfItemsToShowOnScreen

                if (lp != null) {
                    lp.width = shownSmoothly
                }
                // Returning true tells RecyclerView to keep the params it was handed, now with the
                // new width.
                return true
            }
        }

        recyclerView.adapter = adapter
    }
}
