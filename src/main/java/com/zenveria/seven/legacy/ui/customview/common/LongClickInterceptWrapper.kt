/*
 * Watches touches before its children see them. A second ACTION_DOWN inside the double-tap timeout
 * calls onDoubleTapListener, and any event arriving after the long-press timeout from its
 * gesture's down triggers performLongClick and takes over the gesture.
 */
package com.zenveria.seven.legacy.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class LongClickInterceptWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var lastTouchTime: Long = 0L
    var onDoubleTapListener: OnDoubleTapListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val time = it.eventTime
                val sinceLastTouch = time - lastTouchTime
                // With a 300 ms timeout, downs at 1000 and 1200 ms are 200 apart and fire the
                // listener; the new time is stored either way.
                if (sinceLastTouch < ViewConfiguration.getDoubleTapTimeout()) {
                    onDoubleTapListener?.onDoubleTap()
                }
                lastTouchTime = time
            }

            // This is checked only when an event reaches this wrapper, such as a move or up, not
            // on a timer; returning true sends the rest of the gesture to this view.
            val timeSinceDown = it.eventTime - it.downTime
            if (timeSinceDown >= ViewConfiguration.getLongPressTimeout()) {
                performLongClick()
                return true
            }
        } ?: return true

        return false
    }

    fun interface OnDoubleTapListener {
        fun onDoubleTap()
    }
}
