/*
 * Shows one achievement compared between a left and a right side, with a text label in the middle.
 * setAchievement takes one drawable and a flag for each side. A shown side displays the drawable
 * at full size with no lock overlay. A hidden side gets the locked drawable over a copy scaled to
 * 35%. The scale helpers build that copy as a new bitmap on each call and leave the passed
 * drawable unchanged.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenveria.seven.R

class FriendsCompareAchievementItem @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.friends_compare_achievement_item, this)
    }
    fun getAchievementLeftHolder(): View{
        return findViewById<FrameLayout>(R.id.achievementLeftHolder);
    }
    fun getAchievementRightHolder(): View{
        return findViewById<FrameLayout>(R.id.achievementRightHolder);
    }
    fun scaleBitmap(bitmap: Bitmap): Bitmap{
        // Using 0.35 on both axes keeps the aspect ratio: a 200x100 bitmap becomes 70x35. Sides
        // under 3 pixels round down to 0, which createScaledBitmap rejects.
        val scaleW: Double = 0.35
        val scaleH: Double = 0.35
        return Bitmap.createScaledBitmap(bitmap,
                (bitmap.width*scaleW).toInt(), (bitmap.height*scaleH).toInt(),
                true
        )

    }
    /**
     * Wraps the scaled bitmap with the context's resources so the new drawable takes the screen
     * density.
     */
    fun scaleDrawable(drawable: BitmapDrawable): Drawable{
        val b = drawable.bitmap
        val bNew = scaleBitmap(b)
        return BitmapDrawable(context.resources, bNew)
    }

    fun setAchievement(achievementDrawable:BitmapDrawable?, text:String?, showLeft: Boolean, showRight: Boolean) {
        if (showLeft){
            findViewById<ImageView>(R.id.achievementLeftLocked).setImageDrawable(null)
            findViewById<ImageView>(R.id.achievementLeft).setImageDrawable(achievementDrawable)
        }else{
            findViewById<ImageView>(R.id.achievementLeftLocked).setImageDrawable(
                    ContextCompat.getDrawable(context, (R.drawable.achievements_locked))
            )
            // A null drawable stays null instead of being scaled, which leaves only the lock icon.
            findViewById<ImageView>(R.id.achievementLeft).setImageDrawable(achievementDrawable?.let { scaleDrawable(it) })
        }

        if (showRight){
            findViewById<ImageView>(R.id.achievementRightLocked).setImageDrawable(null)
            findViewById<ImageView>(R.id.achievementRight).setImageDrawable(achievementDrawable)
        }else{
            findViewById<ImageView>(R.id.achievementRightLocked).setImageDrawable(
                    ContextCompat.getDrawable(context, (R.drawable.achievements_locked))
            )
            findViewById<ImageView>(R.id.achievementRight).setImageDrawable(achievementDrawable?.let { scaleDrawable(it) })
        }

        findViewById<TextView>(R.id.textMiddle).text = text
    }
}
