/*
 * Renders one workout entry of an activity feed inside a FrameLayout, inflating a compact or a
 * detail layout according to the Type chosen at construction. The host sets a Listener and then
 * calls updateWith with a feed item. updateWith decodes the session payload with Gson, then picks
 * a name, icon and info lines for a custom workout, a challenge, a known or unknown workout, a
 * live session or an external activity, and finally binds the note editor through bindNote. Clicks
 * on the note and icon views reach the Listener through onClick, and keyboard submission of the
 * note goes through submitNote. The isEpic flag is set while binding a known workout and is then
 * read by styleIconView and by the epic label logic.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemWorkoutContentBinding
import com.zenveria.seven.databinding.FeedItemWorkoutDetailContentBinding
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.ui.viewutils.FeedLabelUtils
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.ext.addEpicGradientTint
import com.zenveria.seven.ui.extensions.iconCircular
import com.zenveria.seven.ui.extensions.titleRes

import java.util.Locale

class FeedItemWorkoutView : FrameLayout, View.OnClickListener {

    // Trimmed notes longer than 150 characters are not reported
    private fun submitNote(editText: EditText) {
        // The keyboard is hidden before the length check, so it closes even when the note is too
        // long to report. The trim predicate drops leading and trailing characters whose code is
        // at most a space, which covers control characters as well as blanks. For example, "  hi
        // " is reported as "hi".
        AndroidUtils.hideKeyboard(context, editText)
        val note = editText.text.toString()
        if (note.trim { it <= ' ' }.length <= 150) {
            listener?.onActivityNoteChanged(note.trim { it <= ' ' })
        }
    }

    /**
     * Callbacks to the host. onActivityNoteChanged receives the trimmed note, and the other three
     * report taps on the note, the icon views and the live-session participants holder.
     */
    interface Listener {
        fun onActivityNoteClicked()
        fun onActivityNoteChanged(text: String)
        fun onActivityIconClicked()
        fun onActivityParticipantsClicked()
    }

    /**
     * The remaining views are looked up by id in the constructor after inflation, so whichever
     * layout is inflated must contain these ids.
     */
    private val noteEditText : EditText

    private val workoutNameText : TextView
    private val workoutInfoText : TextView
    /**
     * Nullable so that every access goes through a safe call; the visibility and text updates are
     * skipped when the view is absent.
     */
    private val workoutInfo2Text : TextView?
    private val iconButton : ImageView
    private val customWorkoutPhotoView : CustomWorkoutPhotoView
    private val challengeIconButton : ImageView

    /**
     * Set only in the known-workout branch of updateWith. styleIconView reads it to apply the
     * gradient tint, and the second info line reads it to add the bold epic prefix.
     */
    private var isEpic = false

    var listener: Listener? = null

    /**
     * Fixed at construction. It selects the inflated layout, the icon and bitmap sizes, and where
     * the live-session participant count is shown.
     */
    private val type : Type?
    private var participantsIcon: ImageView? = null
    private var participantsText: TextView? = null
    private var participantsHolder: RelativeLayout? = null
    private var liveSessionButton: View? = null

    /**
     * Delegates with REGULAR, so a view built from this constructor inflates the compact layout.
     */
    constructor(context: Context) : this(context, Type.REGULAR)

    /**
     * Inflating with attachToRoot set to true places the layout's views under this FrameLayout,
     * which lets the findViewById calls below resolve them.
     */
    constructor(context: Context, type: Type? = Type.REGULAR) : super(context) {
        this.type = type;
        when (type) {
            Type.REGULAR -> {
                FeedItemWorkoutContentBinding.inflate(LayoutInflater.from(context), this, true)
            }
            Type.DETAIL  -> {
                FeedItemWorkoutDetailContentBinding.inflate(LayoutInflater.from(context), this, true)

                liveSessionButton = findViewById(R.id.liveSessionButton)

                // The three participant views are searched within liveSessionButton's subtree, so
                // the generic ids image, text and holder resolve inside that button.
                participantsIcon = liveSessionButton!!.findViewById(R.id.image) as ImageView?
                participantsText = liveSessionButton!!.findViewById(R.id.text) as TextView?
                participantsHolder = liveSessionButton!!.findViewById(R.id.holder) as RelativeLayout?
            }
            null -> {}
        }

        // Bind controls
        noteEditText            = findViewById<EditText>(R.id.workout_note)

        workoutNameText         = findViewById<TextView>(R.id.text_view_workout_name)
        workoutInfoText         = findViewById<TextView>(R.id.text_view_workout_info)
        workoutInfo2Text        = findViewById<TextView>(R.id.text_view_workout_info2)
        iconButton              = findViewById<ImageView>(R.id.image_view_btn)
        customWorkoutPhotoView  = findViewById<CustomWorkoutPhotoView>(R.id.image_view_btn_custom)
        challengeIconButton     = findViewById<ImageView>(R.id.challenge_image_view_btn)

        // Lets the note wrap over up to five lines and end with an ellipsis when it is cut off.
        noteEditText.setHorizontallyScrolling(false)
        // A tap on the note is forwarded by onClick to onActivityNoteClicked, whether or not the
        // note is focusable.
        noteEditText.setOnClickListener(this)
        noteEditText.setMaxLines(5);
        noteEditText.setEllipsize(TextUtils.TruncateAt.END);

        // Both info lines start hidden, and updateWith shows them only in the branches that fill
        // them.
        workoutInfoText.setVisibility(View.GONE)
        workoutInfo2Text?.setVisibility(View.GONE)
    }

    /**
     * Loads the drawable, tints it when isEpic is set, and applies the same padding on all four
     * sides. The ripple background and the click listener are both driven by clickable, so a
     * non-clickable icon gets neither.
     */
    private fun styleIconView(view: ImageView, @DrawableRes resId: Int, padding: Int, clickable: Boolean) {
        view.setPadding(padding, padding, padding, padding)
        var drawable = ResourcesCompat.getDrawable(context.resources, resId, null)
        if (isEpic) {
            drawable = drawable?.addEpicGradientTint()
        }
        view.setImageDrawable(drawable)
        // A background resource of 0 removes any ripple left from an earlier bind.
        view.setBackgroundResource(if (clickable) R.drawable.ripple_round else 0)
        view.setOnClickListener(if (clickable) this else null)
    }

    /**
     * Editability is controlled only through focusability. The view stays enabled, so taps still
     * reach onClick even when canEdit is false.
     */
    private fun bindNote(note: String?, canEdit: Boolean) {        noteEditText.isEnabled = true
        noteEditText.setHorizontallyScrolling(false);
        noteEditText.setMaxLines(5);
        // LengthFilter caps typed input at 150 characters, the same limit that submitNote checks
        // after trimming.
        noteEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(150)))
        noteEditText.isFocusable = canEdit
        noteEditText.isFocusableInTouchMode = canEdit

        // While focused the editor grows to between three and five lines, and it collapses to a
        // single line when focus leaves.
        noteEditText.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus: Boolean ->
            if(hasFocus){
                noteEditText.maxLines = 5
                noteEditText.minLines = 3
            } else {
                noteEditText.maxLines = 1
                noteEditText.minLines = 1
            }
        })

        // Soft-keyboard Done arrives with a null event and submits the note. A hardware Enter
        // arrives as IME_ACTION_UNSPECIFIED with key events: its DOWN is consumed and its UP
        // submits, so one key press submits once. Any other action returns false and falls back to
        // default handling.
        noteEditText.setOnEditorActionListener(TextView.OnEditorActionListener {_, actionId:Int, event:KeyEvent? ->
            if (event == null) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    submitNote(noteEditText)
            }else if(actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (event.action == KeyEvent.ACTION_DOWN)
                    return@OnEditorActionListener true
                else if (event.action == KeyEvent.ACTION_UP)
                    submitNote(noteEditText)
            }else return@OnEditorActionListener false //When action is Disabled, for example.

            return@OnEditorActionListener true
        })


        // Any note with at least one character is shown, even if it is only spaces. An empty note
        // leaves the editor visible only when it can be edited, so the user can add one.
        if (note != null && note.count() > 0) {
            noteEditText.visibility = View.VISIBLE
            noteEditText.setText(note)
        } else {
            noteEditText.setText("")
            noteEditText.visibility = if (!canEdit) View.GONE else View.VISIBLE
        }
    }

    /**
     *  Interface
     */
    override fun onClick(view: View) {
        // The three icon ids all map to the same callback. Those views are wired to this listener
        // only by styleIconView with clickable set, or by the custom-photo branch.
        when (view.id) {
            R.id.workout_note -> listener?.onActivityNoteClicked()
            R.id.image_view_btn,
            R.id.image_view_btn_custom,
            R.id.challenge_image_view_btn -> listener?.onActivityIconClicked()
        }
    }

    /**
     * Only WORKOUT_SESSION_SEVEN, LIVE_SESSION and WORKOUT_SESSION_EXTERNAL are handled. Any other
     * type, or a payload that decodes to null, leaves every view as the previous bind left it.
     */
    fun updateWith(activity: ROActivityFeed, canUpdateNote: Boolean) {
        // Both of these types carry the same session payload and share this path.
        if (activity.type === ROActivityType.WORKOUT_SESSION_SEVEN || activity.type === ROActivityType.LIVE_SESSION) {
            val session = activity.getResourceSevenWorkoutSession(Gson())
            if (session != null) {
                // INVISIBLE hides the challenge icon but keeps its layout space. The challenge
                // branch and the final styling step can show it again.
                challengeIconButton.setVisibility(View.INVISIBLE)
                customWorkoutPhotoView.visibility = View.GONE
                iconButton.visibility = View.VISIBLE
                var name: String?
                var iconId: Int
                // True means the custom photo view already shows the icon, so the final
                // styleIconView step is skipped.
                var dismissedState: Boolean
                // Stays at 0 in every branch except an unrecognized workout, which uses 8dp.
                var padding = 0
                var clickable = false

                // Sources are tried in order: a custom workout activity, then a bare custom
                // workout name, then a challenge, then a lookup by backend id.
                if (session.customWorkoutActivity != null) {
                    val customWorkout = session.customWorkoutActivity?.customWorkout
                    iconId = R.drawable.icon_custom_workout

                    if (customWorkout != null) {
                        clickable = true
                        dismissedState = false
                        name = customWorkout.name

                        // When the custom workout has an image, the photo view replaces the icon.
                        // A null or DETAIL type requests the LARGE bitmap, and REGULAR requests
                        // SMALL.
                        if (customWorkout.image != null) {
                            customWorkoutPhotoView.visibility = View.VISIBLE
                            iconButton.visibility = View.INVISIBLE

                            customWorkoutPhotoView.updateCustomWorkoutPicture(customWorkout.image!!,
                                    iconId, if (type == null || type == Type.DETAIL) PhotoHandler.BitmapSize.LARGE else PhotoHandler.BitmapSize.SMALL)
                            customWorkoutPhotoView.setBackgroundResource(R.drawable.ripple_round)
                            customWorkoutPhotoView.setOnClickListener(this)
                            // Prevents styleIconView from drawing the generic icon over the photo.
                            dismissedState = true
                        }
                    }
                    else {
                        // The activity exists but holds no workout object, so a generic name is
                        // used and clickable stays false.
                        name = context.getString(R.string.custom_workout)
                        dismissedState = false

                    }

                    // Distance is passed as 0, so this line is built from duration and calories.
                    workoutInfoText.text = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, session.totalDuration, 0L, session.activeCalories ?: 0)
                    workoutInfoText.setVisibility(View.VISIBLE)
                }
                else if (session.customWorkoutName != null) {
                    iconId = R.drawable.icon_custom_workout
                    name = session.customWorkoutName

                    workoutInfoText.text = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, session.totalDuration, 0L, session.activeCalories ?: 0)
                    workoutInfoText.setVisibility(View.VISIBLE)

                    dismissedState = false
                }
                else if (session.challenge != null) {
                    // 30 Day challenge

                    if (type === Type.DETAIL) {
                        // In DETAIL the dedicated challenge icon is shown. In REGULAR the main
                        // icon is hidden instead, and the final step shows and styles
                        // challengeIconButton.
                        challengeIconButton.setVisibility(View.VISIBLE)
                    }
                    else {
                        iconButton.setVisibility(View.INVISIBLE)
                    }

                    val challenge = session.challenge
                    // fromId may not recognize the id. In that case challengeType stays null and
                    // the branch falls back to the unknown icon and a generic name.
                    val challengeType = if (challenge != null) ThirtyDayChallengeType.fromId(challenge.challengeId) else null

                    clickable = true
                    dismissedState = false

                    // Both arms produce the same value: the circular challenge icon, or
                    // feed_unknownitem when the type is not recognized.
                    iconId = when (type) {
                        Type.DETAIL -> if (challengeType != null) challengeType.iconCircular() else R.drawable.feed_unknownitem
                        else -> if (challengeType != null) challengeType.iconCircular() else  R.drawable.feed_unknownitem
                    }

                    name = if (challengeType != null) resources.getString(R.string.challenge_name, resources.getString(challengeType.titleRes())) else context.getString(R.string.workout_completed)

                    val timeDistanceCalories = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, session.totalDuration, 0L, session.activeCalories ?: 0)
                    // Joins the challenge-day label and the time and calories label with a bullet.
                    workoutInfoText.text = String.format("%s \u2022 %s", context.getString(R.string.challenge_day, challenge?.day), timeDistanceCalories);
                    workoutInfoText.setVisibility(View.VISIBLE)
                }
                else {
                    // Seven workout looked up by its backend id, or an unknown one
                    val workout = WorkoutManager.newInstance().getWorkoutByBackendId(session.workoutBackendId)
                    // The workout was found in the local database by its backend id.
                    if (workout != null) {

                        isEpic = workout.isEpic
                        dismissedState = false
                        clickable = true
                        name = workout.name
                        // DETAIL uses the large icon variant and REGULAR uses the medium one.
                        iconId = workout.getIconResId(context, if (type === Type.DETAIL) WorkoutIconType.ICON_LARGE else WorkoutIconType.ICON_MEDIUM)

                        val planWeek = session.planWeek
                        val planId = session.planId
                        val liveSession = session.liveSession

                        var infoText = ""
                        // The plan line joins the plan name, the week number and the duration with
                        // bullets. Its duration is why the second line then shows only calories.
                        if (planWeek != null && planId != null) {
                            val plan = PlanManager.newInstance().getPlanFromId(planId)
                            if (plan != null) {
                                infoText = String.format("%s \u2022 %s \u2022 %s",
                                        plan.getName(context), context.getString(R.string.week_num, planWeek),
                                        DateTimeUtils.getTimeForDuration(context, session.totalDuration))
                            }
                            else if (planId == 7) {
                                infoText = String.format("%s \u2022 %s \u2022 %s",
                                        context.getString(R.string.plan), context.getString(R.string.week_num, planWeek),
                                        DateTimeUtils.getTimeForDuration(context, session.totalDuration))
                            }
                            else {
                                // A single space is blank, so the isBlank check below hides the
                                // first info line for an unknown plan.
                                infoText = " "
                            }
                        }
                        else if (liveSession != null && type == Type.REGULAR) {
                            // In REGULAR the participant count goes into the info text as a plural
                            // such as "3 people", followed by the duration.
                            val count = liveSession.joinedUserCount.toInt()
                            infoText = String.format(
                                Locale.getDefault(),
                                "%s \u2022 %s \u2022 %s",
                                context.getString(R.string.live_session),
                                String.format(context.resources.getQuantityString(R.plurals.people, count), count),
                                DateTimeUtils.getTimeForDuration(context, session.totalDuration)
                            )
                        } else if (liveSession != null) {
                            // In DETAIL the count moves to the separate participants button, and
                            // the info line shows only the live-session label.
                            val count = liveSession.joinedUserCount.toInt()

                            liveSessionButton?.visibility = View.VISIBLE
                            participantsIcon?.setImageResource(R.drawable.livesession_participants)
                            participantsText?.text = String.format(context.resources.getQuantityString(R.plurals.people, count), count)
                            // A tap on the participants holder goes to
                            // onActivityParticipantsClicked, separate from onClick.
                            participantsHolder?.setOnClickListener(
                                View.OnClickListener {
                                    listener?.onActivityParticipantsClicked()
                                }
                            )

                            infoText = context.getString(R.string.live_session) ?: ""
                        }
                        // If the first line already holds the duration (a plan, or a live session
                        // in REGULAR), this line shows only calories. Otherwise it holds the full
                        // time and calories label, as for a live session in DETAIL.
                        var info2Text: CharSequence = if ((planWeek != null && planId != null) || (liveSession != null && type == Type.REGULAR)) {
                            FeedLabelUtils.getCaloriesLabel(context, session.activeCalories ?: 0)
                        }
                        else {
                            FeedLabelUtils.getTimeDistanceCaloriesLabel(context, session.totalDuration, 0L, session.activeCalories ?: 0)
                        }

                        if (!infoText.isBlank()) {
                            workoutInfoText.text = infoText
                            workoutInfoText.setVisibility(View.VISIBLE)
                        }
                        else {
                            workoutInfoText.setVisibility(View.GONE)
                        }

                        if (!info2Text.isBlank()) {
                            // The epic word leads the text, so indexOf returns 0. The color and
                            // bold spans then cover exactly that word, leaving the bullet and the
                            // stats unstyled.
                            if (isEpic && type === Type.DETAIL) {
                                val text = context.resources.getString(R.string.epic) + " \u2022 " + info2Text
                                val spannableString = SpannableString(text)

                                val startIndex = text.indexOf(context.resources.getString(R.string.epic))
                                val endIndex = startIndex + context.resources.getString(R.string.epic).length

                                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.epic)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                info2Text = spannableString
                            }

                            workoutInfo2Text?.text = info2Text
                            workoutInfo2Text?.visibility = View.VISIBLE
                        }
                        else {
                            workoutInfo2Text?.setVisibility(View.GONE)
                        }
                    } else {

                        // The backend id is not in the local database, so the view shows a generic
                        // name, the unknown icon with 8dp padding and an update prompt.
                        clickable = true
                        dismissedState = false

                        name = context.getString(R.string.workout_completed)
                        iconId = R.drawable.feed_unknownitem

                        workoutInfoText.setVisibility(View.VISIBLE)
                        workoutInfoText.text = context.getString(R.string.update_to_see_more)
                        padding = CommonUtils.getPxFromDp(context, 8f)
                    }
                }

                // The name and the note are bound for every non-null session on this path, before
                // the icon is styled.
                workoutNameText.text = name
                bindNote(session.note, canUpdateNote)

                if (!dismissedState) {
                    // Challenge sessions always style challengeIconButton and make it visible,
                    // even in REGULAR where the main icon was hidden.
                    if (session.challenge != null) {
                        challengeIconButton.visibility = View.VISIBLE
                        styleIconView(challengeIconButton, iconId, padding, clickable)
                    }
                    else {
                        styleIconView(iconButton, iconId, padding, clickable)
                    }
                    // When dismissedState is true this return is skipped, and control falls
                    // through to the end with the photo view left in place.
                    return
                }
            }
        }
        else if (activity.type === ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            // External sessions carry their own payload, which also includes distance.
            val session = activity.getResourceExternalWorkoutSession(Gson())
            if (session != null) {
                customWorkoutPhotoView.visibility = View.GONE
                iconButton.visibility = View.VISIBLE
                val wrapper = session.activity
                if (wrapper != null) {
                    // getInfo supplies the default name resource and the icon resources for both
                    // sizes.
                    val info = wrapper.getInfo()

                    bindNote(session.note, canUpdateNote)

                    // An explicit session name takes precedence over the activity's default name.
                    workoutNameText.text = if (session.name != null) session.name else context.getString(info.nameResString)
                    // The icon is set directly, without the epic tint, and is left non-clickable
                    // with no background.
                    iconButton.setImageResource(if (type === Type.DETAIL) info.iconLargeDrawableRes else info.iconRegularDrawableRes)
                    iconButton.setOnClickListener(null)
                    iconButton.setBackgroundResource(0)

                    // Missing duration, distance or calories count as zero. An all-blank label
                    // hides the info line.
                    val timeDistanceCalories = FeedLabelUtils.getTimeDistanceCaloriesLabel(context, session.totalDuration ?: 0, session.distance ?: 0L, session.activeCalories ?: 0)
                    if (!timeDistanceCalories.isBlank()) {
                        workoutInfoText.setVisibility(View.VISIBLE)
                        workoutInfoText.text = timeDistanceCalories
                    }
                    else {
                        workoutInfoText.setVisibility(View.GONE)
                    }

                    return
                } else {
                    // With no activity wrapper the note is bound read-only, and the view shows a
                    // generic name, an update prompt and the non-clickable unknown icon padded by
                    // 8dp.
                    bindNote(session.note, false)

                    workoutNameText.text = context.getString(R.string.workout_completed)
                    workoutInfoText.text = context.getString(R.string.update_to_see_more)

                    workoutInfoText.setVisibility(View.VISIBLE)
                    styleIconView(iconButton, R.drawable.feed_unknownitem, CommonUtils.getPxFromDp(context, 8f), false)

                    return
                }
            }
        }

    }

    /**
     * REGULAR inflates the compact layout. DETAIL inflates the detail layout with the live-session
     * participants button and uses larger icons.
     */
    enum class Type {
        REGULAR,
        DETAIL
    }

    companion object {

        /**
         * Holds the same bullet character that the format strings above write inline.
         */
        @Deprecated("")
        const val WORKOUT_INFO_DELIMITER = "\u2022"
    }
}
