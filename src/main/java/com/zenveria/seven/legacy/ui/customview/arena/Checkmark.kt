/*
 * Draws a circular badge filled with a two-color vertical gradient, with a check symbol built from
 * three rounded bars on top. The outer box is forced square and clipped to a circle. Inside it, a
 * box at 62% of that size is centered, rotated 45 degrees and shifted, and it holds the bars. The
 * content of a BoxWithConstraints stacks its children, so the two Rows inside the inner box
 * overlap at its top-start corner instead of being placed one under the other. Every bar has a
 * fixed dp size except one, which stretches to the inner box's height.
 */
package com.zenveria.seven.legacy.ui.customview.arena

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Checkmark(
    modifier: Modifier = Modifier
) {
    // aspectRatio(1f) makes the bounds square, so the circle clip gives a full circle rather than
    // an oval, and the gradient is painted inside that clip.
    BoxWithConstraints(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .background(
                brush =
                    Brush.verticalGradient(
                        colors = listOf(Color(0xFF2FFF8B), Color(0xFF00D960))
                    )
            )
    ) {
        // maxWidth and maxHeight here belong to the outer scope, so the offset is a sixth of the
        // outer box. For example, a 60dp badge gives a 37.2dp inner box that is moved 10dp along x
        // and -10dp along y.
        BoxWithConstraints(
            modifier =
                Modifier
                    .fillMaxSize(0.62f)
                    .align(Alignment.Center)
                    .rotate(45f)
                    .offset(
                        x = maxWidth / 6,
                        y = -maxHeight / 6
                    )
        ) {
            // The first Row puts a short 10x35dp bar next to a 14dp-wide bar, and both start at
            // the inner box's top-start corner.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(
                    modifier =
                        Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = 30.dp,
                                    topEnd = 6.dp,
                                    bottomEnd = 6.dp,
                                    bottomStart = 6.dp
                                )
                            )
                            .width(10.dp)
                            .height(35.dp)
                            .background(
                                brush =
                                    Brush.verticalGradient(
                                        colors = listOf(Color(0xFF354613), Color(0xFF406C01))
                                    )
                            )
                )
                // fillMaxHeight takes the inner box's full height, 37.2dp for a 60dp badge, so
                // this is the only bar that scales with the badge. width(14.dp) sits above the
                // 13dp minimum, so the bar resolves to 14dp wide. The large bottom-end radius
                // rounds the lower tip of the stroke.
                Box(
                    modifier =
                        Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = 6.dp,
                                    topEnd = 6.dp,
                                    bottomEnd = 49.dp,
                                    bottomStart = 6.dp
                                )
                            )
                            .widthIn(min = 13.dp)
                            .width(14.dp)
                            .fillMaxHeight()
                            .background(
                                brush =
                                    Brush.verticalGradient(
                                        colors = listOf(Color(0xFF98BE52), Color(0xFF74D123))
                                    )
                            )
                )
            }
            // This Row is the inner box's second child, so it is also placed at the top-start and
            // is not stacked below the first Row. Its 35x9dp bar therefore overlaps the start of
            // the first Row's bars.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(
                    modifier =
                        Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = 6.dp,
                                    topEnd = 6.dp,
                                    bottomEnd = 6.dp,
                                    bottomStart = 39.dp
                                )
                            )
                            .size(
                                width = 35.dp,
                                height = 9.dp
                            )
                            .background(
                                brush =
                                    Brush.verticalGradient(
                                        colors = listOf(Color(0xFF354613), Color(0xFF406C01))
                                    )
                            )
                )
            }
        }
    }
}
