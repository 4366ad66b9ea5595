/*
 * Italic caption that tells the viewer a lobby item is hidden because of a block, with the other
 * user's name in bold. Each setter picks a message or activity string by isComment, formats the
 * name into it, and bolds the first place the name appears.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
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
        // setTextAppearance(Int) exists only from API 23; older devices use the deprecated
        // overload that also takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.TextAppearance_Seven_Caption_Tertiary)
        } else {
            @Suppress("DEPRECATION")
            setTextAppearance(context, R.style.TextAppearance_Seven_Caption_Tertiary)
        }
        // Must follow the text appearance, because that call sets the typeface this line adds
        // italic to.
        setTypeface(typeface, Typeface.ITALIC)
        lineHeight = CommonUtils.getPxFromDp(context, 24f)
    }

    fun setContentBlocked(userName: String, isComment: Boolean) {
        val text = if (isComment) {
            context.getString(R.string.message_hidden_you_blocked_user, userName)
        } else {
            context.getString(R.string.activity_hidden_you_blocked_user, userName)
        }
        val boldSpan = StyleSpan(Typeface.BOLD)
        // With a hypothetical text "You blocked Emma", the bold covers 12 to 16. If the name is
        // not found, indexOf's -1 is clamped to 0, so the first userName.length characters are
        // bolded instead.
        val startIndexName = text.indexOf(userName).coerceAtLeast(0)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            boldSpan,
            startIndexName,
            startIndexName + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this.text = spannableString
    }

    /**
     * Mirrors setContentBlocked, using the strings for being blocked by that user.
     */
    fun setContentBlockedBy(userName: String, isComment: Boolean) {
        val text = if (isComment) {
            context.getString(R.string.message_hidden_user_blocked_you, userName)
        } else {
            context.getString(R.string.activity_hidden_user_blocked_you, userName)
        }
        val boldSpan = StyleSpan(Typeface.BOLD)
        val startIndexName = text.indexOf(userName).coerceAtLeast(0)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            boldSpan,
            startIndexName,
            startIndexName + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this.text = spannableString
    }
}
