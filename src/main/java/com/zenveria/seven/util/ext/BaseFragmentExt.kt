/*
 * Adjusts a fragment for the on-screen keyboard: on API 30 and later, a decor-view inset listener
 * passes the keyboard's bottom inset to a callback, which the no-argument form turns into bottom
 * padding; older versions only set pan mode.
 */
package com.zenveria.seven.util.ext

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment

private fun dispatchImeInsets(
    action: (Int) -> Unit,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // Zero while the keyboard is hidden, which brings the padding back to its starting value.
    val imeBottomPadding = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

    action(imeBottomPadding)

    return insets
}

fun BaseFragment.handleImeOptionResize() {
    // Read once, so each inset pass pads from the starting value instead of adding keyboard
    // heights together; left, right and top padding become zero.
    var paddingBottom = view?.paddingBottom ?: 0

    handleImeOptionResize {
        view?.setPadding(
            0, 0, 0, paddingBottom + it
        )
    }
}

fun BaseFragment.handleImeOptionResize(action: (Int) -> Unit) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        requireActivity().window?.setDecorFitsSystemWindows(false)

        val decorView = requireActivity().window?.decorView
        ViewCompat.setOnApplyWindowInsetsListener(decorView!!) { view, insets ->
            dispatchImeInsets(action, view, insets)
        }
    } else {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
