/*
 * Shows a one-on-one duel entry in the inflated challenges layout. updateWith sets the title from
 * the challenge's feed status and the subtitle from both participants' first names.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge

@StabilityInferred(parameters = 0)
class FeedItemChallengesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.feed_item_challenges_content, this)
    }

    fun updateWith(challenge: ROOneOnOneChallenge) {
        // A null feed status uses the raw status value as the title; any other status not listed
        // here leaves the title as it was.
        when (challenge.feedStatus) {
            ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED ->
                findViewById<TextView>(R.id.challengeTitle)
                    .setText(R.string.completed_a_duel_c)
            ROOneOnOneChallengeFeedStatus.CHALLENGE_ENTERED ->
                findViewById<TextView>(R.id.challengeTitle)
                    .setText(R.string.started_a_duel)
            null ->
                findViewById<TextView>(R.id.challengeTitle)
                    .text = challenge.status.value
            else -> {}
        }

        // A missing profile or first name becomes an empty string, so a challenge with no
        // toAccountProfile still formats user_v_user, with an empty second name.
        findViewById<TextView>(R.id.challengeSubtitle)
            .text = context.getString(R.string.user_v_user,
                challenge.fromAccountProfile?.firstName ?: "",
                challenge.toAccountProfile?.firstName ?: "")

    }
}
