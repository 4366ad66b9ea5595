/*
 * Wraps a Compose instructor view in an AbstractComposeView so it can be placed in View-based
 * layouts. Its image, colors and size are held in Compose state, and Content reads them. Calling
 * setContent or setting any one property recomposes MyInstructorView with the new values.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.customview.instructor.MyInstructorView

class InstructorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    AbstractComposeView(context, attrs, defStyle) {

    /**
     * image, startColor and endColor hold drawable and color resource ids, not resolved values.
     */
    var image: Int by mutableStateOf(R.drawable.instructor_buddy)
    var startColor : Int by mutableStateOf(R.color.accent_color)
    var endColor: Int by mutableStateOf(R.color.accent_color)
    var boundedSize: Dp? by mutableStateOf<Dp?>(null)

    /**
     * These are backed by Compose state, so changing one triggers recomposition.
     */
    @Composable
    override fun Content() {
        MaterialTheme {
            MyInstructorView(image, startColor, endColor, boundedSize)
        }

    }

    /**
     * boundedSize defaults to 64.dp here, while the property's initial value is null; passing null
     * explicitly stores null.
     */
    fun setContent(image: Int, startColor : Int, endColor: Int, boundedSize: Dp? = 64.dp) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.boundedSize = boundedSize
    }
}
