/*
 * Linear interpolation: progress 0 gives start, 1 gives end, 0.5 the midpoint.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding

object ScrollUtils {
    fun interpolateBetween(progress: Float, start: Float, end: Float): Float {
        return (1 - progress) * start + progress * end
    }
}
