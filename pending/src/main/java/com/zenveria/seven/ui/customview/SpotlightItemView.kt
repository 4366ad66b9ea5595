/*
 * Shows two clickable cards, one for freestyle and one for live sessions, and a status line for
 * the next live session. setupView attaches tap handlers that play a tap sound before calling the
 * given listener. updateNextLiveSession switches between a progress bar and a text line according
 * to the session state. It then writes a start time, a countdown or an error message into that
 * text.
 */
package com.zenveria.seven.ui.customview

import android.content.Context
import android.util.AttributeSet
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
import com.zenveria.seven.util.ext.setInvisible
import com.zenveria.seven.util.ext.copyInvertedVisibilityFrom
import java.util.Date

class SpotlightItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val freestyleCard: MaterialCardView
    val liveSessionCard: MaterialCardView
    val liveSessionBottomText: TextView
    val liveSessionProgressBar: ProgressBar

    interface OnFreestyleCardClickListener {
        fun onFreestyleCardClick()
    }

    interface OnLiveSessionsCardClickListener {
        fun onLiveSessionsCardClick()
    }

    init {
        inflate(context, R.layout.view_spotlight_item, this)

        freestyleCard = findViewById(R.id.freestyle_card)
        liveSessionCard = findViewById(R.id.live_session_card)
        liveSessionBottomText = findViewById(R.id.live_session_bottom_text)
        liveSessionProgressBar = findViewById((R.id.live_session_progress_bar))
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

    fun updateNextLiveSession(
        state: NextLiveSessionState,
        nextLiveSession: NextLiveSession?
    ) {
        // The argument is false only for LOADING, so the progress bar is shown only while loading.
        liveSessionProgressBar.setInvisible(when (state) {
            LOADING -> false
            else -> true
        })

        // The text's visibility is derived from the progress bar's current state, so this must
        // follow the setInvisible call above.
        liveSessionBottomText.copyInvertedVisibilityFrom(liveSessionProgressBar)

        // With no session, an error message is shown unless still loading, in which case the
        // previous text is left as it is.
        if (nextLiveSession == null) {
            if (state != LOADING) {
                liveSessionBottomText.text = context.getString(R.string.couldnt_load)
            }
            return
        }

        if (state == AVAILABLE_SOON) {
            // The timestamp is taken as seconds and times 1000 gives the milliseconds Date
            // expects.
            val date = Date(nextLiveSession.timestamp * 1000)
            val timeStr = DateTimeUtils.getShortTimeFromTimestamp(date)
            liveSessionBottomText.text = context.getString(R.string.starts_at, timeStr)
        } else if (state == AVAILABLE) {
            val diff = nextLiveSession.secondsLeft
            val timeStr = DateTimeUtils.getMinutesSecondsFromSeconds(diff)
            liveSessionBottomText.text = context.getString(R.string.in_num, timeStr)
        }
    }
}
