/*
 * Inflates a layout into this FrameLayout, exposes its RecyclerView, and lets callers attach an
 * adapter with a vertical list layout via setupView.
 */
package com.zenveria.seven.ui.customview.leaderboard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R

class LeaderboardsProfileRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView: RecyclerView

    init {
        inflate(context, R.layout.view_leaderboards_profiles, this)
        // Must follow inflate, because the RecyclerView only exists after the layout is attached
        // as this view's children.
        recyclerView = findViewById(R.id.recycler_view)
    }

    fun setupView(adapter: RecyclerView.Adapter<*>) {
        // Each call builds a new vertical, non-reversed manager, replacing any earlier one.
        val layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = adapter
    }
}
