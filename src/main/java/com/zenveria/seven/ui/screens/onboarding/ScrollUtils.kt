/*
 * Linear interpolation: a progress of 0 gives start, 1 gives end, and 0.5 gives their midpoint.
 */
package com.zenveria.seven.ui.screens.onboarding

object ScrollUtils {
  fun interpolateBetween(progress: Float, start: Float, end: Float): Float {
    return progress * end + start * (1f - progress)
  }
}
