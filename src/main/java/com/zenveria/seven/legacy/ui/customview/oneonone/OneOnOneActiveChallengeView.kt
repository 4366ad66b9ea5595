/*
 * A FrameLayout that inflates the 1v1 challenge card layout into itself and fills it from a
 * ROOneOnOneChallenge. setupCard must be called to load both profile pictures, set the title and
 * timestamp label, and route card taps to the given listener. The card property returns the same
 * MaterialCardView that holds the click listener.
 */
package com.zenveria.seven.legacy.ui.customview.oneonone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.View1v1ChallengeCardBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutOneOnOneActiveHorizontalScrollItem

class OneOnOneActiveChallengeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * Passing this with attachToRoot true makes the inflated card a child of this view, and it is
     * built at construction, so setupCard can run any time afterwards.
     */
    private val binding: View1v1ChallengeCardBinding = View1v1ChallengeCardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setupCard(
        activeChallenge: ROOneOnOneChallenge,
        listener: WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener
    ) {
        // The sender's picture goes in the big image and the recipient's in the small one.
        binding.bigImageView.loadRemoteImage(activeChallenge.fromProfilePicture)
        binding.smallImageView.loadRemoteImage(activeChallenge.toProfilePicture)

        // The recipient's name fills the first placeholder of R.string.user_v_user and the
        // sender's name fills the second.
        binding.titleTextView.text = context.getString(
            R.string.user_v_user,
            activeChallenge.getToFirstNameOrMe(context),
            activeChallenge.getFromFirstNameOrMe(context)
        )
        binding.descriptionTextView.text = activeChallenge.getTimestampLabel(context)
        // Each call replaces the click listener, so a tap reports the challenge from the latest
        // setupCard call.
        binding.materialCard.setOnClickListener { listener.onCardClicked(activeChallenge) }
    }

    val card: MaterialCardView
        get() = binding.materialCard
}
