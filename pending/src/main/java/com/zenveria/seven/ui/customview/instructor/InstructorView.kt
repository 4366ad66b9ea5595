package com.zenveria.seven.ui.customview.instructor

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

class InstructorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * These are plain fields rather than Compose state. Changing one does not trigger
     * recomposition, and Content reads them only when it composes.
     */
    var image: Int = R.drawable.instructor_buddy
    var startColor: Int = R.color.accent_color
    var endColor: Int = R.color.accent_color
    var boundedSize: Dp? = null

    @Composable
    override fun Content() {
        SevenTheme {
            MyInstructorView(image, startColor, endColor,
                boundedSize = boundedSize,
                modifier = Modifier.fillMaxSize())
        }
    }

    /**
     * boundedSize defaults to 64.dp here, while the property starts as null. Pass null explicitly
     * to keep that.
     */
    fun setContent(image: Int, startColor: Int, endColor: Int, boundedSize: Dp? = 64.dp) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.boundedSize = boundedSize
    }
}
