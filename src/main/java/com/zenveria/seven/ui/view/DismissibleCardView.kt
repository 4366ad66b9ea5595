/*
 * Card with a title, body text, an action area and a dismiss control, whose taps play a sound
 * through SoundManager and are then reported to a DismissibleCardClickListener. setupView picks
 * which of two action controls and which of two dismiss controls are shown. The card body and the
 * chosen dismiss control each go through a companion helper that plays the sound before calling
 * the listener.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class DismissibleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface DismissibleCardClickListener {
        fun onDismissClicked()
        fun onActionClicked()
        fun onActionButtonClicked()
    }

    private val cardLayout: MaterialCardView
    private val titleText: TextView
    private val contentText: TextView
    private val actionText: TextView
    private val declineActionText: TextView
    private val dismissButton: ImageView
    private val actionButton: TextView

    init {
        View.inflate(context, R.layout.view_dismissable_card, this)

        cardLayout = findViewById(R.id.layout)
        titleText = findViewById(R.id.title_text)
        contentText = findViewById(R.id.content_text)
        actionText = findViewById(R.id.text_action)
        declineActionText = findViewById(R.id.text_decline_action)
        dismissButton = findViewById(R.id.button_dismiss)
        actionButton = findViewById(R.id.button_action)
    }

    fun setupView(titleText: String,
                  contentText: String,
                  actionButtonText: String?,
                  actionDismissButtonText: String?,
                  dismissibleCardClickListener: DismissibleCardClickListener
    ) {
        this.titleText.text = titleText
        this.contentText.text = contentText

        // With null action text a learn more button is shown, wired to onActionButtonClicked; with
        // "Join" the button is hidden and "Join" goes into the action text. INVISIBLE keeps each
        // hidden control's space in the layout.
        if (actionButtonText == null) {
            actionText.visibility = INVISIBLE
            actionButton.visibility = VISIBLE
            actionButton.setOnClickListener {
                dismissibleCardClickListener.onActionButtonClicked()
            }
            actionButton.text = context.getString(R.string.learn_more)
        } else {
            actionButton.visibility = INVISIBLE
        }
        // Set in both branches, so a null value clears text left from an earlier call.
        this.actionText.text = actionButtonText

        cardLayout.setOnClickListener {
            onCardClicked(dismissibleCardClickListener, it)
        }

        // Exactly one dismiss control is visible: the decline text when its label is given,
        // otherwise the close icon; both end in onDismissClicked.
        if (actionDismissButtonText != null) {
            declineActionText.text = actionDismissButtonText
            declineActionText.visibility = VISIBLE
            declineActionText.setOnClickListener {
                onDeclineClicked(dismissibleCardClickListener, it)
            }
            dismissButton.visibility = GONE
        } else {
            declineActionText.visibility = GONE
            dismissButton.visibility = VISIBLE
            dismissButton.setOnClickListener {
                onDismissButtonClicked(dismissibleCardClickListener, it)
            }
        }
    }

    companion object {
        /**
         * The sound call comes before the listener call, so the sound is triggered first whatever
         * the listener does next.
         */
        private fun onDeclineClicked(
            dismissibleCardClickListener: DismissibleCardClickListener,
            it: View
        ) {
            SoundManager.getInstance().playDismissModalSound()
            dismissibleCardClickListener.onDismissClicked()
        }

        private fun onDismissButtonClicked(
            dismissibleCardClickListener: DismissibleCardClickListener,
            it: View
        ) {
            SoundManager.getInstance().playDismissModalSound()
            dismissibleCardClickListener.onDismissClicked()
        }

        /**
         * A tap anywhere on the card counts as the action and plays the tap sound, not the dismiss
         * sound.
         */
        private fun onCardClicked(
            dismissibleCardClickListener: DismissibleCardClickListener,
            it: View
        ) {
            SoundManager.getInstance().playTapSound()
            dismissibleCardClickListener.onActionClicked()
        }
    }
}
