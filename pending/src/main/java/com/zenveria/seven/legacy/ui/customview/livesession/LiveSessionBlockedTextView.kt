/*
 * Shows a notice that a user's content is hidden because of a block, in caption style, italic,
 * with a 24dp line height. Each of the two setters formats a string resource with the user's name.
 * It then bolds the first place the name appears in the result and replaces the whole text.
 */
package com.zenveria.seven.legacy.ui.customview.livesession

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

/**
 * A TextView that has a method that present the blocked users names
 */
class LiveSessionBlockedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextAppearance(R.style.TextAppearance_Seven_Caption_Inverse)
        // Passing the current typeface keeps the family set by the text appearance above and only
        // adds italic, so this must run after setTextAppearance.
        setTypeface(typeface, Typeface.ITALIC)
        // The dp value is converted to pixels and truncated to an Int before use.
        CommonUtils.getPxFromDp(context, 24f).let {
            setLineHeight(it.toInt())
        }
    }

    fun setContentBlocked(userName: String) {
        val userNameBlockedString = context.getString(R.string.message_hidden_you_blocked_user, userName)
        val userNameBlockedStyle = StyleSpan(Typeface.BOLD)
        // If the formatted text were "Hidden: Ann", the name would start at 8 and the bold span
        // would cover 8 to 11. When the name isn't found, the start falls back to 0.
        val userNameBlockedStart = userNameBlockedString.indexOf(userName).let { if (it < 0) 0 else it }

        val spannableUserNameBlockedString = SpannableString(userNameBlockedString)
        spannableUserNameBlockedString.setSpan(userNameBlockedStyle, userNameBlockedStart, userNameBlockedStart + userName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        text = spannableUserNameBlockedString
    }

    /**
     * Same steps as setContentBlocked, using the resource for being blocked by the user.
     */
    fun setContentBlockedBy(userName: String) {
        val userNameBlockedByString = context.getString(R.string.message_hidden_user_blocked_you, userName)
        val userNameBlockedByStyle = StyleSpan(Typeface.BOLD)
        val userNameBlockedByStart = userNameBlockedByString.indexOf(userName).let { if (it < 0) 0 else it }

        val spannableUserNameBlockedByString = SpannableString(userNameBlockedByString)
        spannableUserNameBlockedByString.setSpan(userNameBlockedByStyle, userNameBlockedByStart, userNameBlockedByStart + userName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        text = spannableUserNameBlockedByString
    }
}
