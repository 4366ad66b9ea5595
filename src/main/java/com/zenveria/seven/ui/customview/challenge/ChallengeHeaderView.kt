/*
 * Wraps the MyView composable in an AbstractComposeView so XML layouts and view code can host the
 * challenge header. Four Compose state fields hold the image, the two gradient colors and the
 * title, and Content passes them to MyView inside SevenTheme.
 */
package com.zenveria.seven.ui.customview.challenge

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

class ChallengeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : AbstractComposeView(context, attrs, defStyle) {

    // Content properties
    var image:Int by mutableStateOf(R.drawable.challenge_cardio)
    /**
     * startColor and endColor are color resource ids, not ARGB values; MyView resolves them with
     * colorResource, so equal ids give a flat fill.
     */
    var startColor:Int by mutableStateOf(R.color.accent_color)
    var endColor:Int by mutableStateOf(R.color.accent_color)
    /**
     * Starts empty, so no title shows until titleText or setContent assigns one.
     */
    var titleText:String by mutableStateOf("")

    @Composable
    override fun Content() {
        SevenTheme() {
            MyView(
                image= image,
                startColor = startColor,
                endColor = endColor,
                titleText = titleText
            )
        }
    }

    // Setter to update content dynamically
    fun setContent(image:Int,  startColor:Int, endColor:Int, titleText:String) {
        // The fields are Compose state, so assigning them recomposes Content.
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.titleText = titleText
    }
}
