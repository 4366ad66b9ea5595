/*
 * Italic inverse caption for live sessions stating that a message is hidden because of a block,
 * with the other user's name in bold. Unlike the lobby version, it always uses the message strings
 * and never the activity ones.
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

class LiveSessionBlockedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.TextAppearance_Seven_Caption_Inverse)
        } else {
            @Suppress("DEPRECATION")
            setTextAppearance(context, R.style.TextAppearance_Seven_Caption_Inverse)
        }
        // Applied after the text appearance, so the italic is added to that appearance's typeface
        // rather than overwritten by it.
        setTypeface(typeface, Typeface.ITALIC)
        lineHeight = CommonUtils.getPxFromDp(context, 24f)
    }

    fun setContentBlocked(userName: String) {
        val text = context.getString(R.string.message_hidden_you_blocked_user, userName)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The first occurrence of the name is bolded. A missing name clamps the start to 0, which
        // bolds the first userName.length characters.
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
     * Same steps as setContentBlocked, with the string for the other user having blocked the
     * viewer.
     */
    fun setContentBlockedBy(userName: String) {
        val text = context.getString(R.string.message_hidden_user_blocked_you, userName)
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
