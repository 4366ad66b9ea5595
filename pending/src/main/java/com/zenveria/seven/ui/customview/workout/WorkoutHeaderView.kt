package com.zenveria.seven.ui.customview.workout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

class WorkoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {


    /**
     * These are plain fields, not Compose state. Content reads them when it composes, so writing
     * them later does not by itself trigger recomposition.
     */
    var titleText: String = ""
    var subtitle: String = ""
    var image: Drawable = context.resources.getDrawable(R.drawable.icon_workout_freestyle)
    var isEpic: Boolean = false
    var arenaDay: Int? = null


    @Composable
    override fun Content() {
        SevenTheme {
            MyView(
                backgroundDrawable = image,
                titleText = titleText,
                subtitleText = subtitle,
                arena = arenaDay,
                epic = isEpic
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
     * The title comes from the challenge_day string formatted with arenaDay. Image and isEpic keep
     * whatever values were set before.
     */
    fun setContentArena(arenaDay: Int, subtitle: String){
        this.arenaDay = arenaDay
        this.titleText = resources.getString(R.string.challenge_day, arenaDay)
        this.subtitle = subtitle
    }


}
