/*
 * Shows the placeholder text for a hidden live-session message. init applies an italic caption
 * style with a 24dp line height. Each setter formats a string resource with the user name and
 * bolds that name.
 */
package com.zenveria.seven.ui.customview.livesession

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class LiveSessionBlockedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextAppearance(R.style.TextAppearance_Seven_Caption_Inverse)
        setTypeface(typeface, Typeface.ITALIC)
        // lineHeight takes pixels, so the 24dp value is converted for this screen's density.
        lineHeight = CommonUtils.getPxFromDp(context, 24f)
    }

    fun setContentBlocked(userName: String) {
        val blockedText = context.getString(R.string.message_hidden_you_blocked_user, userName)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // If indexOf finds no match it returns -1, which is clamped to 0. For example, a
        // three-letter name that isn't found bolds the first three characters.
        val userStart = blockedText.indexOf(userName).coerceAtLeast(0)
        val builder = SpannableString(blockedText).apply {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the name becomes bold, but
            // text added after it does not.
            setSpan(boldSpan, userStart, userStart + userName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        text = builder
    }

    /**
     * Works the same way as setContentBlocked, but uses the message saying that this user blocked
     * you.
     */
    fun setContentBlockedBy(userName: String) {
        val blockedText = context.getString(R.string.message_hidden_user_blocked_you, userName)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val userStart = blockedText.indexOf(userName).coerceAtLeast(0)
        val builder = SpannableString(blockedText).apply {
            setSpan(boldSpan, userStart, userStart + userName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        text = builder
    }
}
