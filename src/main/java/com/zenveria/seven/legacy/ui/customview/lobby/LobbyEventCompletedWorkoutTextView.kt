/*
 * Builds the lobby feed sentence saying that a friend completed or added a workout, an arena day,
 * a 30-day challenge day or a live session, and shows it with styled, tappable segments. Each
 * setContent variant formats a localized sentence and finds the user name and session name in it
 * with indexOf. It then lays TextAppearanceSpan, ForegroundColorSpan and ClickableSpan objects
 * over those ranges before replacing the view's text. Taps on those ranges reach the two listener
 * properties through LinkMovementMethod. The listeners are read at tap time, so they can be
 * assigned before or after the content is set. Every call rebuilds the whole text, so the last
 * call decides what is shown.
 */
package com.zenveria.seven.legacy.ui.customview.lobby

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.util.CommonUtils

@StabilityInferred(parameters = 0)
class LobbyEventCompletedWorkoutTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Reached from the workout or session name range in every variant. While it is null, taps on
     * that range do nothing, not even the tap sound.
     */
    var onWorkoutClickListener: OnWorkoutClickListener? = null
    /**
     * Only setContent puts a ClickableSpan on the user name, so the other three variants never
     * reach this listener.
     */
    var onUsernameClickListener: OnUsernameClickListener? = null

    init {
        setTextAppearance(R.style.TextAppearance_Seven_Body2)
        // setLineHeight takes pixels, so 24dp is converted for the current screen density.
        setLineHeight(CommonUtils.getPxFromDp(context, 24f))
        // In the layout editor the view fills itself with sample data so the preview shows the
        // styled spans.
        if (isInEditMode) {
            setContent("Emma", "Light Workout", false)
        }
    }

    /**
     * isExternalWorkout selects friend_added_workout instead of friend_completed_workout. Both are
     * formatted with the user name as the first argument and the workout name as the second, but
     * where they appear in the sentence depends on the resource. Here both names are tappable.
     */
    fun setContent(userName: String, workoutName: String, isExternalWorkout: Boolean) {
        val text =
            if (isExternalWorkout)
                context.getString(R.string.friend_added_workout, userName, workoutName)
            else
                context.getString(
                    R.string.friend_completed_workout,
                    userName,
                    workoutName,
                )
        val userNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val userNameClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener is copied to a local so the null check and the call see the
                    // same value. With no listener the tap is ignored without playing a sound.
                    val listener = onUsernameClickListener
                    if (listener != null) {
                        SoundManager.getInstance().playTapSound()
                        listener.onUsernameClick()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super gives the range the paint's link colour and an underline; only the
                    // underline is then taken away.
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }
        val workoutNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        val workoutNameClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val listener = onWorkoutClickListener
                    if (listener != null) {
                        SoundManager.getInstance().playTapSound()
                        listener.onWorkoutClick()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }
        // indexOf returns the first occurrence, so a name that also appears earlier in the
        // sentence gets its spans there. A miss (-1) is clamped to 0, so the spans then cover the
        // first name-length characters. For example, if the resource produced "Emma completed
        // Light Workout", the user name spans 0 to 4 and the workout name spans 15 to 28.
        val userNameStartIndex = text.indexOf(userName, ignoreCase = false).coerceAtLeast(0)
        val workoutNameStartIndex = text.indexOf(workoutName, ignoreCase = false).coerceAtLeast(0)
        val spannableString = SpannableString(text)
        // On each range the clickable span is added before the appearance span, so any text colour
        // from the appearance style is applied after the link colour.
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
            workoutNameClickableSpan,
            workoutNameStartIndex,
            workoutNameStartIndex + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            workoutNameStyledSpan,
            workoutNameStartIndex,
            workoutNameStartIndex + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // Replacing the text drops every span from an earlier call.
        setText(spannableString)
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps. The
        // transparent highlight keeps a tapped range from showing a selection background.
        setMovementMethod(LinkMovementMethod.getInstance())
        setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * The label joins the arena string and challenge_day with ": ". If those resources gave
     * "Arena" and "Day %d", arenaDay 3 would yield "Arena: Day 3".
     */
    fun setContentForArenaDaySession(userName: String, arenaDay: Int) {
        val sessionName =
                context.getString(R.string.arena) + ": " +
                context.getString(R.string.challenge_day, arenaDay)

        // All three session variants reuse friend_completed_workout, so the added-workout wording
        // is only reachable through setContent.
        val text =
            context.getString(
                R.string.friend_completed_workout,
                userName,
                sessionName,
            )
        val userNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val challengeSessionNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        // The fixed arena colour is set on the session range after the accent appearance, so it is
        // applied on top of that style's colour.
        val challengeSessionColorSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.arena_lobby_item),
            )
        val challengeSessionClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val listener = onWorkoutClickListener
                    if (listener != null) {
                        SoundManager.getInstance().playTapSound()
                        listener.onWorkoutClick()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }
        // Same first-occurrence search as setContent, with a miss clamped to 0.
        val userNameStartIndex = text.indexOf(userName, ignoreCase = false).coerceAtLeast(0)
        val sessionNameStartIndex = text.indexOf(sessionName, ignoreCase = false).coerceAtLeast(0)
        val spannableString = SpannableString(text)
        // The user name only gets an appearance span here, so tapping it does nothing.
        spannableString.setSpan(
            userNameStyledSpan,
            userNameStartIndex,
            userNameStartIndex + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            challengeSessionClickableSpan,
            sessionNameStartIndex,
            sessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            challengeSessionNameStyledSpan,
            sessionNameStartIndex,
            sessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            challengeSessionColorSpan,
            sessionNameStartIndex,
            sessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        setText(spannableString)
        setMovementMethod(LinkMovementMethod.getInstance())
        setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * The label comes from lobby_event_challenge_workout with the challenge's title string as the
     * first argument and challengeDay as the second. String.format uses the default locale for the
     * number.
     */
    fun setContentForChallenge(userName: String, challengeDay: Int, challenge: Workout30DayChallenge) {

        val workoutFormat = context.getString(R.string.lobby_event_challenge_workout)
        val sessionName = String.format(
            workoutFormat,
            context.getString(challenge.title),
            challengeDay
        )

        val text =
            context.getString(
                R.string.friend_completed_workout,
                userName,
                sessionName,
            )
        val userNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val challengeSessionNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        // The colour is picked by comparing challenge.id with the ids of the seven challenge
        // constants in Workout30DayChallengesManager. For example, an id equal to
        // CHALLENGES_CORE.id gives challenge_core, and any id matching none of them falls back to
        // R.color.accent.
        val challengeSessionColorSpan =
            ForegroundColorSpan(
                when (challenge.id) {
                    Workout30DayChallengesManager.CHALLENGES_FULL_BODY.id ->
                        ContextCompat.getColor(context,R.color.challenge_fullbody)

                    Workout30DayChallengesManager.CHALLENGES_UPPER_BODY.id ->
                        ContextCompat.getColor(context,R.color.challenge_upperbody)

                    Workout30DayChallengesManager.CHALLENGES_LOWER_BODY.id ->
                        ContextCompat.getColor(context,R.color.challenge_lowerbody)

                    Workout30DayChallengesManager.CHALLENGES_CORE.id ->
                        ContextCompat.getColor(context,R.color.challenge_core)

                    Workout30DayChallengesManager.CHALLENGES_FAT_BURN.id ->
                        ContextCompat.getColor(context,R.color.challenge_fatburn)

                    Workout30DayChallengesManager.CHALLENGES_CARDIO.id ->
                        ContextCompat.getColor(context,R.color.challenge_cardio)

                    Workout30DayChallengesManager.CHALLENGES_STRENGTH.id ->
                        ContextCompat.getColor(context,R.color.challenge_strength)

                    else -> ContextCompat.getColor(
                        context,
                        R.color.accent
                    )
                }
            )
        val challengeSessionClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val listener = onWorkoutClickListener
                    if (listener != null) {
                        SoundManager.getInstance().playTapSound()
                        listener.onWorkoutClick()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }
        val userNameStartIndex = text.indexOf(userName, ignoreCase = false).coerceAtLeast(0)
        // The session name is searched as one whole string, so the spans cover both the challenge
        // title and the day number.
        val sessionNameStartIndex = text.indexOf(sessionName, ignoreCase = false).coerceAtLeast(0)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            userNameStyledSpan,
            userNameStartIndex,
            userNameStartIndex + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            challengeSessionClickableSpan,
            sessionNameStartIndex,
            sessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            challengeSessionNameStyledSpan,
            sessionNameStartIndex,
            sessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            challengeSessionColorSpan,
            sessionNameStartIndex,
            sessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        setText(spannableString)
        setMovementMethod(LinkMovementMethod.getInstance())
        setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * The label is the live_session string, ": " and the workout name, and it takes the second
     * argument slot of friend_completed_workout. As in the other session variants, only the label
     * is tappable.
     */
    fun setContentForLiveSession(userName: String, workoutName: String) {
        val sessionName =
            context.getString(R.string.live_session) + ": " + workoutName
        val liveSessionText =
            context.getString(
                R.string.friend_completed_workout,
                userName,
                sessionName,
            )
        val userNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val liveSessionNameStyledSpan =
            TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        // The live-session colour is set on the label after the accent appearance, so it is
        // applied last on that range.
        val liveSessionColorSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.live_session_card_label),
            )
        val liveSessionClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val listener = onWorkoutClickListener
                    if (listener != null) {
                        SoundManager.getInstance().playTapSound()
                        listener.onWorkoutClick()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }
        // indexOf without ignoreCase is case-sensitive by default, so the search behaves like the
        // other variants.
        val userNameStartIndex = liveSessionText.indexOf(userName).coerceAtLeast(0)
        val liveSessionNameStartIndex = liveSessionText.indexOf(sessionName).coerceAtLeast(0)
        val spannableString = SpannableString(liveSessionText)
        spannableString.setSpan(
            userNameStyledSpan,
            userNameStartIndex,
            userNameStartIndex + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            liveSessionClickableSpan,
            liveSessionNameStartIndex,
            liveSessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            liveSessionNameStyledSpan,
            liveSessionNameStartIndex,
            liveSessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            liveSessionColorSpan,
            liveSessionNameStartIndex,
            liveSessionNameStartIndex + sessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        setText(spannableString)
        setMovementMethod(LinkMovementMethod.getInstance())
        setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * Being fun interfaces, these listeners can be assigned Kotlin lambdas. They pass no
     * arguments, so the owner must already know which event this view shows.
     */
    fun interface OnUsernameClickListener {
        fun onUsernameClick()
    }

    fun interface OnWorkoutClickListener {
        fun onWorkoutClick()
    }
}
