/*
 * Grid cell for an achievement, built by inflating grid_item_achievements into this
 * ConstraintLayout in the init block; callers then set the caption and choose the locked or
 * unlocked look.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R

@StabilityInferred(parameters = 0)
class GridAchievementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs){

    init {
        inflate(context, R.layout.grid_item_achievements, this)

    }

    fun setText(text: String?) {
        findViewById<TextView>(R.id.achievementTextView).text = text
    }

    /**
     * Draws the lock overlay and sizes the main image to achievement_grid_size; the unlocked
     * variant sets the same size, so the two looks differ only in the overlay.
     */
    fun setupImageLocked() {
        findViewById<ImageView>(R.id.lockedImageView).setImageResource(R.drawable.achievements_locked)
        findViewById<ImageView>(R.id.mainImageView).layoutParams.width = this.resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
        findViewById<ImageView>(R.id.mainImageView).layoutParams.height = this.resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
    }

    fun setUpImageUnlocked() {
        // A null drawable clears any lock overlay left by an earlier setupImageLocked call.
        findViewById<ImageView>(R.id.lockedImageView).setImageDrawable(null)
        findViewById<ImageView>(R.id.mainImageView).layoutParams.width = this.resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
        findViewById<ImageView>(R.id.mainImageView).layoutParams.height = this.resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
    }
}
