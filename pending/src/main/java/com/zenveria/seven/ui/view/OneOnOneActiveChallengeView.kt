/*
 * Fills a one-on-one challenge card from an ROOneOnOneChallenge: two profile pictures, a versus
 * title, a timestamp label, and a card tap. The tap plays the tap sound and then hands the same
 * challenge object to an ItemClickListener. The binding is inflated in init, so setupCard and
 * getCard can be called right after construction.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.View1v1ChallengeCardBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener

class OneOnOneActiveChallengeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: View1v1ChallengeCardBinding

    init {
        binding = View1v1ChallengeCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns the inner MaterialCardView, which is also the view that carries the click listener,
     * rather than this FrameLayout.
     */
    fun getCard(): MaterialCardView {
        return binding.materialCard
    }

    fun setupCard(activeChallenge: ROOneOnOneChallenge, listener: ItemClickListener) {
        binding.bigImageView.loadRemoteImage(activeChallenge.fromProfilePicture)
        binding.smallImageView.loadRemoteImage(activeChallenge.toProfilePicture)
        // The first format argument is the 'to' name and the second the 'from' name, while the big
        // image shows the 'from' picture. Each name comes from a helper on the challenge that
        // takes context.
        binding.titleTextView.text = context.getString(R.string.user_v_user, activeChallenge.getToFirstNameOrMe(context), activeChallenge.getFromFirstNameOrMe(context))
        binding.descriptionTextView.text = activeChallenge.getTimestampLabel(context)
        // The lambda captures activeChallenge, so rebinding with another challenge replaces the
        // earlier click target.
        binding.materialCard.setOnClickListener { onCardClick(listener, activeChallenge, it )}
    }

    companion object {
        private fun onCardClick(listener: ItemClickListener, activeChallenge: ROOneOnOneChallenge, view: View) {
            SoundManager.getInstance().playTapSound()
            listener.onCardClicked(activeChallenge)
        }
    }
}
