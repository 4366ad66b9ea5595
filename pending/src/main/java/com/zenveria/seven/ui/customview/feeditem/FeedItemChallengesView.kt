/*
 * Renders one one-on-one challenge as a feed row by inflating its content layout once and
 * refilling a title and a subtitle on each updateWith call. The title depends on the challenge's
 * feed status, and the subtitle names the two sides.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemChallengesContentBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge

class FeedItemChallengesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val contentBinding = FeedItemChallengesContentBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateWith(challenge: ROOneOnOneChallenge) {

        when(challenge.feedStatus) {
            ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED -> {
                contentBinding.challengeTitle.setText(R.string.completed_a_duel_c)
            }
            ROOneOnOneChallengeFeedStatus.CHALLENGE_ENTERED -> {
                contentBinding.challengeTitle.setText(R.string.started_a_duel)
            }
            // With no feed status, the title falls back to the challenge's raw status value
            // instead of a fixed phrase.
            null -> {
                contentBinding.challengeTitle.setText(challenge.status.value)
            }
        }

        // A missing profile on either side yields an empty name, so the formatted line still
        // renders rather than failing.
        contentBinding.challengeSubtitle.setText(
            context.getString(
                R.string.user_v_user,
                challenge.fromAccountProfile?.firstName ?: "",
                challenge.toAccountProfile?.firstName ?: ""
            )
        )
    }

}
