/*
 * Shows an italic caption that says a comment or activity is hidden because of blocking, with the
 * other user's name in bold. One method covers the case where you blocked the user and the other
 * covers the case where the user blocked you. In both, isComment chooses between the message and
 * activity strings.
 */
package com.zenveria.seven.ui.customview.lobby

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class LobbyEventBlockedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextAppearance(R.style.TextAppearance_Seven_Caption_Tertiary)
        // Italic is applied after the text appearance so that the style's typeface is kept and
        // only slanted.
        setTypeface(typeface, Typeface.ITALIC)
        setLineHeight(CommonUtils.getPxFromDp(context, 24f))
    }

    fun setContentBlocked(userName: String, isComment: Boolean) {
        val message = if (isComment) {
            context.getString(R.string.message_hidden_you_blocked_user, userName)
        } else {
            context.getString(R.string.activity_hidden_you_blocked_user, userName)
        }

        val boldStyle = StyleSpan(Typeface.BOLD)
        // If the name is not found in the formatted message, the bold span starts at index 0 and
        // covers the first userName.length characters instead.
        val startIndex = message.indexOf(userName).coerceAtLeast(0)

        val spannableString = SpannableString(message)
        // Because the span is INCLUSIVE_EXCLUSIVE, text inserted at its start turns bold but text
        // inserted at its end does not.
        spannableString.setSpan(boldStyle, startIndex, startIndex + userName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        text = spannableString
    }

    fun setContentBlockedBy(userName: String, isComment: Boolean) {
        val message = if (isComment) {
            context.getString(R.string.message_hidden_user_blocked_you, userName)
        } else {
            context.getString(R.string.activity_hidden_user_blocked_you, userName)
        }

        val boldStyle = StyleSpan(Typeface.BOLD)
        val startIndex = message.indexOf(userName).coerceAtLeast(0)

        val spannableString = SpannableString(message)
        spannableString.setSpan(boldStyle, startIndex, startIndex + userName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        text = spannableString
    }
}
