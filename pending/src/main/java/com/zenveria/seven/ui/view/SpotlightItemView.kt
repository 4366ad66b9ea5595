/*
 * Shows two cards, one for freestyle and one for live sessions. setupView wires each card to play
 * a tap sound and then call its listener. updateNextLiveSession switches between a progress bar
 * and the bottom text based on the session state, and fills that text with the start time, the
 * time left or a load-failure message.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState.AVAILABLE
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState.AVAILABLE_SOON
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState.LOADING
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.ext.copyInvertedVisibilityFrom
import com.zenveria.seven.util.ext.setInvisible
import java.util.Date

class SpotlightItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface OnFreestyleCardClickListener {
        fun onFreestyleCardClick()
    }

    interface OnLiveSessionsCardClickListener {
        fun onLiveSessionsCardClick()
    }

    private val freestyleCard: MaterialCardView
    /**
     * The live-session card and its two child views are public, unlike freestyleCard, so outside
     * code can reach them directly.
     */
    val liveSessionCard: MaterialCardView
    val liveSessionBottomText: TextView
    val liveSessionProgressBar: ProgressBar

    init {
        View.inflate(context, R.layout.view_spotlight_item, this)
        freestyleCard = findViewById(R.id.freestyle_card)
        liveSessionCard = findViewById(R.id.live_session_card)
        liveSessionBottomText = findViewById(R.id.live_session_bottom_text)
        liveSessionProgressBar = findViewById(R.id.live_session_progress_bar)
    }

    fun setupView(
        onFreestyleClickListener: OnFreestyleCardClickListener,
        onLiveSessionClickListener: OnLiveSessionsCardClickListener
    ) {
        freestyleCard.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onFreestyleClickListener.onFreestyleCardClick()
        }

        liveSessionCard.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onLiveSessionClickListener.onLiveSessionsCardClick()
        }

    }

    fun updateNextLiveSession(state: NextLiveSessionState, nextLiveSession: NextLiveSession?) {
        // Passes state != LOADING to setInvisible. The bottom text then takes the inverse of the
        // progress bar's visibility, so the two views alternate.
        liveSessionProgressBar.setInvisible(state != LOADING)
        liveSessionBottomText.copyInvertedVisibilityFrom(liveSessionProgressBar)

        // When a session is present, states other than AVAILABLE_SOON and AVAILABLE leave the text
        // as it was.
        if (nextLiveSession != null) {
            if (state == AVAILABLE_SOON) {
                // timestamp is taken as seconds and multiplied by 1000 because Date expects
                // milliseconds; for example, 1,700,000,000 becomes 1,700,000,000,000.
                val startTime = DateTimeUtils.getShortTimeFromTimestamp(
                    Date(nextLiveSession.timestamp * 1000)
                )
                liveSessionBottomText.text = context.getString(R.string.starts_at, startTime)
            } else if (state == AVAILABLE) {
                // Uses secondsLeft for a countdown, rather than the absolute start time used in
                // the AVAILABLE_SOON case.
                val timeLeft = DateTimeUtils.getMinutesSecondsFromSeconds(nextLiveSession.secondsLeft)
                liveSessionBottomText.text = context.getString(R.string.in_num, timeLeft)
            }
        } else if (state != LOADING) {
            // A null session while loading keeps the old text hidden behind the progress bar; once
            // loading ends with no session, the failure message is shown.
            liveSessionBottomText.text = context.getString(R.string.couldnt_load)
        }
    }

}
