package com.zenveria.seven.legacy.ui.customview.challenge

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

class ChallengeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Resource IDs used until setContent replaces them.
     */
    var image: Int = R.drawable.challenge_cardio
    var startColor: Int = R.color.accent_color
    var endColor: Int = R.color.accent_color
    var titleText = ""


    @Composable
    override fun Content() {
        SevenTheme {
            MyView(image = image, startColor = startColor, endColor = endColor, titleText = titleText)
        }
    }

    /**
     * These are plain fields, not Compose state, so assigning them does not trigger recomposition.
     * New values show the next time Content runs.
     */
    fun setContent(image: Int, startColor: Int, endColor: Int, titleText: String) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.titleText = titleText
    }
}
