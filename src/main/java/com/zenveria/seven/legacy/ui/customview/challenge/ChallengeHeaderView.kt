/*
 * Bridges the Compose challenge header into the View system. Four Compose-state properties hold
 * the drawable id, the two gradient color ids and the title, and Content passes them to MyView
 * inside the app theme. Callers can update the header through setContent or by setting the
 * properties directly.
 */
package com.zenveria.seven.legacy.ui.customview.challenge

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
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Until setContent runs, the defaults show a cardio image on a single-color accent circle with
     * an empty title.
     */
    var image: Int by mutableStateOf(R.drawable.challenge_cardio)
    var startColor: Int by mutableStateOf(R.color.accent_color)
    var endColor: Int by mutableStateOf(R.color.accent_color)
    var titleText by mutableStateOf("")


    @Composable
    override fun Content() {
        SevenTheme {
            MyView(image = image, startColor = startColor, endColor = endColor, titleText = titleText)
        }
    }

    /**
     * The fields are Compose state, so assigning them recomposes Content.
     */
    fun setContent(image: Int, startColor: Int, endColor: Int, titleText: String) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.titleText = titleText
    }
}
