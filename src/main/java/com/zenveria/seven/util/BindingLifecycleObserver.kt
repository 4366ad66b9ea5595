package com.zenveria.seven.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that clears the cached binding of a [CustomViewBindingDelegate] when destroyed.
 */
internal class BindingLifecycleObserver(
    private val delegate: CustomViewBindingDelegate<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The next getValue inflates again, adding a new hierarchy into the host view.
        delegate.binding = null
    }
}
