package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.zenveria.seven.R

class ChallengeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * These hold resource ids, not resolved drawables or colors.
     */
    var image: Int = R.drawable.challenge_cardio
    var startColor: Int = R.color.accent_color
    var endColor: Int = R.color.accent_color
    var titleText: String = ""

    @Composable
    override fun Content() {
        MaterialTheme {
            MyView(image, startColor, endColor, titleText)
        }

    }

    /**
     * These are plain properties, not Compose state. Changes made after the first composition
     * don't trigger recomposition, so set them before the view is shown.
     */
    fun setContent(image: Int, startColor: Int, endColor: Int, titleText: String) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.titleText = titleText
    }
}
