package com.zenveria.seven.ui.view.snackbars

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The view group a custom snackbar is added to: the nearest CoordinatorLayout above the view (so
 * the bar can be swiped and moves floating buttons), else the window's content frame, else the
 * outermost FrameLayout on the way up. Null when the view hangs under none of these.
 */
internal fun findSuitableParent(view: View): ViewGroup? {
    var current: View? = view
    var fallback: ViewGroup? = null
    while (current != null) {
        if (current is CoordinatorLayout) {
            return current
        }
        if (current is FrameLayout) {
            if (current.id == android.R.id.content) {
                return current
            }
            fallback = current
        }
        current = current.parent as? View
    }
    return fallback
}
