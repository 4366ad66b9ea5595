/*
 * Renders one feed entry for a finished workout: it inflates a compact or detail layout, then
 * fills in the name, up to two info lines, an icon and an editable note. updateWith parses the
 * feed item according to its activity type and passes the session to bindSevenSession or
 * bindExternalSession. Both of those also call bindNote. Clicks on the note or on any of the three
 * icon views come back through onClick and go to the Listener, and so does a submitted note via
 * submitNote. The live-session views exist only in the DETAIL layout, so they are held as nullable
 * references and always used with safe calls.
 */
package com.zenveria.seven.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.ui.viewutils.FeedLabelUtils
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler
import java.util.Locale

/**
 * JvmOverloads also generates a Context-only constructor, and that constructor uses REGULAR as the
 * view type.
 */
class FeedItemWorkoutView @JvmOverloads constructor(
        context: Context,
        private val viewType: Type? = Type.REGULAR
) : FrameLayout(context), View.OnClickListener {

    /**
     * Callbacks for user actions in this view. onActivityNoteChanged gets the trimmed note, and
     * only when the note is 150 characters or fewer after trimming.
     */
    interface Listener {
        fun onActivityNoteClicked()

        fun onActivityNoteChanged(note: String?)
        fun onActivityParticipantsClicked()
        fun onActivityIconClicked()
    }

    /**
     * REGULAR selects the compact layout with medium or regular icons. DETAIL selects the detail
     * layout, which adds the live-session button and uses large icons.
     */
    enum class Type { REGULAR, DETAIL }

    val workoutNoteView: EditText
    val workoutNameView: TextView
    val workoutInfoView: TextView
    /**
     * Every access uses a safe call, so binding still works when the inflated layout has no
     * text_view_workout_info2.
     */
    val workoutInfo2View: TextView?
    val iconView: ImageView
    /**
     * Shown in place of iconView only when a custom workout has an image; otherwise it is kept
     * INVISIBLE.
     */
    val customIconView: CustomWorkoutPhotoView
    val challengeIconView: ImageView

    /**
     * These four are assigned only in the DETAIL branch of init, so they stay null for REGULAR
     * views.
     */
    var liveSessionImage: ImageView? = null
        private set
    var liveSessionText: TextView? = null
        private set
    var liveSessionHolder: RelativeLayout? = null
        private set
    var liveSessionButton: View? = null
        private set

    init {
        when (viewType) {
            Type.REGULAR -> View.inflate(context, R.layout.feed_item_workout_content, this)
            Type.DETAIL -> {
                View.inflate(context, R.layout.feed_item_workout_detail_content, this)
                // The child image, text and holder are looked up inside the live-session button
                // rather than from this view, so their ids only need to be unique within that
                // button.
                val view = findViewById<View>(R.id.liveSessionButton)
                liveSessionImage = view.findViewById(R.id.image)
                liveSessionText = view.findViewById(R.id.text)
                liveSessionHolder = view.findViewById(R.id.holder)
                liveSessionButton = view
            }
            null -> {}
        }
        workoutNoteView = findViewById(R.id.workout_note)
        workoutNameView = findViewById(R.id.text_view_workout_name)
        workoutInfoView = findViewById(R.id.text_view_workout_info)
        workoutInfo2View = findViewById(R.id.text_view_workout_info2)
        iconView = findViewById(R.id.image_view_btn)
        customIconView = findViewById(R.id.image_view_btn_custom)
        challengeIconView = findViewById(R.id.challenge_image_view_btn)
        // These note defaults are applied again by bindNote on every bind.
        workoutNoteView.setHorizontallyScrolling(false)
        workoutNoteView.setOnClickListener(this)
        workoutNoteView.maxLines = 5
        workoutNoteView.ellipsize = TextUtils.TruncateAt.END
        // Both info lines start hidden, and the bind methods make them visible only when they have
        // something to show.
        workoutInfoView.visibility = View.GONE
        workoutInfo2View?.visibility = View.GONE
    }

    var listener: Listener? = null

    /**
     * Hides the keyboard, then trims leading and trailing characters up to and including space,
     * which covers control characters. It reports the note only if the result is at most 150
     * characters. Example: 160 typed characters with 20 trailing spaces trim to 140 and are
     * reported. If the trimmed text is still over 150, no callback fires and the text stays in the
     * field.
     */
    fun submitNote(workoutNote: EditText) {
        AndroidUtils.hideKeyboard(context, workoutNote)
        val strNote = workoutNote.text.toString()
        var strNoteTrimmed = strNote.trim { it <= ' ' }
        if (strNoteTrimmed.length <= 150) {
            strNoteTrimmed = strNote.trim { it <= ' ' }
            listener?.onActivityNoteChanged(strNoteTrimmed)
        }
    }

    /**
     * The custom photo is requested at LARGE size for DETAIL or a null view type, and at SMALL
     * otherwise. A click on it reaches onClick through the image_view_btn_custom id.
     */
    private fun loadCustomWorkoutPhoto(customWorkoutPhotoView: CustomWorkoutPhotoView, url: String?, defaultImage: Int) {
        customWorkoutPhotoView.updateCustomWorkoutPicture(
                url,
                defaultImage,
                if (viewType == null || viewType == Type.DETAIL) PhotoHandler.BitmapSize.LARGE else PhotoHandler.BitmapSize.SMALL
        )
        customWorkoutPhotoView.setBackgroundResource(R.drawable.ripple_round)
        customWorkoutPhotoView.setOnClickListener(this)
    }

    /**
     * When clickable is true, the icon gets a ripple background and this view as its click
     * listener. When it is false, background resource 0 clears the background and the listener is
     * set to null, so the icon shows no ripple and ignores taps.
     */
    private fun setIconButton(imageView: ImageView, @DrawableRes imageResource: Int, imagePadding: Int, clickable: Boolean) {
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        imageView.setImageResource(imageResource)
        imageView.setBackgroundResource(
                if (clickable) R.drawable.ripple_round else 0
        )
        imageView.setOnClickListener(if (clickable) this else null)
    }

    /**
     * Sets every note property on each call, so nothing from an earlier bind carries over to the
     * new item.
     */
    fun bindNote(note: String?, canUpdateNote: Boolean) {
        workoutNoteView.isEnabled = true
        workoutNoteView.setHorizontallyScrolling(false)
        workoutNoteView.maxLines = 5
        // Typing is capped at the same 150-character limit that submitNote enforces after
        // trimming.
        workoutNoteView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
        // A non-editable note cannot take focus, but its click listener still reports
        // onActivityNoteClicked.
        workoutNoteView.isFocusable = canUpdateNote
        workoutNoteView.isFocusableInTouchMode = canUpdateNote
        // The note is submitted on the Done action, on an Enter key event, or on any key-down
        // event. Returning true consumes the event. requestFocus moves focus from the EditText to
        // this container before the note is submitted.
        workoutNoteView.setOnEditorActionListener { view, actionId, event ->
            // 6 is IME_ACTION_DONE, 66 is KEYCODE_ENTER, 0 is ACTION_DOWN
            if (actionId == 6 || event != null && event.keyCode == 66 || event != null && event.action == 0) {
                requestFocus()
                submitNote(workoutNoteView)
                return@setOnEditorActionListener true
            }
            false
        }
        // A non-empty note is always shown. An empty note is cleared, and it stays visible only
        // when editable, so the user has a field to type into.
        if (note != null && note.length > 0) {
            workoutNoteView.visibility = View.VISIBLE
            workoutNoteView.setText(note)
        } else {
            workoutNoteView.setText("")
            if (canUpdateNote) {
                workoutNoteView.visibility = View.VISIBLE
            } else {
                workoutNoteView.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindExternalSession(roExternalWorkoutSession: ROExternalWorkoutSession, canUpdateNote: Boolean) {
        val info: ROActivityInfo
        customIconView.visibility = View.INVISIBLE
        iconView.visibility = View.VISIBLE
        val activity = roExternalWorkoutSession.activity
        if (activity != null) {
            bindNote(roExternalWorkoutSession.note, canUpdateNote)
            info = activity.info
            workoutNameView.text = roExternalWorkoutSession.name
                    ?: context.getString(info.nameResString)
            iconView.setImageResource(
                    if (viewType == Type.DETAIL) info.iconLargeDrawableRes else info.iconRegularDrawableRes)
            // The activity icon here is not clickable, so the listener and background are cleared.
            iconView.setOnClickListener(null)
            iconView.setBackgroundResource(0)
            // Missing duration, distance and calories are treated as 0 before the label is built.
            // If the resulting label is blank, the info line is hidden.
            val totalDuration = roExternalWorkoutSession.totalDuration ?: 0
            val distance = roExternalWorkoutSession.distance ?: 0L
            val activeCalories = roExternalWorkoutSession.activeCalories ?: 0
            val timeLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, totalDuration, distance.toLong(), activeCalories)
            if (timeLabel.isNotBlank()) {
                workoutInfoView.visibility = VISIBLE
                workoutInfoView.text = timeLabel
            } else {
                workoutInfoView.visibility = GONE
            }
        } else {
            bindNote(roExternalWorkoutSession.note, false)
            workoutNameView.text = context.getString(R.string.workout_completed)
            workoutInfoView.text = context.getString(R.string.update_to_see_more)
            workoutInfoView.visibility = View.VISIBLE
            setIconButton(iconView, R.drawable.feed_unknownitem, CommonUtils.getPxFromDp(context, 8f), false)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindSevenSession(roSevenWorkoutSession: ROSevenWorkoutSession, canUpdateNote: Boolean) {
        var imagePadding = 0
        var iconResource = R.drawable.feed_unknownitem
        var title = ""
        var customWorkoutInfo = ""
        var customIconVisible = false
        var standardIconVisible = false
        var workoutName: String? = ""
        // The challenge icon is hidden here and shown again at the end only for challenge
        // sessions.
        challengeIconView.visibility = View.INVISIBLE
        if (roSevenWorkoutSession.customWorkoutActivity != null) {

            val customWorkout = roSevenWorkoutSession.customWorkoutActivity?.customWorkout
            if (customWorkout != null) {
                workoutName = customWorkout.name
                standardIconVisible = true
                // When the custom workout has an image, customIconVisible is set, which makes the
                // final icon step skip iconView so the photo stays in its place.
                if (customWorkout.image != null) {
                    customIconVisible = true
                    iconResource = R.drawable.icon_custom_workout
                    iconView.visibility = View.INVISIBLE
                    customIconView.visibility = View.VISIBLE
                    loadCustomWorkoutPhoto(customIconView, customWorkout.image, iconResource)
                }
            } else {
                // With no customWorkout object, standardIconVisible stays false, so the final icon
                // is set without a click listener.
                workoutName = context.getString(R.string.custom_workout)
            }

            val totalDuration = roSevenWorkoutSession.totalDuration
            val activeCalories = roSevenWorkoutSession.activeCalories ?: 0
            // Seven sessions record no distance, so 0 is passed and the label covers only time and
            // calories.
            val timeLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, totalDuration, 0, activeCalories)
            workoutInfoView.text = timeLabel
            workoutInfoView.visibility = View.VISIBLE
            iconResource = R.drawable.icon_custom_workout


        } else if (roSevenWorkoutSession.customWorkoutName != null) {
            workoutName = roSevenWorkoutSession.customWorkoutName
            val totalDuration = roSevenWorkoutSession.totalDuration
            val activeCalories = roSevenWorkoutSession.activeCalories ?: 0
            val timeLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, totalDuration, 0, activeCalories)
            workoutInfoView.text = timeLabel
            workoutInfoView.visibility = View.VISIBLE
            iconResource = R.drawable.icon_custom_workout
        } else if (roSevenWorkoutSession.challenge != null) {
            // In REGULAR mode the standard icon is hidden, because the challenge icon view shows
            // the icon at the end of the method.
            if (viewType == Type.DETAIL) {
                challengeIconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.INVISIBLE
            }
            val workout30DayChallenge = if (roSevenWorkoutSession.challenge != null)
                Workout30DayChallengesManager.getWorkoutChallengeForId(roSevenWorkoutSession.challenge.challengeId)
            else
                null
            if (viewType == Type.DETAIL) {
                standardIconVisible = true
                if (workout30DayChallenge != null) {
                    iconResource = workout30DayChallenge.iconCircular
                }
            } else {
                standardIconVisible = true
                if (workout30DayChallenge != null) {
                    iconResource = workout30DayChallenge.iconCircular
                }
            }
            // Without a matching challenge definition, the name falls back to the generic
            // completed string and the default unknown icon is kept.
            workoutName = if (workout30DayChallenge != null)
                resources.getString(R.string.challenge_name, resources.getString(workout30DayChallenge.title))
            else
                context.getString(R.string.workout_completed)
            val totalDuration = roSevenWorkoutSession.totalDuration
            val activeCalories = roSevenWorkoutSession.activeCalories ?: 0
            val timeLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, totalDuration, 0, activeCalories)
            // Produces the day label, the bullet and the time/calories label, for example "Day 3 •
            // <time and calories>".
            title = String.format("%s $WORKOUT_INFO_DELIMITER %s", context.getString(R.string.challenge_day, roSevenWorkoutSession.challenge?.day), timeLabel)
            workoutInfoView.text = title
            workoutInfoView.visibility = View.VISIBLE
        } else {
            standardIconVisible = true
            // If no local workout matches the backend id, the else branch below shows the same
            // unknown-entry state used for external sessions.
            val workout = WorkoutManager.newInstance().getWorkoutByBackendId(roSevenWorkoutSession.workoutBackendId)
            if (workout != null) {
                workoutName = workout.name
                iconResource = workout.getIconResId(context, if (viewType == Type.DETAIL)
                    WorkoutIconType.ICON_LARGE
                else
                    WorkoutIconType.ICON_MEDIUM)

                val week = roSevenWorkoutSession.planWeek
                val planIdReceived = roSevenWorkoutSession.planId
                val caloriesLabel: String
                val roWorkoutSessionLive = roSevenWorkoutSession.liveSession
                // With a plan week, the info line reads "plan name • week • duration". If the plan
                // is not stored locally and the id is 7, the generic plan label is used instead.
                // Any other missing plan yields a single space, which isNotBlank treats as blank,
                // so the info line is hidden.
                customWorkoutInfo = if (week != null && planIdReceived != null) {
                    val plan = PlanManager.newInstance().getPlanFromId(planIdReceived)
                    if (plan != null) {
                        String.format("%s $WORKOUT_INFO_DELIMITER %s $WORKOUT_INFO_DELIMITER %s", plan.name, context.getString(R.string.week_num, week), DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration))
                    } else if (planIdReceived == 7) {
                        // Plan not stored locally: show the generic plan label
                        val plan2 = context.getString(R.string.plan)
                        String.format("%s $WORKOUT_INFO_DELIMITER %s $WORKOUT_INFO_DELIMITER %s", plan2, context.getString(R.string.week_num, week), DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration))
                    } else {
                        " "
                    }
                } else if (roWorkoutSessionLive != null && viewType == Type.REGULAR) {
                    // The count is converted to Int so it can both choose the plural form and fill
                    // the format argument.
                    val liveSessionPeopleCount = roWorkoutSessionLive.joinedUserCount.toInt()
                    String.format(Locale.getDefault(), "%s $WORKOUT_INFO_DELIMITER %s $WORKOUT_INFO_DELIMITER %s",
                            context.getString(R.string.live_session),
                            String.format(context.getResources().getQuantityString(R.plurals.people, liveSessionPeopleCount), liveSessionPeopleCount),
                            DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration))
                } else if (roWorkoutSessionLive != null) {
                    val liveSessionPeopleCount = roWorkoutSessionLive.joinedUserCount.toInt()

                    // In DETAIL mode, the participant count goes on the live-session button
                    // instead of the info line. Tapping its holder reports
                    // onActivityParticipantsClicked, and the info line shows only the live-session
                    // label.
                    liveSessionButton?.visibility = View.VISIBLE
                    liveSessionImage?.setImageResource(R.drawable.livesession_participants)
                    liveSessionText?.let {
                        it.text = String.format(context.getResources().getQuantityString(R.plurals.people, liveSessionPeopleCount), liveSessionPeopleCount)
                    }
                    liveSessionHolder?.let {
                        it.setOnClickListener {
                            listener?.onActivityParticipantsClicked()
                        }
                    }
                    context.getString(R.string.live_session) ?: ""
                } else {
                    ""
                }

                // When the first info line already contains the duration (a plan week, or a
                // REGULAR live session), the second line shows only calories. Otherwise it shows
                // time and calories together.
                caloriesLabel = if ((week != null && planIdReceived != null) || (roWorkoutSessionLive != null && viewType == Type.REGULAR)) {
                    val activeCalories = roSevenWorkoutSession.activeCalories ?: 0
                    FeedLabelUtils.getCaloriesLabel(context, activeCalories)
                } else {
                    val totalDuration = roSevenWorkoutSession.totalDuration
                    val activeCalories = roSevenWorkoutSession.activeCalories ?: 0
                    FeedLabelUtils.getTimeDistanceCaloriesLabel(context, totalDuration, 0, activeCalories)
                }

                if (customWorkoutInfo.isNotBlank()) {
                    workoutInfoView.text = customWorkoutInfo
                    workoutInfoView.visibility = VISIBLE
                } else {
                    workoutInfoView.visibility = GONE
                }

                // If the layout has no second info view, the safe calls skip this step.
                if (caloriesLabel.isNotBlank()) {
                    workoutInfo2View?.text = caloriesLabel
                    workoutInfo2View?.visibility = VISIBLE
                } else {
                    workoutInfo2View?.visibility = GONE
                }
            } else {
                workoutName = context.getString(R.string.workout_completed)
                workoutInfoView.visibility = View.VISIBLE
                workoutInfoView.text = context.getString(R.string.update_to_see_more)
                iconResource = R.drawable.feed_unknownitem
                imagePadding = CommonUtils.getPxFromDp(context, 8f)
            }
        }
        // Every branch ends here, so the name and note are always rebound.
        workoutNameView.text = workoutName
        bindNote(roSevenWorkoutSession.note, canUpdateNote)
        // Skipped when a custom photo is shown. Challenge sessions put the icon on
        // challengeIconView and all others use iconView, and standardIconVisible decides whether
        // the icon is clickable.
        if (!customIconVisible) {
            customIconView.visibility = View.INVISIBLE
            if (roSevenWorkoutSession.challenge != null) {
                challengeIconView.visibility = View.VISIBLE
                setIconButton(challengeIconView, iconResource, imagePadding, standardIconVisible)
            } else {
                iconView.visibility = View.VISIBLE
                setIconButton(iconView, iconResource, imagePadding, standardIconVisible)
            }
        }
    }

    /**
     * Both the note and the three icon views route their clicks here, and any other view id is
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.workout_note -> listener?.onActivityNoteClicked()
            R.id.image_view_btn,
            R.id.image_view_btn_custom,
            R.id.challenge_image_view_btn -> listener?.onActivityIconClicked()
        }
    }

    /**
     * Live sessions are parsed as Seven sessions. Other activity types, or a parse that returns
     * null, leave the view showing whatever it was last bound to. A new Gson instance is created
     * for each call.
     */
    fun updateWith(activity: ROActivityFeed, canUpdateNote: Boolean) {
        if (activity.type == ROActivityType.WORKOUT_SESSION_SEVEN || activity.type == ROActivityType.LIVE_SESSION) {
            activity.getResourceSevenWorkoutSession(Gson())?.let {
                bindSevenSession(it, canUpdateNote)
            }
        } else if (activity.type == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            activity.getResourceExternalWorkoutSession(Gson())?.let {
                bindExternalSession(it, canUpdateNote)
            }
        }
    }

    companion object {

        /**
         * A bullet character placed between the segments of the info lines.
         */
        private const val WORKOUT_INFO_DELIMITER = "\u2022"
    }
}
