/*
 * A FrameLayout that inflates a one-on-one challenge card into itself when constructed and fills
 * it from a challenge object. setupCard loads the two profile pictures, builds the title from two
 * first names, shows a timestamp label, and makes a card tap play a sound and then pass the
 * challenge to the listener. The card shows no challenge data until setupCard is called.
 */
package com.zenveria.seven.ui.customview.oneonone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.View1v1ChallengeCardBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutOneOnOneActiveHorizontalScrollItem

class OneOnOneActiveChallengeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view.
     */
    var binding: View1v1ChallengeCardBinding = View1v1ChallengeCardBinding.inflate(LayoutInflater.from(context), this, true)

    val card: MaterialCardView
        get() = binding.materialCard

    fun setupCard(activeChallenge: ROOneOnOneChallenge, listener: WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener) {
        binding.bigImageView.loadRemoteImage(activeChallenge.fromProfilePicture)
        binding.smallImageView.loadRemoteImage(activeChallenge.toProfilePicture)
        // The "to" name fills the first placeholder of the string and the "from" name fills the
        // second.
        binding.titleTextView.text = context.getString(R.string.user_v_user, activeChallenge.getToFirstNameOrMe(context), activeChallenge.getFromFirstNameOrMe(context))
        binding.descriptionTextView.text = activeChallenge.getTimestampLabel(context)
        // Setting the listener replaces any earlier one, so calling setupCard again binds taps to
        // the new challenge.
        binding.materialCard.setOnClickListener { v ->
            SoundManager.getInstance().playTapSound()
            listener.onCardClicked(activeChallenge)
        }
    }
}
