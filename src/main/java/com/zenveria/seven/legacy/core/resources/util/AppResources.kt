package com.zenveria.seven.legacy.core.resources.util

import androidx.annotation.ArrayRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * The app's string resources, for view models and use cases that hold no Context.
 */
interface AppResources {

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    fun getStringArray(@ArrayRes resId: Int): Array<String>

    fun getQuantityString(@PluralsRes stringRes: Int, quantity: Int, vararg formatArgs: Any): String
}
