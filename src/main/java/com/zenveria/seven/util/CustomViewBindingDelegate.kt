/*
 * Lazily inflates a ViewBinding into its host ViewGroup on first read, caches it, and clears the
 * cache when the view's lifecycle owner is destroyed.
 */
package com.zenveria.seven.util

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CustomViewBindingDelegate<T : ViewBinding>(
    val view: View,
    val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> T
) : ReadOnlyProperty<View, T> {
    var binding: ViewBinding? = null

    /**
     * If the view is already attached, the observer is added now. Otherwise the attach listener
     * adds it later, since the lifecycle owner can only be found once the view is attached.
     */
    init {
        if (view.isAttachedToWindow) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
                ?: throw IllegalStateException("View: $view does not appear to have a lifecycleOwner")

            lifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(this))
        } else {
            view.addOnAttachStateChangeListener(BindingAttachListener(view, this))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: View, property: KProperty<*>): T {
        // A cached binding is returned as is, so inflation happens at most once per lifecycle
        // until the observer clears it.
        binding?.let { return it as T }
        Log.d("ViewBindingUtils", "Building binding $thisRef")
        val inflater = LayoutInflater.from(thisRef.context)
        // The host must be a ViewGroup, or the cast throws, and true attaches the inflated layout
        // to it directly.
        val viewBinding = viewBindingFactory(inflater, thisRef as ViewGroup, true)
        binding = viewBinding
        return viewBinding
    }
}
