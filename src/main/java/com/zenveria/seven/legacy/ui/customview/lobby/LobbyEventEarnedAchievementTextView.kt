/*
 * Shows the lobby sentence for a friend earning an achievement, with a styled, tappable user name
 * and a tappable achievement name painted with a vertical colour gradient. setContent formats the
 * sentence and locates both names with indexOf. It then lays clickable and appearance spans over
 * them and gives the result to the TextView with LinkMovementMethod. Taps reach the two listener
 * properties, which are read at tap time.
 */
package com.zenveria.seven.legacy.ui.customview.lobby

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.util.CommonUtils

@StabilityInferred(parameters = 0)
class LobbyEventEarnedAchievementTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Either listener may be null. A tap on a range whose listener is null plays no sound and does
     * nothing.
     */
    var onAchievementClickListener: OnAchievementClickListener? = null
    var onUsernameClickListener: OnUsernameClickListener? = null

    init {
        setTextAppearance(R.style.TextAppearance_Seven_Body2)
        // The 24dp line height is converted to pixels for the current density.
        setLineHeight(CommonUtils.getPxFromDp(context, 24f))
    }

    /**
     * The gradient uses this.textSize as it is when the call runs, after init has applied the body
     * appearance. A later text size change keeps the old gradient height until setContent runs
     * again.
     */
    fun setContent(userName: String, achievementName: String) {
        val text =
            context.getString(R.string.friend_earned_achievement,
                userName,
                achievementName,
            )

        // The gradient runs vertically from y 0 to y textSize in drawing coordinates. CLAMP holds
        // the start colour above that band and the end colour below it.
        val shader: Shader = LinearGradient(
            0F, 0F, 0F, this.textSize,
            ContextCompat.getColor(context, R.color.gradient_lobby_event_achievement_start),
            ContextCompat.getColor(context, R.color.gradient_lobby_event_achievement_end),
            Shader.TileMode.CLAMP
        )

        val userNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val userNameClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val listener = onUsernameClickListener
                    if (listener != null) {
                        SoundManager.getInstance().playTapSound()
                        listener.onUsernameClick()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }
        // Paints the achievement name with the vertical gradient
        val achievementNameStyledSpan =
            object : TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent) {
                // super applies the accent appearance first. The shader set afterwards replaces
                // the flat colour when the glyphs are drawn.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.shader = shader
                }
            }
        val achievementNameClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val listener = onAchievementClickListener
                    if (listener != null) {
                        SoundManager.getInstance().playTapSound()
                        listener.onAchievementClick()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }
        // The first occurrence of each name is used. A miss gives -1, which is clamped to 0, so
        // that name's spans then start at the beginning of the text.
        val userNameStartIndex = text.indexOf(userName).coerceAtLeast(0)
        val achievementNameStartIndex = text.indexOf(achievementName).coerceAtLeast(0)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            userNameClickableSpan,
            userNameStartIndex,
            userNameStartIndex + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            userNameStyledSpan,
            userNameStartIndex,
            userNameStartIndex + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            achievementNameClickableSpan,
            achievementNameStartIndex,
            achievementNameStartIndex + achievementName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            achievementNameStyledSpan,
            achievementNameStartIndex,
            achievementNameStartIndex + achievementName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // Setting the text replaces any spans from an earlier call. LinkMovementMethod is what
        // delivers taps to the ClickableSpans, and the transparent highlight hides the tap
        // selection.
        setText(spannableString)
        setMovementMethod(LinkMovementMethod.getInstance())
        setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * Both callbacks take no arguments, so the owner must track which achievement and user this
     * view was given.
     */
    fun interface OnAchievementClickListener {
        fun onAchievementClick()
    }

    fun interface OnUsernameClickListener {
        fun onUsernameClick()
    }
}
