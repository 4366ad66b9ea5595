/*
 * Shows one of two fixed notices for a challenge the user has not joined, chosen by the
 * InactiveChallengeItemState given at construction. getNewView inflates the layout, then
 * onViewBound fills its text and image from that state. Equality and hash depend only on the
 * state, so two items with the same state count as the same item.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class InactiveChallengeItem(private val type: InactiveChallengeItemState) :
    AdapterItem<ConstraintLayout>() {
    /**
     * Inflated with a null root, so the layout parameters on the layout's root element are not
     * applied here.
     */
    override fun getNewView(parent: ViewGroup): ConstraintLayout =
        View.inflate(
            parent.context,
            R.layout.view_inactive_challenge,
            null
        ) as ConstraintLayout

    override fun onViewBound(view: ConstraintLayout) {
        when (type) {
            InactiveChallengeItemState.UNLOCK_WORKOUTS -> {
                view.findViewById<TextView>(R.id.text).setText(R.string.unlock_daily)
                view.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.icon_join_challenge_unlock_daily)
            }
            InactiveChallengeItemState.OWN_PACE -> {
                view.findViewById<TextView>(R.id.text).setText(R.string.own_pace)
                view.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.icon_join_challenge_flag)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InactiveChallengeItem

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
