/*
 * Shows one achievement's name, description and normal icon in an inflated layout. Items are
 * identified only by the achievement's localId.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class ChallengeAchievementItem(
    private val achievement: Achievement
) : AdapterItem<ConstraintLayout>() {
    override fun getNewView(parent: ViewGroup): ConstraintLayout {
        return View.inflate(parent.context, R.layout.view_challenge_achievement, null) as ConstraintLayout
    }

    override fun onViewBound(view: ConstraintLayout) {
        with(view) {
            findViewById<TextView>(R.id.title).text = achievement.name
            findViewById<TextView>(R.id.description).text = achievement.description
            findViewById<ImageView>(R.id.imageView).setImageDrawable(achievement.iconNormal)
        }
    }

    /**
     * Two items with the same localId are equal even if name, description or icon differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (this.javaClass != other?.javaClass) false
        else this.achievement.localId == (other as ChallengeAchievementItem).achievement.localId
    }

    override fun hashCode(): Int {
        // Using localId as the hash keeps hashCode consistent with equals.
        return this.achievement.localId
    }
}
