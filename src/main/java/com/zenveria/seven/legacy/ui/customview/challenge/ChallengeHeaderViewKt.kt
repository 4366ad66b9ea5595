/*
 * Draws the challenge header. On a white full-size box, a row aligned to the bottom places a 64 dp
 * gradient circle holding the challenge image beside a title and a fixed subtitle. The image and
 * both gradient colors arrive as resource ids and are resolved during composition.
 */
package com.zenveria.seven.legacy.ui.customview.challenge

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R

@Composable
fun MyView(image: Int, startColor: Int, endColor: Int, titleText: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Circle and text
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 20.dp, top = 28.dp, end = 0.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Clip comes before background, so the gradient fills only the circle. The gradient
            // runs from startColor at the top to endColor at the bottom. Passing the same id for
            // both gives a flat color, as the view's defaults do.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterVertically)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                colorResource(id = startColor),
                                colorResource(id = endColor)
                            )
                        )
                    )
            ) {
                Image(
                    painter = painterResource(id = image),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // The 16 dp start padding is the gap between circle and text. The circle is centered
            // vertically, while this column aligns to the top of the row.
            Column(
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = titleText, style = MaterialTheme.typography.headlineMedium)
                // The count 30 is built into the text, and only the two words come from resources.
                // The result reads "30 <workouts>, 30 <days>" with that order fixed in every
                // language.
                Text(
                    text = "30 ${stringResource(R.string.workouts)}, 30 ${stringResource(R.string.days)}",
                    color = colorResource(R.color.upcoming),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
