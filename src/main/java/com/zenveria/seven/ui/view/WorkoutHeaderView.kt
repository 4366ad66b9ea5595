/*
 * Hosts a Compose header inside a View hierarchy: WorkoutHeaderView keeps the icon, title,
 * subtitle and optional challenge day as Compose state and passes them to MyView each time Content
 * composes. setContent fills in a regular workout header, while setContentArena sets the day
 * number and builds the title from the challenge_day string. MyView draws a white full-size box
 * with a bottom-aligned row holding either an ArenaBadge, when a day is set, or the icon image,
 * followed by the title and subtitle.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge

class WorkoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @get:DrawableRes
    var image: Int by mutableStateOf(R.drawable.icon_workout_stretch)
    var titleText: String by mutableStateOf("")
    var subtitle: String by mutableStateOf("")
    /**
     * A non-null value switches MyView from the icon to an ArenaBadge; setContent leaves it
     * untouched, so a day set earlier keeps the badge showing.
     */
    var arenaDay: Int? by mutableStateOf<Int?>(null)

    /**
     * These are Compose state, so Content recomposes when they are written after it composed.
     */
    @Composable
    override fun Content() {
        MaterialTheme {
            MyView(
                iconRes = image,
                titleText =  titleText,
                subtitle = subtitle,
                badge = arenaDay
            )
        }
    }

    fun setContent(
        @DrawableRes image: Int,
        titleText: String,
        subtitle: String
    ) {
        this.image = image
        this.titleText = titleText
        this.subtitle = subtitle
    }

    fun setContentArena(
        arenaDay: Int,
        subtitle: String
    ) {
        this.arenaDay = arenaDay
        // The day is passed as the format argument of challenge_day, so the title's wording comes
        // from that resource.
        this.titleText = resources.getString(R.string.challenge_day, arenaDay)
        this.subtitle = subtitle
    }
}

@Composable
fun MyView(iconRes: Int, titleText: String, subtitle: String, badge: Int?) {
    // The row is anchored at the bottom-start of this box, so any extra height in the host view
    // ends up above the content.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 10.dp, top = 11.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (badge != null)
                // Padding applied after size sits inside the fixed size: the 108dp badge slot
                // leaves 98dp by 80dp for the badge, and the 96dp icon slot below leaves 86dp by
                // 68dp for the image.
                ArenaBadge(
                    modifier = Modifier
                        .size(108.dp)
                        .padding(end = 10.dp, top = 14.dp, bottom = 14.dp)
                        .align(Alignment.CenterVertically),
                    badge
                )
            else
                Box(
                    modifier = Modifier
                        .size(96.dp)
                        .padding(end = 10.dp, top = 14.dp, bottom = 14.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    Image(
                        painter = painterResource(id = iconRes),
                        modifier = Modifier
                            .fillMaxSize(),
                        contentDescription = ""
                    )
                }
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = titleText,
                fontSize = 30.sp)
                Text(subtitle, style = MaterialTheme.typography.subtitle2, color = colorResource(
                    id = R.color.upcoming))
            }
        }
    }
}

@Preview
@Composable
fun previewWorkoutHeader() {
    // A null badge makes the preview render the icon branch.
    MyView(R.drawable.icon_workout_freestyle, "Cardio", "subtitle", null)
}
