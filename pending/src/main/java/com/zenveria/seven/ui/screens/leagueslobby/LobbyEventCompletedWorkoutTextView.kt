/*
 * Renders one lobby feed line saying a user completed or added a workout, where the user's name
 * and the workout label get their own text appearance and the label can be tapped. Each setContent
 * variant builds the sentence from string resources and finds the name and label with indexOf. It
 * then stacks click, appearance and sometimes color spans over those ranges, and enables
 * LinkMovementMethod so the spans receive taps. Click spans do not capture listeners; they read
 * the current listener when tapped, so the setters may be called before or after content is set.
 * Only setContent makes the user name tappable.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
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
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.util.CommonUtils

class LobbyEventCompletedWorkoutTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Receives taps on the workout label span, after the tap sound has played.
     */
    interface OnWorkoutClickListener {
        fun onWorkoutClick()
    }

    /**
     * Receives taps on the user name span; only setContent attaches that span.
     */
    interface OnUsernameClickListener {
        fun onUsernameClick()
    }

    /**
     * Null means taps on the workout label do nothing, not even the tap sound.
     */
    private var workoutClickListener: OnWorkoutClickListener? = null
    private var usernameClickListener: OnUsernameClickListener? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.TextAppearance_Seven_Body2)
        } else {
            @Suppress("DEPRECATION")
            setTextAppearance(context, R.style.TextAppearance_Seven_Body2)
        }
        lineHeight = CommonUtils.getPxFromDp(context, 24f)
        // In the layout editor, fills the view with sample text so the span styling can be
        // previewed.
        if (isInEditMode) {
            setContent("Emma", "Light Workout", false)
        }
    }


    /**
     * Called by the click spans at tap time, so a listener replaced after setContent is still the
     * one that gets called.
     */
    fun getOnUsernameClickListener(): OnUsernameClickListener? {
        return usernameClickListener
    }

    fun getOnWorkoutClickListener(): OnWorkoutClickListener? {
        return workoutClickListener
    }

    /**
     * isExternalWorkout chooses the added string over the completed one; both take the user name,
     * then the workout name, as format arguments.
     */
    fun setContent(userName: String, workoutName: String, isExternalWorkout: Boolean) {
        val text = if (isExternalWorkout) {
            context.getString(R.string.friend_added_workout, userName, workoutName)
        } else {
            context.getString(R.string.friend_completed_workout, userName, workoutName)
        }

        val userSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val onUsernameClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The sound and the callback only happen when a listener is set at the moment of
                // the tap.
                getOnUsernameClickListener()?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onUsernameClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the rest of the link draw state from the superclass but drops the
                // underline it adds by default.
                ds.isUnderlineText = false
            }
        }

        val workoutNameSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        val onWorkoutClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                getOnWorkoutClickListener()?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onWorkoutClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Both spans use the first match, and a missing name clamps to 0. With a hypothetical text
        // "Emma completed Light Workout", the name covers 0 to 4 and the workout covers 15 to 28.
        // When the user name contains the workout name, indexOf finds it inside the name first.
        val startIndexName = text.indexOf(userName).coerceAtLeast(0)
        val startIndexWorkoutName = text.indexOf(workoutName).coerceAtLeast(0)
        val spannableString = SpannableString(text)

        spannableString.setSpan(
            onUsernameClick,
            startIndexName,
            startIndexName + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Added after the ClickableSpan on the same range, so the appearance's text color, where
        // the style sets one, is drawn over the link color the click span applies.
        spannableString.setSpan(
            userSpan,
            startIndexName,
            startIndexName + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            onWorkoutClick,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            workoutNameSpan,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        this.text = spannableString
        // Without this movement method, ClickableSpans are drawn but never receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight that LinkMovementMethod draws behind a span while it is pressed.
        highlightColor = Color.TRANSPARENT
    }

    /**
     * The label reads as the arena title, a colon, then the challenge_day string filled with
     * arenaDay. The user name here gets styling but no click span.
     */
    @SuppressLint("DefaultLocale")
    fun setContentForArenaDaySession(userName: String, arenaDay: Int) {
        val arenaTitle = context.getString(R.string.arena)
        val workoutName =
            "${arenaTitle}: ${context.getString(R.string.challenge_day, arenaDay)}"
        val text = context.getString(R.string.friend_completed_workout, userName, workoutName)

        val userSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val workoutNameSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        // Attached last on the label range, so this arena color is applied on top of the accent
        // appearance span's color.
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.arena_lobby_item
            )
        )
        val onWorkoutClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                getOnWorkoutClickListener()?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onWorkoutClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        val startIndexName = text.indexOf(userName).coerceAtLeast(0)
        // Searches for the whole composed label, so the colon and the day text fall inside the
        // spans.
        val startIndexWorkoutName = text.indexOf(workoutName).coerceAtLeast(0)
        val spannableString = SpannableString(text)

        spannableString.setSpan(
            userSpan,
            startIndexName,
            startIndexName + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            onWorkoutClick,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            workoutNameSpan,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            colorSpan,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        this.text = spannableString
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * workoutName is the lobby_event_challenge_workout template filled with the challenge's title
     * string and the day. text holds only that template, and text2 is the finished sentence.
     */
    @SuppressLint("DefaultLocale")
    fun setContentForChallenge(userName: String, challengeDay: Int, challenge: Workout30DayChallenge) {
        val text = context.getString(R.string.lobby_event_challenge_workout)
        // String.format here uses the device's default locale, which is what the DefaultLocale
        // suppression covers.
        val workoutName = String.format(text, context.getString(challenge.title), challengeDay)
        val text2 = context.getString(R.string.friend_completed_workout, userName, workoutName)

        val userSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val workoutNameSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        val colorSpan = ForegroundColorSpan(
            when (challenge.id) {
                Workout30DayChallengesManager.CHALLENGES_FULL_BODY.id ->
                    ContextCompat.getColor(context, R.color.challenge_fullbody)
                Workout30DayChallengesManager.CHALLENGES_UPPER_BODY.id ->
                    ContextCompat.getColor(context, R.color.challenge_upperbody)
                Workout30DayChallengesManager.CHALLENGES_LOWER_BODY.id ->
                    ContextCompat.getColor(context, R.color.challenge_lowerbody)
                Workout30DayChallengesManager.CHALLENGES_CORE.id ->
                    ContextCompat.getColor(context, R.color.challenge_core)
                Workout30DayChallengesManager.CHALLENGES_FAT_BURN.id ->
                    ContextCompat.getColor(context, R.color.challenge_fatburn)
                Workout30DayChallengesManager.CHALLENGES_CARDIO.id ->
                    ContextCompat.getColor(context, R.color.challenge_cardio)
                Workout30DayChallengesManager.CHALLENGES_STRENGTH.id ->
                    ContextCompat.getColor(context, R.color.challenge_strength)
                else -> ContextCompat.getColor(context, R.color.accent)
            }
        )
        val onWorkoutClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                getOnWorkoutClickListener()?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onWorkoutClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Indexes are taken in text2, the full sentence, not in the template held by text.
        val startIndexName = text2.indexOf(userName).coerceAtLeast(0)
        val startIndexWorkoutName = text2.indexOf(workoutName).coerceAtLeast(0)
        val spannableString = SpannableString(text2)

        spannableString.setSpan(
            userSpan,
            startIndexName,
            startIndexName + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            onWorkoutClick,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            workoutNameSpan,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            colorSpan,
            startIndexWorkoutName,
            startIndexWorkoutName + workoutName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        this.text = spannableString
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * Same span layout as the challenge variant. The label is built as the live_session title, a
     * colon and the workout name, and is colored with the live session label color.
     */
    fun setContentForLiveSession(userName: String, workoutName: String) {
        val liveSessionTitle = context.getString(R.string.live_session)
        val liveSessionName = "${liveSessionTitle}: $workoutName"
        val text = context.getString(R.string.friend_completed_workout, userName, liveSessionName)

        val userSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2)
        val workoutNameSpan = TextAppearanceSpan(context, R.style.TextAppearance_Seven_Subtitle2_Accent)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.live_session_card_label
            )
        )
        val onWorkoutClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                getOnWorkoutClickListener()?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onWorkoutClick()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        val startIndexName = text.indexOf(userName).coerceAtLeast(0)
        // Looks up the prefixed label, so the spans cover the title prefix as well as the workout
        // name.
        val startIndexWorkoutName = text.indexOf(liveSessionName).coerceAtLeast(0)
        val spannableString = SpannableString(text)

        spannableString.setSpan(
            userSpan,
            startIndexName,
            startIndexName + userName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            onWorkoutClick,
            startIndexWorkoutName,
            startIndexWorkoutName + liveSessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            workoutNameSpan,
            startIndexWorkoutName,
            startIndexWorkoutName + liveSessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            colorSpan,
            startIndexWorkoutName,
            startIndexWorkoutName + liveSessionName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        this.text = spannableString
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * Passing null clears the listener, and the username span then ignores taps.
     */
    fun setOnUsernameClickListener(usernameClickListener: OnUsernameClickListener?) {
        this.usernameClickListener = usernameClickListener
    }

    /**
     * Can be called before or after a setContent method, since the spans look the listener up when
     * tapped.
     */
    fun setOnWorkoutClickListener(workoutClickListener: OnWorkoutClickListener?) {
        this.workoutClickListener = workoutClickListener
    }
}
