/*
 * Forwards each call to the context's Resources, spreading the varargs into Android's formatting
 * overloads.
 */
package com.zenveria.seven.legacy.core.resources.util

import android.content.Context

/**
 * [AppResources] read from the application context's resources.
 */
class AndroidAppResources(private val context: Context) : AppResources {

    override fun getString(resId: Int, vararg formatArgs: Any): String =
        context.resources.getString(resId, *formatArgs)

    override fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)

    /**
     * Quantity only selects the plural form; the text shows a number only when formatArgs carry
     * it.
     */
    override fun getQuantityString(stringRes: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(stringRes, quantity, *formatArgs)
}
