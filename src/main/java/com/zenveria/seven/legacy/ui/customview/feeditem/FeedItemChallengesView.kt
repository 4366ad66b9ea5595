/*
 * Shows a one-on-one challenge as a feed card: the title comes from the challenge's feed status,
 * and the subtitle pairs the two participants' first names. The binding is inflated and attached
 * during construction, so updateWith can be called right away.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemChallengesContentBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge

class FeedItemChallengesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: FeedItemChallengesContentBinding = FeedItemChallengesContentBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateWith(challenge: ROOneOnOneChallenge) {
        // A null feedStatus falls back to the challenge's status value as the title.
        when(challenge.feedStatus) {
            ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED -> binding.challengeTitle.setText(R.string.completed_a_duel_c)
            ROOneOnOneChallengeFeedStatus.CHALLENGE_ENTERED -> binding.challengeTitle.setText(R.string.started_a_duel)
            null -> binding.challengeTitle.setText(challenge.status.value)
        }
        // A missing profile or first name becomes an empty string, so one side of the subtitle may
        // be blank instead of the call failing.
        binding.challengeSubtitle.setText(
            context.getString(R.string.user_v_user,
            challenge.fromAccountProfile?.firstName ?: "", challenge.toAccountProfile?.firstName ?: "")
        )

    }
}
