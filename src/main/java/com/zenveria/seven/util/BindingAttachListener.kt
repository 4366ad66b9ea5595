/*
 * Registers a binding-clearing lifecycle observer once the view is attached, for delegates that
 * were created before attachment.
 */
package com.zenveria.seven.util

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Adds a [BindingLifecycleObserver] when a view is attached.
 */
internal class BindingAttachListener(
    private val view: View,
    private val delegate: CustomViewBindingDelegate<*>
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // It unregisters itself first, so a later re-attach does not add a second observer.
        view.removeOnAttachStateChangeListener(this)
        // The lookup only works once the view is in a window, which is why it waits for
        // attachment.
        val lifecycleOwner = delegate.view.findViewTreeLifecycleOwner() ?: throw IllegalStateException(
            "View: ${delegate.view} does not appear to have a lifecycleOwner"
        )

        lifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(delegate))
    }

    override fun onViewDetachedFromWindow(v: View) {
        // no-op
    }
}
