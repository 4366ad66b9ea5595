/*
 * Shows a line of text whose log-in phrase is tappable. The phrase is inserted into a formatted
 * string, found in it again, and covered by a ClickableSpan that plays a tap sound and calls
 * onLoginClickedListener.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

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

class LogInTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var onLoginClickedListener: OnLoginClickedListener? = null
    init {
        setTextAppearance(R.style.TextAppearance_Seven_Body1)
        val logInText = context.getString(R.string.log_in)

        val fullText = context.getString(R.string.already_have_an_account, logInText)

        val logInClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // With no listener set, a tap does nothing, not even the sound.
                onLoginClickedListener?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onLoginClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.text_color_accent)
                ds.isUnderlineText = false
            }
        }

        // If the phrase is not found, indexOf gives -1 and the span starts at 0, covering the
        // first logInText.length characters. For a 6-character phrase at index 25, the span covers
        // 25 up to 31.
        val logInTextStartIndex = fullText.indexOf(logInText).coerceAtLeast(0)

        val spannable = SpannableString(fullText).apply {
            setSpan(
                logInClickableSpan,
                logInTextStartIndex,
                logInTextStartIndex + logInText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        text = spannable
        // LinkMovementMethod routes touches to the ClickableSpan, and the transparent highlight
        // hides the background flash on tap.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    fun interface OnLoginClickedListener {
        fun onLoginClick()
    }
}
