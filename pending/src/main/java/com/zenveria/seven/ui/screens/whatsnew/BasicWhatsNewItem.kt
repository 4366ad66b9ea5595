/*
 * Holds one serializable what's-new entry: title, subtitle and drawable, plus an optional try
 * flag, destination and button label that default to off or null.
 */
package com.zenveria.seven.ui.screens.whatsnew

import androidx.annotation.DrawableRes
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import java.io.Serializable

data class BasicWhatsNewItem (
    val title: String,
    val subtitle: String,
    @DrawableRes val imageRes: Int,
    val tryState: Boolean = false,
    val tryDestination: InnerFragmentType? = null,
    val tryButtonTitle: String? = null
) : Serializable
