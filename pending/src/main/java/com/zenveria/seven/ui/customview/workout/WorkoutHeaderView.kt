/*
 * Shows a workout header built with Compose inside an ordinary Android view. The view keeps its
 * header values in Compose state, Content wraps MyView in SevenTheme, and MyView lays out a badge
 * or image beside a title and a subtitle row. Callers use setContent for normal workouts or
 * setContentArena for arena days, and each write recomposes the header. setContent leaves arenaDay
 * unchanged, so once a day is set the badge keeps replacing the image.
 */
package com.zenveria.seven.ui.customview.workout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.sevenTypography
import com.zenveria.seven.ui.customview.arena.ArenaBadge

class WorkoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {


    /**
     * These are Compose state. Content reads them when it composes, so writing
     * them later triggers recomposition.
     */
    var titleText: String by mutableStateOf("")
    var subtitle: String by mutableStateOf("")
    /**
     * The freestyle icon is loaded once at construction and shown until setContent supplies
     * another drawable.
     */
    var image: Drawable by mutableStateOf(context.resources.getDrawable(R.drawable.icon_workout_freestyle))
    var isEpic: Boolean by mutableStateOf(false)
    /**
     * When this is null, MyView draws the image; any non-null day draws an ArenaBadge instead.
     */
    var arenaDay: Int? by mutableStateOf<Int?>(null)


    /**
     * AbstractComposeView composes this when the view is attached, and recomposes it whenever a
     * state property it reads changes.
     */
    @Composable
    override fun Content() {
        SevenTheme {
            MyView(
                drawable = image,
                titleText = titleText,
                subtitle = subtitle,
                arenaLevel = arenaDay,
                isEpic = isEpic
            )
        }
    }

    fun setContent(image: Drawable, titleText: String, subtitle: String, isEpic: Boolean = false){
        this.image = image
        this.titleText = titleText
        this.subtitle = subtitle
        this.isEpic = isEpic
    }

    /**
     * arenaDay fills the challenge_day format argument, so day 3 yields that string with 3
     * inserted; image and isEpic keep their previous values.
     */
    fun setContentArena(arenaDay: Int, subtitle: String){
        this.arenaDay = arenaDay
        this.titleText = resources.getString(R.string.challenge_day, arenaDay)
        this.subtitle = subtitle
    }
}

@Composable
fun MyView(
  drawable: Drawable?,
  titleText: String,
  subtitle: String,
  arenaLevel: Int?,
  isEpic: Boolean = false,
) {
  // Padding is applied before background, so the 20dp end strip is left unpainted rather than
  // white.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .padding(end = 20.dp)
      .background(Color.White),
    contentAlignment = Alignment.TopStart
  ) {
    // Aligned to BottomStart, so any spare height in the box stays empty above the row.
    Row(
      modifier = Modifier
        .align(Alignment.BottomStart)
        .padding(start = 10.dp, top = 11.dp, bottom = 6.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // An arena badge replaces the workout image when a level is given
      if (arenaLevel != null) {
        // Inner padding takes 10dp of width and 28dp of height, so the badge gets 98dp by 80dp.
        ArenaBadge(
          modifier = Modifier
            .size(108.dp)
            .padding(top = 14.dp, end = 10.dp, bottom = 14.dp)
            .align(Alignment.CenterVertically),
          level = arenaLevel,
        )
      } else {
        // The same padding leaves the image 86dp by 68dp, smaller than the badge area.
        Box(
          modifier = Modifier
            .size(96.dp)
            .padding(top = 14.dp, end = 10.dp, bottom = 14.dp)
            .align(Alignment.CenterVertically),
          contentAlignment = Alignment.TopStart,
        ) {
          // The drawable is wrapped in a painter that is remembered per drawable, so passing a new
          // image swaps the painter.
          Image(painter = rememberDrawablePainter(drawable), contentDescription = "", modifier = Modifier.fillMaxSize())
        }
      }

      Column(
        modifier = Modifier
          .align(Alignment.CenterVertically)
          .padding(start = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(text = titleText, fontSize = 30.sp)

        Row(
          modifier = Modifier,
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {
          // Epic workouts get a coloured label and a bullet before the subtitle, all on one line.
          if (isEpic) {
            Text(
              text = stringResource(id = R.string.epic),
              color = colorResource(id = R.color.epic),
              style = sevenTypography.bodyMedium
            )
            Text(
              text = " • ",
              color = colorResource(id = R.color.upcoming),
              style = sevenTypography.bodyMedium
            )
          }

          // The subtitle is drawn even when it is empty.
          Text(
            text = subtitle,
            color = colorResource(id = R.color.upcoming),
            style = sevenTypography.bodyMedium
          )
        }
      }
    }
  }
}
