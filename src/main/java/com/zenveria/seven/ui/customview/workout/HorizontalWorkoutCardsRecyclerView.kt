/*
 * Wraps a horizontal RecyclerView inflated from a layout; setupView applies side padding, installs
 * a horizontal layout manager that gives every card the same size, and then attaches the adapter.
 */
package com.zenveria.seven.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class HorizontalWorkoutCardsRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout (context, attributeSet, defStyleAttr) {

    private val recyclerView: RecyclerView = inflate(context, R.layout.view_horizontal_cards, this)
        .findViewById<RecyclerView>(R.id.recycler_view)

    fun setupView(sidePadding: Int, adapter: RecyclerView.Adapter<*>) {
        recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
        recyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            // Forces every card to a fixed size
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Each child's params are overwritten with 108 by 114 dp converted to pixels, and
                // returning true makes RecyclerView keep these edited params instead of generating
                // new ones.
                lp?.width = CommonUtils.getPxFromDp(context, 108f)
                lp?.height = CommonUtils.getPxFromDp(context, 114f)
                return true
            }
        }
        recyclerView.adapter = adapter
    }
}
