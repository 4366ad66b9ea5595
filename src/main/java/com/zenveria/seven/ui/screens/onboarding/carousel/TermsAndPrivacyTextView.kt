/*
 * Builds a caption from a formatted string that embeds the terms-of-use and privacy-policy
 * phrases. Each phrase is found in that string and covered by its own underlined ClickableSpan in
 * the secondary text colour. A span plays a tap sound and calls its own listener, but only when
 * that listener is set. LinkMovementMethod lets the spans receive taps.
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
import com.zenveria.seven.util.CommonUtils

class TermsAndPrivacyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var onPrivacyClickedListener: OnPrivacyClickedListener? = null
    var onTermsOfUseClickedListener: OnTermsOfUseClickedListener? = null
    init {
        setTextAppearance(R.style.TextAppearance_Seven_Caption_Secondary)
        setLineHeight(CommonUtils.getPxFromDp(context, 16f))

        val termsOfUseText = context.getString(R.string.terms_of_use)
        val privacyPolicyText = context.getString(R.string.privacy_policy)
        val fullText = context.getString(
            R.string.by_continuing_you_accept_terms_and_privacy,
            termsOfUseText,
            privacyPolicyText
        )
        // Resolved once and captured by both spans, so both links draw in the same colour.
        val textColorSecondary = ContextCompat.getColor(context, R.color.text_color_secondary)
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPrivacyClickedListener?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onPrivacyClick()
                }
            }

            // Keeps the default link styling from super, then replaces its colour and forces the
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = textColorSecondary
                ds.isUnderlineText = true
            }
        }
        val termsOfUseClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTermsOfUseClickedListener?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onTermsOfUseClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = textColorSecondary
                ds.isUnderlineText = true
            }
        }
        // A missing phrase makes indexOf return -1, which becomes 0. If both phrases are missing,
        // both spans start at 0 and overlap. For an 8-character phrase at index 30, the span
        // covers 30 up to 38.
        val termsOfUseTextStart = fullText.indexOf(termsOfUseText).coerceAtLeast(0)
        val privacyPolicyTextStart = fullText.indexOf(privacyPolicyText).coerceAtLeast(0)
        val spannable = SpannableString(fullText).apply {
            setSpan(
                termsOfUseClickableSpan,
                termsOfUseTextStart,
                termsOfUseTextStart + termsOfUseText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                privacyClickableSpan,
                privacyPolicyTextStart,
                privacyPolicyTextStart + privacyPolicyText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        text = spannable
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background flash when a link is tapped.
        highlightColor = Color.TRANSPARENT
    }

    fun interface OnTermsOfUseClickedListener {
        fun onTermsOfUseClick()
    }

    fun interface OnPrivacyClickedListener {
        fun onPrivacyClick()
    }
}
