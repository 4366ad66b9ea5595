/*
 * Reports which adapter position a SnapHelper has snapped to, acting as a RecyclerView scroll
 * listener. Each callback first checks the chosen Behavior, then asks the snap helper for the
 * current snap view and maps it to a position. The listener is called only when that position
 * differs from the last one reported.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private var behavior: Behavior,
    private var listener: OnSnapPositionChangeListener?
) : RecyclerView.OnScrollListener() {
    /**
     * Starts as NO_POSITION, so the first position found is always reported. A later NO_POSITION,
     * from no layout manager or no snap view, is also reported once as a change.
     */
    private var lastSnapPosition = RecyclerView.NO_POSITION

    private fun findSnapPosition(snapHelper: SnapHelper, view: RecyclerView): Int {
        return view.layoutManager?.let { layoutManager ->
            snapHelper.findSnapView(layoutManager)?.let { snapView ->
                layoutManager.getPosition(snapView)
            } ?: RecyclerView.NO_POSITION
        } ?: RecyclerView.NO_POSITION
    }

    /**
     * Notifies the listener when the snap position differs from [lastSnapPosition] and stores the new one.
     */
    private fun notifySnapPosition(view: RecyclerView) {
        findSnapPosition(snapHelper, view).also { newPosition ->
            if (lastSnapPosition != newPosition) {
                listener?.onSnapPositionChange(newPosition)
                lastSnapPosition = newPosition
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // In this mode only the settle to SCROLL_STATE_IDLE checks the position, so a fling
        // reports its final page instead of the pages it passes over.
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll delta, but notifySnapPosition filters out repeats, so the listener
        // sees only changes.
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            notifySnapPosition(recyclerView)
        }
    }

    /**
     * There are two behaviors when calling [OnSnapPositionChangeListener].
     * [NOTIFY_ON_SCROLL] : [OnSnapPositionChangeListener] is called during scrolling.
     * [NOTIFY_ON_SCROLL_STATE_IDLE] : [OnSnapPositionChangeListener] is called when scrolling stops.
     */
    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    fun interface OnSnapPositionChangeListener {
        fun onSnapPositionChange(position: Int)
    }
}
