/*
 * Binds one achievement into a grid cell, showing its name and large icon and switching the view
 * between its unlocked and locked looks. A tap on the cell plays the tap sound and reports the
 * achievement to the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.GridItemAchievementsBinding
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.achievement.GridAchievementView
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader

class GridAchievementItem(
    private val achievement: Achievement,
    private val listener: OnAchievementItemClick,
    val demoState: DemoDataLoader.DemoType?
) : AdapterItem<GridAchievementView>(), View.OnClickListener {

    /**
     * Assigned in onViewBound, so reading it before the first bind throws.
     */
    private lateinit var binding:GridItemAchievementsBinding

    override fun getNewView(parent: ViewGroup): GridAchievementView = GridAchievementView(parent.context)

    override fun onViewBound(view: GridAchievementView) {
        binding = GridItemAchievementsBinding.bind(view)
        binding.root.setOnClickListener(this)
        binding.achievementTextView.text = achievement.name
        val isRewarded = achievement.isUnlocked
        binding.mainImageView.setImageDrawable(achievement.iconLarge)
        // isInvisible hides the lock overlay for an unlocked achievement but keeps its space in
        // the layout.
        binding.lockedImageView.isInvisible = isRewarded
        if (isRewarded) {
            view.setUpImageUnlocked()
        } else {
            view.setupImageLocked()
        }
    }

    override fun onClick(v: View) {
        // Taps are acted on only while isBound() is true.
        if (isBound()) {
            SoundManager.getInstance().playTapSound()
            listener.onAchievementClicked(achievement)
        }
    }

    /**
     * Two items are equal exactly when their achievements are equal. The listener and demoState
     * are not compared, and hashCode uses the same single field.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || o::class.java != GridAchievementItem::class.java) return false
        o as GridAchievementItem
        return if (achievement != o.achievement) false else true
    }

    override fun hashCode(): Int = achievement.hashCode()

    fun interface OnAchievementItemClick {
        fun onAchievementClicked(achievement: Achievement)
    }
}
