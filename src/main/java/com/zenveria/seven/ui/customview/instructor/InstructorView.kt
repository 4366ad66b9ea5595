/*
 * Hosts a Compose instructor avatar inside a classic View layout. The four properties hold a
 * drawable id, two colour ids and an optional size in Compose state. Content reads them inside
 * SevenTheme and passes them to MyInstructorView, which draws the image cropped into a circle over
 * a vertical gradient. setContent updates all four together. Its default size is 64 dp, while the
 * property itself starts as null.
 */
package com.zenveria.seven.ui.customview.instructor

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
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
     * These are backed by Compose state, so changing one triggers recomposition of Content.
     */
    var image: Int by mutableStateOf(R.drawable.instructor_buddy)
    var startColor: Int by mutableStateOf(R.color.accent_color)
    var endColor: Int by mutableStateOf(R.color.accent_color)
    /**
     * Null means no size modifier is applied, so only aspectRatio and the parent's bounds limit
     * the avatar.
     */
    var boundedSize: Dp? by mutableStateOf<Dp?>(null)

    /**
     * Reading the state properties here subscribes this composition to them, so assigning any of
     * them redraws the avatar.
     */
    @Composable
    override fun Content() {
        SevenTheme {
            MyInstructorView(image, startColor, endColor,
                size = boundedSize,
                modifier = Modifier.fillMaxSize())
        }
    }

    /**
     * Leaving out boundedSize gives 64 dp, not the null the property starts with. Pass null
     * explicitly to leave the avatar unbounded.
     */
    fun setContent(image: Int, startColor: Int, endColor: Int, boundedSize: Dp? = 64.dp) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.boundedSize = boundedSize
    }
}

@Composable
fun MyInstructorView(
    @DrawableRes imageRes: Int,
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int,
    size: Dp?,
    modifier: Modifier = Modifier
) {
    // For example, 64.dp with aspectRatio(1f) gives a 64x64 dp circle. With null, a plain Modifier
    // is used and the square takes its size from the available space.
    val modifierSize = size?.let { Modifier.size(size) } ?: Modifier

    // Content passes fillMaxSize, so a bounded avatar smaller than the view sits in the top-left
    // corner.
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // The modifier order matters. Clip comes before background, so the gradient is clipped to
        // the circle. The gradient is drawn behind the image and shows only where the cropped
        // image is transparent.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = modifierSize
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(
                    Brush.verticalGradient(
                        listOf<Color>(colorResource(startColorRes), colorResource(endColorRes))
                    )
                )
        )
    }
}
