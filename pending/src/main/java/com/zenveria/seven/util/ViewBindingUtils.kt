package com.zenveria.seven.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The factory shape matches a generated binding's three-argument inflate, so its method reference
 * fits directly.
 */
fun <T : ViewBinding> View.viewBinding(viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> T) =
    CustomViewBindingDelegate(this, viewBindingFactory)
