package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.customview.instructor.MyInstructorView

class InstructorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    AbstractComposeView(context, attrs, defStyle) {

    var image: Int = R.drawable.instructor_buddy
    var startColor : Int = R.color.accent_color
    var endColor: Int = R.color.accent_color
    var boundedSize: Dp? = null

    /**
     * These are plain fields, not Compose state, so changing them after composition does not
     * trigger recomposition by itself.
     */
    @Composable
    override fun Content() {
        MaterialTheme {
            MyInstructorView(image, startColor, endColor, boundedSize)
        }

    }

    /**
     * boundedSize defaults to 64.dp here, while the property starts as null. Pass null explicitly
     * to leave it unset.
     */
    fun setContent(image: Int, startColor : Int, endColor: Int, boundedSize: Dp? = 64.dp) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.boundedSize = boundedSize
    }
}
