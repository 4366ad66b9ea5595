/*
 * Frame that watches touches on their way to its children. It reports a double tap when two down
 * events come within the double-tap timeout, and takes the gesture as a long click once a press
 * has lasted past the long-press timeout.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class LongClickInterceptWrapper
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  var onDoubleTapListener : OnDoubleTapListener? = null
  private var lastEventTime = 0L

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return ev?.let {
      if (it.action == MotionEvent.ACTION_DOWN) {
        if (ev.eventTime - lastEventTime < ViewConfiguration.getDoubleTapTimeout()) {
          onDoubleTapListener?.onDoubleTap()
        }
        lastEventTime = ev.eventTime
      }

      // This runs only when an event arrives, not on a timer. A long press is therefore seen only
      // at a later move or up event, and returning true takes the rest of the gesture from the
      // children.
      if (ev.eventTime - ev.downTime >= ViewConfiguration.getLongPressTimeout()) {
        performLongClick()
        return true
      }

      false
    } ?: true
  }

  interface OnDoubleTapListener {
    fun onDoubleTap()
  }
}
