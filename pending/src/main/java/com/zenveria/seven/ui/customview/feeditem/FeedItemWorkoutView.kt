/*
 * Renders one activity-feed entry for a workout session, either as a compact feed row or as a
 * larger detail card. updateWith reads the activity type, parses the payload as a Seven session or
 * an external session, and passes it to bindSevenSession or bindExternalSession. Those methods set
 * the title, the two info lines, the icon and the note through the shared helpers setIconImage,
 * bindNote and loadWorkoutPhoto. The layout is chosen once in init from Type, and the DETAIL
 * layout also wires a live-session participants button. User actions go out through Listener: icon
 * and note taps via onClick, and edited note text via submitNote. The epic flag is state shared
 * across a bind; it must be set before setIconImage runs and before the info line is styled.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemWorkoutContentBinding
import com.zenveria.seven.databinding.FeedItemWorkoutDetailContentBinding
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.ui.viewutils.FeedLabelUtils
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.ext.addEpicGradientTint

import java.util.Locale

/**
 * Lint's SetTextI18n warning is suppressed for the whole class because several labels are built
 * with String.format and string concatenation.
 */
@SuppressLint("SetTextI18n")
class FeedItemWorkoutView @JvmOverloads constructor(
    context: Context,
    private val type: Type? = Type.REGULAR
) :
    FrameLayout(context), View.OnClickListener {

    /**
     * Host callbacks; this view only reports events and never stores a note itself.
     */
    interface Listener {
        fun onActivityIconClicked()
        fun onActivityNoteClicked()
        fun onActivityNoteChanged(note: String?)
        fun onActivityParticipantsClicked()
    }

    /**
     * REGULAR selects the compact feed layout; DETAIL selects the larger layout with large icons
     * and a live-session participants button.
     */
    enum class Type {
        REGULAR, DETAIL
    }

    /**
     * Every callback is invoked with a safe call, so events that arrive before a listener is set
     * are dropped.
     */
    var listener: Listener? = null
    private val workoutNameView: TextView
    private val workoutInfoView: TextView
    /**
     * Declared nullable and always used with safe calls, so a layout without this id still binds.
     */
    private val workoutInfo2View: TextView?
    private val noteEditText: EditText
    private val actionIconView: ImageView
    private val customWorkoutPhotoView: CustomWorkoutPhotoView
    private val challengeIconView: ImageView
    /**
     * Assigned from the stored workout during bindSevenSession; setIconImage reads it to apply the
     * gradient tint, and the DETAIL info styling reads it to add the epic prefix.
     */
    private var epic = false

    /**
     * Looked up only for the DETAIL layout and left null for REGULAR, which is why every use goes
     * through a safe call.
     */
    private var liveSessionButton: View? = null
    private var liveSessionImage: ImageView? = null
    private var liveSessionText: TextView? = null
    private var liveSessionHolder: RelativeLayout? = null

    /**
     * Inflating with attachToRoot set to true adds the layout as a child, so the findViewById
     * calls below search it; both layouts must share these ids.
     */
    init {
        when (type) {
            Type.REGULAR -> FeedItemWorkoutContentBinding.inflate(LayoutInflater.from(context), this, true)
            Type.DETAIL -> {
                FeedItemWorkoutDetailContentBinding.inflate(LayoutInflater.from(context), this, true)
                // The image, text and holder views are searched inside the button, so those ids
                // only need to be unique within it.
                liveSessionButton = findViewById(R.id.liveSessionButton)
                liveSessionImage = liveSessionButton!!.findViewById(R.id.image)
                liveSessionText = liveSessionButton!!.findViewById(R.id.text)
                liveSessionHolder = liveSessionButton!!.findViewById(R.id.holder)
            }
            // A null type inflates no layout.
            null -> {
            }
        }
        noteEditText = findViewById(R.id.workout_note)
        workoutNameView = findViewById(R.id.text_view_workout_name)
        workoutInfoView = findViewById(R.id.text_view_workout_info)
        workoutInfo2View = findViewById(R.id.text_view_workout_info2)
        actionIconView = findViewById(R.id.image_view_btn)
        customWorkoutPhotoView = findViewById(R.id.image_view_btn_custom)
        challengeIconView = findViewById(R.id.challenge_image_view_btn)

        // Lets the note wrap over up to five lines and end with an ellipsis; bindNote applies the
        // wrapping and the line limit again on every bind.
        noteEditText.setHorizontallyScrolling(false)
        // A tap on the note goes through onClick, which calls onActivityNoteClicked.
        noteEditText.setOnClickListener(this)
        noteEditText.setMaxLines(5)
        noteEditText.ellipsize = TextUtils.TruncateAt.END

        // Both info lines start hidden, and the binding paths show them only when they have text.
        workoutInfoView.visibility = GONE
        workoutInfo2View?.visibility = GONE
    }

    /**
     * Sets uniform padding and the drawable, tinting it with the gradient when epic is true. The
     * clickable flag controls both the ripple background and the click listener, so a
     * non-clickable icon gets background 0 (none) and no listener.
     */
    private fun setIconImage(
        imageView: ImageView,
        @DrawableRes imageResource: Int,
        @Px imagePadding: Int,
        clickable: Boolean
    ) {
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        val actionIconDrawable = ResourcesCompat.getDrawable(context.resources, imageResource, null)
        imageView.setImageDrawable(if (epic) actionIconDrawable?.addEpicGradientTint() else actionIconDrawable)
        imageView.setBackgroundResource(if (clickable) R.drawable.ripple_round else 0)
        imageView.setOnClickListener(if (clickable) this else null)
    }

    /**
     * Re-applies every note setting on each bind. The field is always enabled, but it is focusable
     * only when canUpdateNote is true, so a read-only note never opens the keyboard yet still
     * delivers clicks.
     */
    private fun bindNote(note: String?, canUpdateNote: Boolean) {

        noteEditText.isEnabled = true

        noteEditText.setHorizontallyScrolling(false)
        noteEditText.setMaxLines(5)
        // Caps typed input at 150 characters, the same limit that submitNote checks.
        noteEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))

        noteEditText.isFocusable = canUpdateNote
        noteEditText.isFocusableInTouchMode = canUpdateNote
        // Submits on the Done action, on an Enter key, or on any key-down event. Focus moves to
        // this container first so the field loses focus. Returning true consumes the event.
        noteEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER ||
                event != null && event.action == KeyEvent.ACTION_DOWN
            ) {
                this.requestFocus()
                submitNote(noteEditText)
                true
            } else {
                false
            }
        }

        // A non-empty note is always shown. A null or empty note shows an empty field only when it
        // can be edited; for example, an empty note with canUpdateNote false makes the field GONE.
        if (note != null && note.isNotEmpty()) {
            noteEditText.visibility = VISIBLE
            noteEditText.setText(note)
        } else {
            noteEditText.setText("")
            noteEditText.visibility = if (canUpdateNote) VISIBLE else GONE
        }
    }

    /**
     * Hides the keyboard and trims leading and trailing characters at or below a space, so "  run
     * " becomes "run". The result is reported only if it is 150 characters or fewer, and an empty
     * result is still reported.
     */
    private fun submitNote(workoutNote: EditText) {
        AndroidUtils.hideKeyboard(context, workoutNote)
        val workoutNoteString = workoutNote.text.toString().trim { it <= ' ' }

        if (workoutNoteString.length <= 150) {
            listener?.onActivityNoteChanged(workoutNoteString)
        }
    }

    /**
     * For an external session with a known activity type, the name comes from the session or falls
     * back to the activity's name, and the icon size follows Type and cannot be clicked. For an
     * unknown activity type, it shows a generic completed title, an update prompt, a padded
     * unknown icon and a read-only note.
     */
    private fun bindExternalSession(externalWorkoutSession: ROExternalWorkoutSession, canUpdateNote: Boolean) {
        customWorkoutPhotoView.visibility = View.GONE
        actionIconView.visibility = View.VISIBLE
        val activityType = externalWorkoutSession.activity
        if (activityType != null) {
            val activityInfo = activityType.getInfo()

            bindNote(externalWorkoutSession.note, canUpdateNote)

            // The session's own name takes priority over the activity type's name.
            workoutNameView.text = externalWorkoutSession.name ?: context.getString(activityInfo.nameResString)
            actionIconView.setImageResource(
                if (type == Type.DETAIL) activityInfo.iconLargeDrawableRes
                else activityInfo.iconRegularDrawableRes
            )
            // This path sets the image directly, so it clears any listener and ripple that an
            // earlier setIconImage call left behind.
            actionIconView.setOnClickListener(null)
            actionIconView.setBackgroundResource(0)

            // Missing duration, distance and calories are passed as zero; if the label comes back
            // blank, the info line is hidden.
            val timeDistanceCaloriesLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context,
                externalWorkoutSession.totalDuration ?: 0,
                externalWorkoutSession.distance ?: 0L,
                externalWorkoutSession.activeCalories ?: 0)

            if (timeDistanceCaloriesLabel.isNotBlank()) {
                workoutInfoView.visibility = VISIBLE
                workoutInfoView.text = timeDistanceCaloriesLabel
            } else {
                workoutInfoView.visibility = GONE
            }
        } else {
            bindNote(externalWorkoutSession.note, false)

            workoutNameView.text = context.getString(R.string.workout_completed)
            workoutInfoView.text = context.getString(R.string.update_to_see_more)
            workoutInfoView.visibility = VISIBLE
            setIconImage(actionIconView, R.drawable.feed_unknownitem, CommonUtils.getPxFromDp(context, 8F), false)
        }
    }

    /**
     * Chooses one of four branches: custom-workout activity, custom workout name only, stored
     * workout looked up by backend id, or challenge. Each branch sets the title, icon resource,
     * padding, clickability and info lines. The shared tail then applies the title and note, and
     * applies the icon unless a photo was already loaded.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSevenSession(
        roSevenWorkoutSession: ROSevenWorkoutSession,
        canUpdateNote: Boolean
    ) {
        val customWorkoutPhotoViewImageUrl: String?
        var actionIconResId = R.drawable.icon_custom_workout
        var workoutName: String? = null

        // True once the custom photo view has taken the icon's place, which makes the tail skip
        // setIconImage.
        var iconSet = false
        var isClickable = true
        // hide challenge view
        challengeIconView.visibility = View.INVISIBLE
        customWorkoutPhotoView.visibility = View.GONE
        actionIconView.visibility = View.VISIBLE

        var iconPadding = 0

        // Custom-workout activity. If the nested customWorkout is null, it falls back to a generic
        // title and a non-clickable icon; distance is always passed as 0.
        if (roSevenWorkoutSession.customWorkoutActivity != null) {
            val customWorkout = roSevenWorkoutSession.customWorkoutActivity?.customWorkout
            if (customWorkout != null) {
                workoutName = customWorkout.name
                customWorkoutPhotoViewImageUrl = customWorkout.image
                // The photo replaces the icon; actionIconView is made INVISIBLE rather than GONE,
                // so it still keeps its space in the layout.
                if (customWorkoutPhotoViewImageUrl != null) {
                    customWorkoutPhotoView.visibility = VISIBLE
                    actionIconView.visibility = View.INVISIBLE
                    loadWorkoutPhoto(customWorkoutPhotoView, customWorkoutPhotoViewImageUrl, R.drawable.icon_custom_workout)
                    iconSet = true
                }
            } else {
                workoutName = context.getString(R.string.custom_workout)
                isClickable = false
            }
            val timeDistanceCaloriesLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context,
                roSevenWorkoutSession.totalDuration, 0,
                roSevenWorkoutSession.activeCalories ?: 0)
            workoutInfoView.text = timeDistanceCaloriesLabel
            workoutInfoView.visibility = VISIBLE
        } else if (roSevenWorkoutSession.customWorkoutName != null) {
            workoutName = roSevenWorkoutSession.customWorkoutName
            val timeDistanceCaloriesLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context,
                roSevenWorkoutSession.totalDuration, 0,
                roSevenWorkoutSession.activeCalories ?: 0)
            workoutInfoView.text = timeDistanceCaloriesLabel
            workoutInfoView.visibility = VISIBLE
            isClickable = false
        } else {
            // Fallback icon, used when neither the workout nor the challenge can be resolved.
            actionIconResId = R.drawable.feed_unknownitem

            if (roSevenWorkoutSession.challenge == null) {
                //plans or regular workouts
                val workout =
                    WorkoutManager.newInstance().getWorkoutByBackendId(roSevenWorkoutSession.workoutBackendId)
                // Workout found locally: the epic flag, title and icon come from it, and the icon
                // size follows Type.
                if (workout != null) {
                    epic = workout.isEpic
                    workoutName = workout.name
                    val workoutIconType = if (type == Type.DETAIL) {
                        WorkoutIconType.ICON_LARGE
                    } else {
                        WorkoutIconType.ICON_MEDIUM
                    }
                    actionIconResId = workout.getIconResId(context, workoutIconType)

                    val week = roSevenWorkoutSession.planWeek
                    val planId = roSevenWorkoutSession.planId
                    val liveSession = roSevenWorkoutSession.liveSession

                    // Text for workoutInfoView. A plan session gives "plan • week N • duration". A
                    // REGULAR live session gives "live session • N people • duration". A DETAIL
                    // live session fills the participants button and returns just the live-session
                    // label. Any other case gives an empty string.
                    val workoutInfo2: String? = if (week != null && planId != null) {
                        val plan = PlanManager.newInstance().getPlanFromId(planId)
                        plan?.let {
                            String.format(
                                "%s • %s • %s", it.getName(context),
                                context.getString(R.string.week_num, week),
                                DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration)
                            )
                        } ?: run {
                            // If the plan is not found locally and planId is 7, a generic plan
                            // label replaces the plan name. Any other missing plan gives a single
                            // space, which the isNotBlank check below treats as blank, so the line
                            // is hidden.
                            if (planId == 7) {
                                String.format(
                                    "%s • %s • %s",
                                    context.getString(R.string.plan),
                                    context.getString(R.string.week_num, week),
                                    DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration)
                                )
                            } else {
                                " "
                            }
                        }
                    } else if (liveSession != null && type == Type.REGULAR) {
                        // The count picks the plural form and also fills the number into it; for
                        // example, 3 selects the plural form and formats in 3.
                        val peopleCount = liveSession.joinedUserCount.toInt()
                        String.format(
                            Locale.getDefault(),
                            "%s • %s • %s",
                            context.getString(R.string.live_session),
                            String.format(context.resources.getQuantityString(R.plurals.people, peopleCount), peopleCount),
                            DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration)
                        )
                    } else if (liveSession != null) {
                        val peopleCount = liveSession.joinedUserCount.toInt()
                        // DETAIL live session: the participant count goes on the button, and
                        // tapping the holder reports onActivityParticipantsClicked; these views
                        // are only looked up for the DETAIL type.
                        liveSessionButton?.visibility = VISIBLE
                        liveSessionImage?.setImageResource(R.drawable.livesession_participants)
                        liveSessionText?.let {
                            it.text = String.format(context.resources.getQuantityString(R.plurals.people, peopleCount), peopleCount)
                        }
                        liveSessionHolder?.setOnClickListener {
                            listener?.onActivityParticipantsClicked()
                        }
                        context.getString(R.string.live_session) ?: ""
                    } else {
                        ""
                    }

                    // Plan sessions and REGULAR live sessions already show the duration in
                    // workoutInfo2, so this line shows calories only; every other case shows time
                    // and calories.
                    val workoutInfo: String = if (week != null && planId != null || liveSession != null && type == Type.REGULAR) {
                        FeedLabelUtils.getCaloriesLabel(context, roSevenWorkoutSession.activeCalories ?: 0)
                    } else {
                        FeedLabelUtils.getTimeDistanceCaloriesLabel(context,
                            roSevenWorkoutSession.totalDuration, 0,
                            roSevenWorkoutSession.activeCalories ?: 0)
                    }

                    // workoutInfo2 fills workoutInfoView, and workoutInfo fills workoutInfo2View
                    // below.
                    if (workoutInfo2?.isNotBlank() == true) {
                        workoutInfoView.text = workoutInfo2
                        workoutInfoView.visibility = VISIBLE
                    } else {
                        workoutInfoView.visibility = GONE
                    }

                    if (workoutInfo.isNotBlank()) {
                        workoutInfo2View?.let {
                            val styledWorkoutInfoString: CharSequence =
                                if (epic && type == Type.DETAIL) {
                                    val string =
                                        context.resources.getString(R.string.epic) + " " + WORKOUT_INFO_DELIMITER + " " + workoutInfo
                                    val s = SpannableString(string)
                                    val colorSpan =
                                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.epic))
                                    s.setSpan(
                                        colorSpan,
                                        string.indexOf(context.resources.getString(R.string.epic)),
                                        string.indexOf(context.resources.getString(R.string.epic)) + context.resources.getString(
                                            R.string.epic
                                        ).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    val bss =
                                        StyleSpan(Typeface.BOLD) // Span to make text bold
                                    s.setSpan(
                                        bss,
                                        string.indexOf(context.resources.getString(R.string.epic)),
                                        string.indexOf(context.resources.getString(R.string.epic)) + context.resources.getString(
                                            R.string.epic
                                        ).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    s
                                } else {
                                    workoutInfo
                                }
                            it.text = styledWorkoutInfoString
                        }
                        workoutInfo2View?.visibility = VISIBLE

                    } else {
                        workoutInfo2View?.visibility = GONE
                    }
                } else {
                    // Workout not in the local store: generic completed title, update prompt, and
                    // the unknown icon with 8dp padding.
                    workoutName = context.getString(R.string.workout_completed)
                    workoutInfoView.visibility = VISIBLE
                    workoutInfoView.text = context.getString(R.string.update_to_see_more)
                    iconPadding = CommonUtils.getPxFromDp(context, 8F)
                    actionIconResId = R.drawable.feed_unknownitem
                }
            } else {
                // Challenge session: DETAIL shows challengeIconView, while REGULAR hides
                // actionIconView with INVISIBLE; the tail later makes challengeIconView visible
                // and draws the icon there.
                if (type == Type.DETAIL) {
                    challengeIconView.visibility = View.VISIBLE
                } else {
                    actionIconView.visibility = View.INVISIBLE
                }

                val challenge = roSevenWorkoutSession.challenge
                // challenge is non-null in this branch, but the lookup can still return null for
                // an unknown id, which leaves the unknown icon and the generic title.
                val workout30DayChallenge = if (challenge != null) {
                    Workout30DayChallengesManager.getWorkoutChallengeForId(challenge.challengeId)
                } else {
                    null
                }

                // Both Type cases use the challenge's circular icon, or the unknown icon when no
                // challenge was found.
                actionIconResId = if (type == Type.DETAIL) {
                    workout30DayChallenge?.iconCircular ?: actionIconResId
                } else {
                    workout30DayChallenge?.iconCircular ?: actionIconResId
                }

                workoutName = if (workout30DayChallenge != null) {
                    resources.getString(
                        R.string.challenge_name,
                        resources.getString(workout30DayChallenge.title)
                    )
                } else {
                    context.getString(R.string.workout_completed)
                }

                val timeDistanceCaloriesLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context,
                    roSevenWorkoutSession.totalDuration, 0,
                    roSevenWorkoutSession.activeCalories ?: 0)

                // Gives "challenge day • time and calories", with challenge.day filled into the
                // day resource.
                val workoutInfo = String.format(
                    "%s • %s",
                    context.getString(R.string.challenge_day, challenge?.day),
                    timeDistanceCaloriesLabel
                )
                workoutInfoView.text = workoutInfo
                workoutInfoView.visibility = VISIBLE
            }
        }

        // Shared tail for every branch; it runs after the branch-specific title and icon choices.
        workoutNameView.text = workoutName

        bindNote(roSevenWorkoutSession.note, canUpdateNote)

        // The icon goes to challengeIconView for challenge sessions and to actionIconView
        // otherwise; padding is 0 except in the unknown-workout case.
        if (!iconSet) {
            if (roSevenWorkoutSession.challenge != null) {
                challengeIconView.visibility = View.VISIBLE
                setIconImage(challengeIconView, actionIconResId, iconPadding, isClickable)
            } else {
                setIconImage(actionIconView, actionIconResId, iconPadding, isClickable)
            }
        }
    }

    /**
     * Routes a click by view id: the three icon views report an icon click, the note field reports
     * a note click, and any other id is ignored.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.image_view_btn
            || view.id == R.id.image_view_btn_custom
            || view.id == R.id.challenge_image_view_btn
        ) {
            listener?.onActivityIconClicked()
        } else if (view.id == R.id.workout_note) {
            listener?.onActivityNoteClicked()
        }
    }

    /**
     * WORKOUT_SESSION_SEVEN and LIVE_SESSION are both parsed as Seven sessions, and
     * WORKOUT_SESSION_EXTERNAL as an external session. Any other type, or a parse that returns
     * null, leaves the views as the previous bind set them. A new Gson is created on every call.
     */
    fun updateWith(activity: ROActivityFeed, canUpdateNote: Boolean) {
        if (activity.type == ROActivityType.WORKOUT_SESSION_SEVEN ||  activity.type == ROActivityType.LIVE_SESSION) {
            val sevenWorkoutSession = activity.getResourceSevenWorkoutSession(Gson())
            sevenWorkoutSession?.let {
                bindSevenSession(it, canUpdateNote)
            }
        } else if (activity.type == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            val sevenWorkoutSession = activity.getResourceExternalWorkoutSession(Gson())
            if (sevenWorkoutSession != null) {
                bindExternalSession(sevenWorkoutSession, canUpdateNote)
            }
        }
    }

    /**
     * The photo is requested SMALL for REGULAR and LARGE otherwise, and gets a ripple and a click
     * listener that route through onClick.
     */
    private fun loadWorkoutPhoto(customWorkoutPhotoView: CustomWorkoutPhotoView, url: String, defaultImage: Int) {
        customWorkoutPhotoView.updateCustomWorkoutPicture(
            url,
            defaultImage,
            if (type == Type.REGULAR) PhotoHandler.BitmapSize.SMALL else PhotoHandler.BitmapSize.LARGE
        )
        customWorkoutPhotoView.setBackgroundResource(R.drawable.ripple_round)
        customWorkoutPhotoView.setOnClickListener(this)
    }

    companion object {
        /**
         * Separator for the epic prefix; the other labels write the same bullet directly into
         * their format strings.
         */
        const val WORKOUT_INFO_DELIMITER = "•"
    }
}
