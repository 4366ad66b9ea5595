/*
 * Shows two clickable cards, one for freestyle and one for live sessions, where the live card
 * switches between a progress bar and a status line for the next session. The constructor inflates
 * the layout and looks up the cards, text and bar, so the fields are ready before any other call.
 * setupView forwards each card's clicks to its own listener interface. updateNextLiveSession is
 * called with each new state and session, and picks the text from both.
 */
package com.zenveria.seven.legacy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.ext.copyInvertedVisibilityFrom
import com.zenveria.seven.util.ext.setInvisible
import java.util.Date

class SpotlightItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val freestyleCard: MaterialCardView
    val liveSessionCard: MaterialCardView
    val liveSessionBottomText: TextView
    val liveSessionProgressBar: ProgressBar


    init {
        inflate(context, R.layout.view_spotlight_item, this)
        freestyleCard = findViewById(R.id.freestyle_card)
        liveSessionCard = findViewById(R.id.live_session_card)
        liveSessionBottomText = findViewById(R.id.live_session_bottom_text)
        liveSessionProgressBar = findViewById(R.id.live_session_progress_bar)
    }

    fun setupView(onFreestyleCardClickListener: OnFreestyleCardClickListener, onLiveSessionsCardClickListener: OnLiveSessionsCardClickListener) {
        freestyleCard.setOnClickListener { onFreestyleCardClickListener.onFreestyleCardClick() }
        liveSessionCard.setOnClickListener { onLiveSessionsCardClickListener.onLiveSessionsCardClick() }

    }

    /**
     * The status text takes its visibility from the progress bar, so the bar's visibility has to
     * be set first, as the next two steps do.
     */
    fun updateNextLiveSession(state: NextLiveSessionState, session: NextLiveSession?) {
        val isLoading = state == NextLiveSessionState.LOADING
        liveSessionProgressBar.setInvisible(!isLoading)

        liveSessionBottomText.copyInvertedVisibilityFrom(liveSessionProgressBar)

        // With a session, only AVAILABLE and AVAILABLE_SOON write text; any other state keeps
        // whatever text was shown before. Without a session, every state but LOADING shows the
        // load failure message.
        session?.also {
            when (state) {
                NextLiveSessionState.AVAILABLE -> {
                    // The seconds left are formatted by getMinutesSecondsFromSeconds and placed
                    // into the in_num string.
                    liveSessionBottomText.text = context.getString(
                            R.string.in_num,
                            DateTimeUtils.getMinutesSecondsFromSeconds(it.secondsLeft))
                }
                NextLiveSessionState.AVAILABLE_SOON -> {
                    // The timestamp is in seconds and Date wants milliseconds, so a timestamp of
                    // 90 becomes Date(90000).
                    liveSessionBottomText.text = context.getString(
                            R.string.starts_at,
                            DateTimeUtils.getShortTimeFromTimestamp(
                                    Date(it.timestamp * 1000L)))
                }
                else -> {}
            }
        } ?: run {
            if (state != NextLiveSessionState.LOADING) {
                liveSessionBottomText.text = context.getString(R.string.couldnt_load)
            }
        }
    }

    interface OnFreestyleCardClickListener {
        fun onFreestyleCardClick()
    }

    interface OnLiveSessionsCardClickListener {
        fun onLiveSessionsCardClick()
    }
}
