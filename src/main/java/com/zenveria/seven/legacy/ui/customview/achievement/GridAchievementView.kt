/*
 * A grid cell for one achievement, with a caption, a main image and a lock overlay.
 * setUpImageUnlocked clears the lock drawable and shows the main image, and setupImageLocked sets
 * the lock drawable and removes the main image from the layout. Both give the main image the same
 * square size.
 */
package com.zenveria.seven.legacy.ui.customview.achievement

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.GridItemAchievementsBinding

class GridAchievementView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val gridItemBinding = GridItemAchievementsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        gridItemBinding.achievementTextView.text = text
    }

    fun setUpImageUnlocked() {
        gridItemBinding.lockedImageView.setImageDrawable(null)
        gridItemBinding.mainImageView.visibility = View.VISIBLE

        gridItemBinding.mainImageView.layoutParams.width = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
        gridItemBinding.mainImageView.layoutParams.height = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
    }

    fun setupImageLocked() {
        gridItemBinding.lockedImageView.setImageResource(R.drawable.achievements_lock)
        // The image is GONE here, but its size is still set so it is already the grid size when
        // the unlocked state shows it again.
        gridItemBinding.mainImageView.visibility = View.GONE

        gridItemBinding.mainImageView.layoutParams.width = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
        gridItemBinding.mainImageView.layoutParams.height = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
    }
}
