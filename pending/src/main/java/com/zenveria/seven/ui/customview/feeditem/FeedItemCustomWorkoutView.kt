/*
 * Shows a custom-workout feed entry, with the layout fixed by type and the status line fixed by
 * action at construction. The init block inflates the compact or the detailed binding and copies
 * its views into shared fields, so updateWith can fill either layout through one code path.
 * updateWith writes the status text and icon and shows either the workout photo or a placeholder
 * button. It then sets the name, the optional description, and a line that joins the estimated
 * duration with the follower count.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemCustomWorkoutContentBinding
import com.zenveria.seven.databinding.FeedItemCustomWorkoutContentDetailBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler

@StabilityInferred(parameters = 0)
class FeedItemCustomWorkoutView @JvmOverloads constructor(
    context: Context,
    val type: Type = Type.REGULAR,
    val action: Action = Action.CREATED
): FrameLayout(context) {

    private val statusText: TextView
    private val button: ImageView
    private val image: CustomWorkoutPhotoView
    private val nameText: TextView
    private val descriptionText: TextView?
    private val durationText: TextView

    /**
     * Views are gathered into locals inside apply and assigned to the val fields afterwards, since
     * each val must be set exactly once on every branch before init ends.
     */
    init {
        val statusTextView: TextView
        val buttonImageView: ImageView
        val imageView: CustomWorkoutPhotoView
        val nameTextView: TextView
        val durationTextView: TextView
        val descriptionTextView: TextView?
        when (type) {
            Type.REGULAR -> FeedItemCustomWorkoutContentBinding.inflate(LayoutInflater.from(context), this, true).apply {
                statusTextView = customWorkoutStatus
                buttonImageView = imageViewBtn
                imageView = customWorkoutImage
                nameTextView = customWorkoutName
                durationTextView = customWorkoutDuration
                // The compact layout has no description view, so descriptionText stays null for
                // REGULAR and updateWith skips it.
                descriptionTextView = null
            }
            Type.DETAIL -> FeedItemCustomWorkoutContentDetailBinding.inflate(LayoutInflater.from(context), this, true).apply {
                statusTextView = customWorkoutStatusDetail
                buttonImageView = imageViewButton
                imageView = customWorkoutImageDetail
                nameTextView = customWorkoutNameDetail
                durationTextView = customWorkoutDurationDetail
                descriptionTextView = customWorkoutDescriptionDetail
            }
        }

        this.statusText = statusTextView
        this.button = buttonImageView
        this.image = imageView
        this.nameText = nameTextView
        this.durationText = durationTextView
        this.descriptionText = descriptionTextView
    }

    /**
     * Estimates 40 per exercise minus 10, so five exercises give 5 * 40 - 10 = 190.
     */
    fun estimateDuration(numExercises: Int): Int {
        return (numExercises * 40) - 10
    }

    @SuppressLint("SetTextI18n")
    fun updateWith(activity: ROCustomWorkoutActivity) {

        when (action) {
            Action.CREATED -> {
                statusText.setText(R.string.others_workout_created)
                // CREATED and UPDATED share the edit icon, and only FOLLOWED uses the following
                // icon.
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_workout_custom_edit, 0, 0, 0)
            }
            Action.UPDATED -> {
                statusText.setText(R.string.others_workout_updated)
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_workout_custom_edit, 0, 0, 0)
            }
            Action.FOLLOWED -> {
                statusText.setText(R.string.others_workout_followed)
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_workout_custom_following, 0, 0, 0)
            }
        }

        // INVISIBLE rather than GONE keeps the hidden view's space, so swapping the photo and the
        // button does not shift the layout.
        if(activity.customWorkout.image == null) {
            button.visibility     = View.VISIBLE
            image.visibility      = View.INVISIBLE
        } else {
            button.visibility     = View.INVISIBLE
            image.visibility      = View.VISIBLE
            // The detailed layout asks for the large bitmap and the compact one for the small
            // bitmap, with the custom-workout icon as the fallback.
            image.updateCustomWorkoutPicture(
                activity.customWorkout.image,
                R.drawable.icon_custom_workout,
                if(type == Type.DETAIL) PhotoHandler.BitmapSize.LARGE else PhotoHandler.BitmapSize.SMALL
            )
            image.borderWidth = 0f
            // The click listener is attached only when a photo exists. The placeholder button gets
            // none here.
            image.setOnClickListener {
                listener?.onCustomWorkoutClicked()
            }
        }

        nameText.setText( activity.customWorkout.name )
        descriptionText?.let {
            // A null description writes an empty string, so no older text remains.
            it.text = activity.customWorkout.description ?: ""
        }

        val duration = estimateDuration(activity.customWorkout.exercises.size)
        // followerCount both picks the plural form and fills in the number. The line reads
        // duration text, a bullet, then follower text; for example, three exercises give a
        // duration of 110 before formatting.
        durationText.setText("${DateTimeUtils.getTimeForDuration(context, duration)} \u2022 ${resources.getQuantityString(R.plurals.num_followers_profile, (activity.followerCount), (activity.followerCount))}")

    }

    /**
     * Read when the photo is tapped, so it can be set after updateWith.
     */
    var listener: Listener? = null

    interface Listener {
        fun onCustomWorkoutClicked()
    }

    enum class Type {
        REGULAR,
        DETAIL
    }

    enum class Action {
        CREATED,
        UPDATED,
        FOLLOWED
    }
}
