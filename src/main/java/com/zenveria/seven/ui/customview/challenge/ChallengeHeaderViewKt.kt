/*
 * Draws the challenge header: a white full-size box with a row at its bottom-left. The row holds a
 * 64dp circular badge, filled with a vertical gradient between two colors and showing a drawable
 * at its center, followed by a title and a fixed workouts-and-days subtitle. Every argument except
 * titleText is a resource id, so callers pass R ids rather than resolved colors or painters.
 */
@file:JvmName("ChallengeHeaderViewKt")

package com.zenveria.seven.ui.customview.challenge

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
fun MyView(image:Int, startColor:Int, endColor:Int, titleText:String) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
    ) {
        // Aligned to BottomStart, the row sits at the bottom of the box with 24dp below it; its
        // end padding is 0, so nothing reserves space on the right.
        Row(modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(start = 20.dp, top = 28.dp, end = 0.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // clip comes before background, so the gradient is painted only inside the circle;
            // startColor is at the top and endColor at the bottom.
            Box(modifier = Modifier.size(64.dp).clip(CircleShape).align(Alignment.CenterVertically)
                .background(brush = Brush.verticalGradient(listOf(
                    colorResource(id = startColor), colorResource(id = endColor)))))
            {
                Image(
                    painter = painterResource(id = image),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            Column(modifier = Modifier.align(Alignment.Top).padding(start = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = titleText,
                    style = MaterialTheme.typography.headlineMedium,
                    )
                // The comma and space are added to the workouts string so both counts join into a
                // single line of text.
                val workoutTxt = stringResource(R.string.workouts) + ", "
                val daysTxt = stringResource(R.string.days)
                // The count 30 is fixed here for both parts; if the strings read "Workouts" and
                // "Days", the result is "30 Workouts, 30 Days".
                Text(
                    text = "30 "+workoutTxt+"30 "+daysTxt,
                    color = colorResource(id = R.color.upcoming),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
