package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.zenveria.seven.R

class WorkoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @get:DrawableRes
    var image: Int = R.drawable.icon_workout_stretch
    var titleText: String = ""
    var subtitle: String = ""
    var arenaDay: Int? = null

    /**
     * These are plain properties, not Compose state. Content renders whatever values they hold
     * when it composes.
     */
    @Composable
    override fun Content() {
        MaterialTheme {
            MyView(
                resourceId = image,
                title =  titleText,
                subtitle = subtitle,
                arenaDay = arenaDay
            )
        }
    }

    /**
     * This leaves arenaDay as it was.
     */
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
        // The title comes from challenge_day with the day filled in. The image is left unchanged.
        this.titleText = resources.getString(R.string.challenge_day, arenaDay)
        this.subtitle = subtitle
    }
}
