package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

/**
 * DismissibleCard shows a title and body text and can be set up in one of these styles.
 *
 * 1. Standard Dismiss Card:
 * Title, Body Text and a cross icon to dismiss the card when clicked
 *
 * 2. Dismissible with Action Text
 * Title, Body Text and action text prompting the user to click on the card,
 * along with the dismiss cross button
 *
 * 3. Dismissible with Decline Text button
 * Title, Body Text and a decline text button which dismisses the card when clicked
 *
 * Without action text, a <b>'Learn More'</b> button is shown instead.
 */
@StabilityInferred(parameters = 0)
class DismissibleCardView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This block must stay above the view properties. Kotlin runs initializers top to bottom, and
     * findViewById below only finds children after inflation.
     */
    init {
        inflate(context, R.layout.view_dismissable_card, this@DismissibleCardView)
    }

    val cardLayout: MaterialCardView = findViewById(R.id.layout)
    val titleTextView: TextView = findViewById(R.id.title_text)
    val contentTextView: TextView = findViewById(R.id.content_text)
    val actionTextView: TextView = findViewById(R.id.text_action)
    val declineTextView: TextView = findViewById(R.id.text_decline_action)
    val dismissButton: ImageView = findViewById(R.id.button_dismiss)
    val actionButton: TextView = (findViewById(R.id.button_action))

    interface DismissibleCardClickListener {
        fun onDismissClicked()
        fun onActionButtonClicked()
        fun onActionClicked()
    }

    fun setupView(
        titleText: String,
        contentText: String,
        actionButtonText: String?,
        actionDismissButtonText: String?,
        dismissibleCardClickListener: DismissibleCardClickListener
    ) {
        titleTextView.text = titleText
        contentTextView.text = contentText
        // Without action text, the label is hidden but keeps its space, and a Learn More button
        // calls onActionButtonClicked instead. With action text, only that button is hidden. A
        // listener set by an earlier call stays attached.
        if (actionButtonText == null) {
            actionTextView.visibility = INVISIBLE
            actionButton.visibility = VISIBLE
            actionButton.setOnClickListener {
                dismissibleCardClickListener.onActionButtonClicked()
            }
            actionButton.text = context.getString(R.string.learn_more)
        } else {
            actionButton.visibility = INVISIBLE
        }
        // This runs in both branches, so a null label clears any earlier text.
        actionTextView.text = actionButtonText
        // A click on the whole card always calls onActionClicked, whichever action controls are
        // visible.
        cardLayout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            dismissibleCardClickListener.onActionClicked()
        }
        // With decline text, a decline text button dismisses the card;
        // otherwise the cross dismiss button is shown
        actionDismissButtonText?.run {
            declineTextView.text = this
            declineTextView.visibility = VISIBLE
            declineTextView.setOnClickListener {
                SoundManager.getInstance().playDismissModalSound()
                dismissibleCardClickListener.onDismissClicked()
            }
            // The decline text and the cross never show together. GONE leaves no gap, and both
            // play the dismiss sound and call onDismissClicked.
            dismissButton.visibility = View.GONE
        } ?: run {
            declineTextView.visibility = View.GONE
            dismissButton.visibility = VISIBLE
            dismissButton.setOnClickListener {
                SoundManager.getInstance().playDismissModalSound()
                dismissibleCardClickListener.onDismissClicked()
            }
        }
    }
}
