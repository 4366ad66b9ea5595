/*
 * A custom ConstraintLayout that inflates the achievement grid item layout into itself and
 * switches it between an unlocked and a locked look. Unlocked clears the lock image and shows the
 * main image, while locked sets the lock drawable and hides the main image. Both states set the
 * main image to a square of achievement_grid_size pixels.
 */
package com.zenveria.seven.ui.customview.achievement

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

    /**
     * This is assigned in init, so it is ready before any setter runs.
     */
    lateinit var binding: GridItemAchievementsBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views as children of this layout.
        binding = GridItemAchievementsBinding.inflate(inflater, this, true)
    }

    fun setText(text: String?) {
        binding.achievementTextView.text = text
    }

    /**
     * The lock image is cleared so that only the main image shows.
     */
    fun setUpImageUnlocked() {
        binding.lockedImageView.setImageDrawable(null)
        binding.mainImageView.visibility = View.VISIBLE
        binding.mainImageView.layoutParams.width = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
        binding.mainImageView.layoutParams.height = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
    }

    fun setupImageLocked() {
        binding.lockedImageView.setImageResource(R.drawable.achievements_lock)
        // The main image is sized even while it is GONE, so it has the right size when it is shown
        // again.
        binding.mainImageView.visibility = View.GONE
        binding.mainImageView.layoutParams.width = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
        binding.mainImageView.layoutParams.height = resources.getDimensionPixelSize(R.dimen.achievement_grid_size)
    }
}
