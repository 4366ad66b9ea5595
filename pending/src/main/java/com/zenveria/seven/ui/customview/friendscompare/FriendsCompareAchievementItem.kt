/*
 * Shows one achievement for two sides, left and right, with its name in the middle. The view
 * binding is inflated once at construction and attached to this FrameLayout. setAchievement then
 * sets the images and visibility for both sides on every call, so nothing from an earlier call is
 * left behind. An achieved side shows the badge and hides the lock. An unachieved side shows the
 * lock image and hides the badge view, which still gets a scaled copy of the badge.
 */
package com.zenveria.seven.ui.customview.friendscompare

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FriendsCompareAchievementItemBinding

class FriendsCompareAchievementItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: FriendsCompareAchievementItemBinding =
        FriendsCompareAchievementItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun getAchievementLeftHolder(): View {
        return binding.achievementLeftHolder
    }

    fun getAchievementRightHolder(): View {
        return binding.achievementRightHolder
    }

    // Locked achievements show the badge at 35% of its size
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        // The sizes are truncated by toInt, so a 200x120 bitmap becomes 70x42. A side of 2 px
        // gives 0.7, which truncates to 0, and createScaledBitmap rejects a zero size with an
        // exception.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * 0.35).toInt(), (bitmap.height * 0.35).toInt(), true)
    }

    /**
     * Builds a new BitmapDrawable from this view's resources around the scaled copy, so the
     * caller's drawable and bitmap are not changed.
     */
    private fun createScaledDrawable(drawable: BitmapDrawable): Drawable {
        val bitmap = drawable.bitmap
        val scaledBitmap = scaleBitmap(bitmap)
        return BitmapDrawable(context.resources, scaledBitmap)
    }

    /**
     * A null drawable leaves both badge views empty, and a null name clears the middle text. Each
     * unachieved side makes its own scaled bitmap, so two locked sides make two copies.
     */
    fun setAchievement(drawable: BitmapDrawable?, name: String?, achievedLeft: Boolean, achievedRight: Boolean) {
        // Achievement Left
        if (achievedLeft) {
            // Clears any lock left from an earlier call where this side was locked.
            binding.achievementLeftLocked.setImageDrawable(null)
            binding.achievementLeft.setImageDrawable(drawable)
        } else {
            binding.achievementLeftLocked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.achievements_lock))
            binding.achievementLeft.setImageDrawable(drawable?.let { createScaledDrawable(it) })
        }
        binding.achievementLeft.visibility = if (achievedLeft) View.VISIBLE else View.GONE
        binding.achievementLeftLocked.visibility = if (!achievedLeft) View.VISIBLE else View.GONE

        // Achievement Right
        if (achievedRight) {
            binding.achievementRightLocked.setImageDrawable(null)
            binding.achievementRight.setImageDrawable(drawable)
        } else {
            binding.achievementRightLocked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.achievements_lock))
            binding.achievementRight.setImageDrawable(drawable?.let { createScaledDrawable(it) })
        }
        binding.achievementRight.visibility = if (achievedRight) View.VISIBLE else View.GONE
        binding.achievementRightLocked.visibility = if (!achievedRight) View.VISIBLE else View.GONE

        // TextMiddle
        binding.textMiddle.text = name
    }
}
