/*
 * Holds one page's title, body, image resource and optional try-action fields, and is
 * Serializable.
 */
package com.zenveria.seven.legacy.ui.screens.whatsnew

import com.zenveria.seven.ui.activity.type.InnerFragmentType
import java.io.Serializable

data class BasicWhatsNewItem(
    val title : String,
    val subtitle : String,
    val imageRes : Int,
    val tryState : Boolean = false,
    val tryDestination : InnerFragmentType? = null,
    val tryButtonTitle : String? = null
) : Serializable
