/*
 * Shows a message that a user earned an achievement, in which the user name and the achievement
 * name are separate tappable, styled ranges. setContent fills a format string resource with both
 * names and finds where each name sits in the result. It then puts a ClickableSpan and a
 * TextAppearanceSpan on each range, and the achievement range is also painted with a vertical
 * gradient. A tap plays the tap sound and calls the matching listener field as it is at click
 * time, so listeners may be set before or after setContent.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.util.CommonUtils

class LobbyEventEarnedAchievementTextView : AppCompatTextView {

    /**
     * Read only when a tap happens; while null, tapping the achievement name does nothing, not
     * even the sound.
     */
    var onAchievementClickListener: OnAchievementClickListener? = null
    var onUsernameClickListener: OnUsernameClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Runs after super, so the body text appearance and the 24dp line height replace matching
     * values from XML attributes or the default style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The overload taking only a style resource exists from API 23; older versions need the
        // one that also takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.TextAppearance_Seven_Body2)
        } else {
            setTextAppearance(context, R.style.TextAppearance_Seven_Body2)
        }

        lineHeight = CommonUtils.getPxFromDp(context, 24f)
    }

    fun setContent(userName: String, achievementName: String) {
        val curContext = context

        val text = curContext.getString(R.string.friend_earned_achievement, userName, achievementName)

        val achievementColorFrom = ContextCompat.getColor(curContext, R.color.gradient_lobby_event_achievement_start)
        val achievementColorTo = ContextCompat.getColor(curContext, R.color.gradient_lobby_event_achievement_end)

        // Coordinates are measured from the top of the text layout, and textSize is read at this
        // moment. Achievement text lower than textSize pixels, such as on a second line, gets the
        // clamped end colour.
        val achievementGradient = LinearGradient(
                0f,
                0f,
                0f,
                textSize,
                achievementColorFrom,
                achievementColorTo,
                Shader.TileMode.CLAMP
        )

        val userNameTextAppearanceSpan = TextAppearanceSpan(curContext, R.style.TextAppearance_Seven_Subtitle2)
        val userNameClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onUsernameClickListener?.let { listener ->
                    SoundManager.getInstance().playTapSound()
                    listener.onUsernameClick()
                }
            }

            // The base call applies the standard link look, and only the default underline is then
            // removed.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Paints the achievement name with the vertical gradient
        val achievementNameTextAppearanceSpan = object : TextAppearanceSpan(curContext, R.style.TextAppearance_Seven_Subtitle2_Accent) {
            // A shader on the paint replaces the plain colour when glyphs are filled, so the
            // gradient replaces the accent colour from the style.
            override fun updateDrawState(tp: TextPaint) {
                super.updateDrawState(tp)
                tp.setShader(achievementGradient)
            }
        }

        val achievementNameClickableSpan: ClickableSpan = object : ClickableSpan() {
           override fun onClick(widget: View) {
                onAchievementClickListener?.let { listener ->
                    SoundManager.getInstance().playTapSound()
                    listener.onAchievementClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // indexOf takes the first match. For text "Ana earned Runner" with user "Ana", the span
        // covers 0..3. If a name is not found, its range starts at 0. If the achievement name also
        // occurs earlier, for example inside the user name, both spans fall on that first match.
        var userNameStartIndex = text.indexOf(userName)
        if (userNameStartIndex < 0) userNameStartIndex = 0
        val userNameEndIndex = userNameStartIndex + userName.length

        var achievementNameStartIndex = text.indexOf(achievementName)
        if (achievementNameStartIndex < 0) achievementNameStartIndex = 0
        val achievementNameEndIndex = achievementNameStartIndex + achievementName.length

        val spannableText: Spannable = SpannableString(text)
        spannableText.setSpan(userNameClickableSpan, userNameStartIndex, userNameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(userNameTextAppearanceSpan, userNameStartIndex, userNameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableText.setSpan(achievementNameClickableSpan, achievementNameStartIndex, achievementNameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(achievementNameTextAppearanceSpan, achievementNameStartIndex, achievementNameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        this.text = spannableText

        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick. A transparent
        // highlight hides the background the span would otherwise show while it is pressed.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    interface OnAchievementClickListener {
        fun onAchievementClick()
    }

    interface OnUsernameClickListener {
        fun onUsernameClick()
    }
}
