/*
 * Hosts a horizontal RecyclerView whose items are resized so that a chosen number of them fit
 * across the width left after side padding.
 */
package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R

class HorizontalCardsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView =
        inflate(context, R.layout.view_horizontal_cards, this).findViewById(R.id.recycler_view)

    fun setupView(
        sidePadding: Int,
        numberOfItemsToShowOnScreen: Int,
        adapter: RecyclerView.Adapter<*>
    ) {
        recyclerView.setPadding(sidePadding, 0, sidePadding, 0)

        recyclerView.layoutManager = object :
            LinearLayoutManager(context, HORIZONTAL, false) {
            // Each item check forces the item's width to the inner width split evenly: 1080 wide
            // with 60 padding and 3 items gives 960 / 3 = 320. Integer division drops any
            // remainder, and numberOfItemsToShowOnScreen must not be zero.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                val width = width - (sidePadding * 2)
                lp?.width = width / numberOfItemsToShowOnScreen;
                return true
            }
        }

        recyclerView.adapter = adapter
    }

}
