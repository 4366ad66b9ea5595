/*
 * Wraps a RecyclerView from an inflated layout so callers only supply an adapter. No rows appear
 * until setupView installs a layout manager and an adapter.
 */
package com.zenveria.seven.legacy.ui.customview.leaderboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R

class LeaderboardsProfileRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the root attaches the inflated layout to this FrameLayout during
     * construction, and the recycler is then looked up inside it.
     */
    private val recyclerView: RecyclerView =
        View.inflate(context, R.layout.view_leaderboards_profiles, this).findViewById<RecyclerView>(
            R.id.recycler_view
        )

    /**
     * Each call builds a new vertical, non-reversed LinearLayoutManager, so calling it again
     * replaces both the manager and the adapter.
     */
    fun setupView(adapter: RecyclerView.Adapter<*>) {
        // Set data adapter and layout manager
        val layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

}
