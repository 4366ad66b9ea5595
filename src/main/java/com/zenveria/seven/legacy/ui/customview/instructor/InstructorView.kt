/*
 * Hosts the Compose instructor avatar inside an ordinary Android view hierarchy, so XML layouts
 * and view code can place it. The four fields are Compose state, so writing any of them makes
 * Content recompose. Content then redraws MyInstructorView inside SevenTheme with the current
 * values. setContent writes all four fields in one call.
 */
package com.zenveria.seven.legacy.ui.customview.instructor

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme


class InstructorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    var image by mutableStateOf(R.drawable.instructor_buddy)
    var startColor by mutableStateOf(R.color.accent_color)
    var endColor by mutableStateOf(R.color.accent_color)

    /**
     * A null value sets no fixed size, so the avatar's size comes only from its parent's
     * constraints and the square aspect ratio.
     */
    var boundedSize: Dp? by mutableStateOf<Dp?>(null)

    /**
     * The 64.dp default differs from the field's null default, so callers must pass null
     * explicitly to get unbounded sizing.
     */
    fun setContent(
        image: Int,
        startColor: Int,
        endColor: Int,
        boundedSize: Dp? = 64.dp
    ) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.boundedSize = boundedSize
    }

    @Composable
    override fun Content() {
        SevenTheme {
            MyInstructorView(
                image = image,
                startColor = startColor,
                endColor = endColor,
                boundedSize = boundedSize
            )
        }
    }



}
