/*
 * Draws a tappable promotional card: a rounded card holds a box with a vertical gradient, a column
 * with a localized headline and a white pill-shaped button, and an image pinned to the box's
 * top-right corner. Both the gradient box and the button call the same onUnlockAllWorkoutsClicked
 * callback, so a tap anywhere on the card has one effect. The composable keeps no state of its own
 * and only renders what the caller passes in.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

/**
 * Design-time preview at a fixed phone size; it passes an empty lambda, so taps in the preview do
 * nothing.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 720)
@Composable
fun DefaultPreview() {
    UnlockAllWorkoutsScreen {}
}

@Composable
fun UnlockAllWorkoutsScreen(onUnlockAllWorkoutsClicked: () -> Unit) {
    // The outer padding spaces the card within its parent, and fillMaxWidth makes it take the rest
    // of the width.
    Card(
        modifier = Modifier
            .padding(start = 19.dp, top = 40.dp, end = 20.dp, bottom = 25.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp)
    ) {
        // Background comes before clickable in the chain, so the gradient and the click target
        // cover the same filled area; the gradient runs from the first listed color at the top to
        // the second at the bottom.
        Box(
            modifier = Modifier
                .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFF00C5FF), Color(0xFF0080FF))))
                .clickable(onClick = onUnlockAllWorkoutsClicked)
                .fillMaxSize()
        ) {

            // The inner box is inset 12dp from the left and centers its content vertically against
            // the start edge.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 12.dp),
                contentAlignment = Alignment.CenterStart,
            ) {

                // The 72dp end padding keeps the headline and button away from the right side of
                // the box, where the top-end image is placed.
                Column(
                    modifier = Modifier.padding(top=16.dp, bottom = 16.dp, end = 72.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.unlock_all_workouts),
                        fontSize = 17.sp,
                        color = Color.White,
                    )

                    Button(
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                        shape = RoundedCornerShape(41.dp),
                        onClick = onUnlockAllWorkoutsClicked,
                        modifier = Modifier.padding(top = 8.dp)
                    ) {
                    }
                }
            }
            // Declared last inside the outer Box, so it is drawn above the gradient and the text
            // column, anchored to the top-right corner.
            Image(painter = painterResource(id = R.drawable.unlock_7club_card), contentDescription = "", modifier = Modifier.align(Alignment.TopEnd))
        }
    }
}
