/*
 * Shows a localized "or use" line in which the lowercased email word is a tappable link. On
 * construction, the word is found in the formatted string and wrapped in a clickable span drawn in
 * the accent colour with no underline. A tap plays the tap sound and then calls
 * onSignInClickedListener. If no listener is set, the tap does nothing, not even the sound.
 */
package com.zenveria.seven.ui.screens.onboarding.referral

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class SignInWithEmailTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var onSignInClickedListener: OnSignInClickedListener? = null

    init {
        setTextAppearance(R.style.TextAppearance_Seven_Body1)
        val email = context.getString(R.string.email).lowercase()
        val signInWithOurEmailServiceText = context.getString(R.string.or_use, email)
        val spannable = SpannableString(signInWithOurEmailServiceText)
        // The formatted text must contain the lowercased word, or indexOf returns -1. For example,
        // the text "or use email" gives start 7 and end 12.
        val start: Int = signInWithOurEmailServiceText.indexOf(email)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // apply runs only for a non-null listener, so the sound and the callback happen
                // together or not at all.
                onSignInClickedListener?.apply {
                    SoundManager.getInstance().playTapSound()
                    this.onSignInClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.text_color_accent)
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(
            /* what = */ clickableSpan,
            /* start = */ start,
            /* end = */ start + email.length,
            /* flags = */ Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        text = spannable
        // Without a link movement method, the ClickableSpan never receives taps.
        movementMethod = LinkMovementMethod.getInstance()
        // This stops a coloured highlight from appearing behind the link while it is pressed.
        highlightColor = Color.TRANSPARENT
    }

    fun interface OnSignInClickedListener {
        fun onSignInClick()
    }
}
