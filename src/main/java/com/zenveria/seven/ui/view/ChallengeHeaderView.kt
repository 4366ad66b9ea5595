/*
 * Hosts a Compose header inside the classic view system. AbstractComposeView calls Content, which
 * reads four snapshot-state properties and passes them to MyView. Callers set the properties one
 * at a time or through setContent. MyView draws a white box filling its space, with a row pinned
 * to the bottom-start. The row holds a 64 dp circle filled with a vertical gradient between the
 * two colors and the image centred in it. Beside the circle is a column with the title and a
 * subtitle built from the number 30 and the workouts and days strings.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

class ChallengeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * The defaults hold until a caller sets values. The image must be a drawable id and the colors
     * must be color ids, because MyView resolves them with painterResource and colorResource.
     */
    var image: Int by mutableStateOf(R.drawable.challenge_cardio)
    var startColor: Int by mutableStateOf(R.color.accent_color)
    var endColor: Int by mutableStateOf(R.color.accent_color)
    /**
     * Stays empty until set, so the title Text shows nothing by default.
     */
    var titleText: String by mutableStateOf("")

    @Composable
    override fun Content() {
        MaterialTheme {
            MyView(image, startColor, endColor, titleText)
        }

    }

    /**
     * These are Compose state, so changes made after the first composition recompose the view.
     */
    fun setContent(image: Int, startColor: Int, endColor: Int, titleText: String) {
        this.image = image
        this.startColor = startColor
        this.endColor = endColor
        this.titleText = titleText
    }
}

@Composable
fun MyView(
    @DrawableRes image: Int,
    @ColorRes startColor: Int,
    @ColorRes endColor: Int,
    titleText: String
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White), contentAlignment = Alignment.TopStart
    ) {

        // The row is aligned to the bottom-start of the white box, and its padding sets the gap
        // from the left and bottom edges.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.BottomStart)
                .padding(start = 20.dp, top = 28.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The clip comes before the background, so the gradient is painted only inside the
            // circle.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterVertically)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                colorResource(startColor),
                                colorResource(endColor)
                            )
                        )
                    ), contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(image),
                    contentDescription = "",
                    modifier = Modifier.align(alignment = Alignment.Center)
                )
            }
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.Top)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = titleText, fontSize = 30.sp)
                Text(
                    text = "30 " + stringResource(id = R.string.workouts) + ", 30 " + stringResource(
                        id = R.string.days
                    ),
                    color = colorResource(id = R.color.upcoming),
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Default() {
    MyView(
        R.drawable.ic_challenge_shape_cardio,
        R.color.gradient_challenge_cardio_start,
        R.color.gradient_challenge_cardio_end,
        "Cardio"
    )
}
