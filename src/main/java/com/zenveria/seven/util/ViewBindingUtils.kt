package com.zenveria.seven.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The factory shape matches a generated binding's three-argument inflate, so its method reference
 * fits directly.
 */
fun <T : ViewBinding> View.viewBinding(viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> T) =
    CustomViewBindingDelegate(this, viewBindingFactory)

/**
 * For a view whose children are already in place: binds them on the first read and keeps that
 * binding.
 */
fun <T : ViewBinding> viewBinding(view: View, bind: (View) -> T): ReadOnlyProperty<Any?, T> {
    var binding: T? = null
    return ReadOnlyProperty { _, _ -> binding ?: bind(view).also { binding = it } }
}
