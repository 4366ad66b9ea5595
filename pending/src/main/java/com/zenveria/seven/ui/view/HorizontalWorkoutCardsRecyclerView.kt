/*
 * Hosts a horizontal RecyclerView inside a FrameLayout, inflated from the same layout as the
 * evenly split variant, but gives every item a fixed card size. setupView applies equal side
 * padding and installs a horizontal LinearLayoutManager that overwrites each item's width and
 * height with fixed dp values. It then attaches the adapter, so item sizing does not depend on the
 * RecyclerView's own width.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class HorizontalWorkoutCardsRecyclerView @JvmOverloads constructor(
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
        adapter: RecyclerView.Adapter<*>
    ) {

        recyclerView.setPadding(sidePadding, 0, sidePadding, 0)

        recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // Forces a fixed card size for every item
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                if (lp != null) {
                    // The 108 dp by 114 dp size is converted to pixels for the current context on
                    // every check, so any size set in the item layout is replaced.
                    lp.width = CommonUtils.getPxFromDp(context, 108f)
                }
                if (lp != null) {
                    lp.height = CommonUtils.getPxFromDp(context, 114f)
                }
                // Returning true keeps the passed params, so RecyclerView does not generate
                // replacement params that would lose the fixed size.
                return true
            }
        }

        recyclerView.adapter = adapter
    }
}
