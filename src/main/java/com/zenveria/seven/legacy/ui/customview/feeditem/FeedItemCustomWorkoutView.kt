/*
 * Shows a custom-workout feed entry whose layout (REGULAR or DETAIL) and status wording (created,
 * updated, followed) are fixed at construction. The init block picks the generated binding for the
 * type and copies its views into shared fields, so updateWith can fill either layout the same way.
 * updateWith sets the status text and icon, toggles between the photo and a placeholder button,
 * and writes the name, the description (DETAIL only) and a line combining a derived duration with
 * a follower count.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemCustomWorkoutContentBinding
import com.zenveria.seven.databinding.FeedItemCustomWorkoutContentDetailBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler

import unnamed.ClickDispatcher2

/**
 * Both type and action are constructor parameters and can't change afterwards. Showing a different
 * layout or status needs a new view.
 */
class FeedItemCustomWorkoutView @JvmOverloads constructor(
        context: Context,
        private val type: Type = Type.REGULAR,
        private val action: Action = Action.CREATED
) : FrameLayout(context) {

    enum class Type {
        REGULAR,
        DETAIL
    }

    enum class Action {
        CREATED,
        UPDATED,
        FOLLOWED
    }

    interface Listener {
        fun onCustomWorkoutClicked()
    }

    var listener: Listener? = null

    private val nameView: TextView
    private val durationView: TextView
    private val statusView: TextView
    private val photoView: CustomWorkoutPhotoView
    /**
     * Null for REGULAR, because only the detail layout has a description view.
     */
    private val descriptionView: TextView?
    private val actionButton: ImageView

    /**
     * Every branch must assign all the val fields. Adding a Type constant needs a new branch here,
     * or the class won't compile.
     */
    init {
        when (type) {
            Type.REGULAR -> {
                val binding: FeedItemCustomWorkoutContentBinding = FeedItemCustomWorkoutContentBinding
                        .inflate(LayoutInflater.from(context), this, true)

                statusView = binding.customWorkoutStatus
                actionButton = binding.imageViewBtn
                photoView = binding.customWorkoutImage
                nameView = binding.customWorkoutName
                durationView = binding.customWorkoutDuration
                descriptionView = null
            }
            Type.DETAIL -> {
                val binding: FeedItemCustomWorkoutContentDetailBinding = FeedItemCustomWorkoutContentDetailBinding
                        .inflate(LayoutInflater.from(context), this, true)

                statusView = binding.customWorkoutStatusDetail
                actionButton = binding.imageViewButton
                photoView = binding.customWorkoutImageDetail
                nameView = binding.customWorkoutNameDetail
                durationView = binding.customWorkoutDurationDetail
                descriptionView = binding.customWorkoutDescriptionDetail
            }
        }

    }

    fun updateWith(activity: ROCustomWorkoutActivity) {
        // Status
        when (action) {
            Action.CREATED -> {
                statusView.setText(R.string.others_workout_created)
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_workout_custom_edit, 0, 0, 0)
            }
            Action.UPDATED -> {
                statusView.setText(R.string.others_workout_updated)
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_workout_custom_edit, 0, 0, 0)
            }
            Action.FOLLOWED -> {
                statusView.setText(R.string.others_workout_followed)
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_workout_custom_following, 0, 0, 0)
            }
        }
        // Photo
        if (activity.customWorkout.image == null) {
            actionButton.visibility = View.VISIBLE
            photoView.visibility = View.INVISIBLE
        } else {
            actionButton.visibility = View.INVISIBLE
            photoView.visibility = View.VISIBLE
            // The detail layout loads a LARGE bitmap and the regular one a SMALL bitmap. The
            // drawable argument is passed as the fallback image.
            photoView.updateCustomWorkoutPicture(
                    activity.customWorkout.image,
                    R.drawable.icon_custom_workout,
                    if (type == Type.DETAIL) PhotoHandler.BitmapSize.LARGE else PhotoHandler.BitmapSize.SMALL
            )
            photoView.setBorderWidth(0f)
            // The photo's click listener is only set when an image exists. Rows without an image
            // get no photo listener from this method.
            photoView.setOnClickListener(ClickDispatcher2(this, 13))
        }
        // Name
        nameView.text = activity.customWorkout.name
        // The null description is replaced with an empty string, so a reused DETAIL view doesn't
        // keep the previous workout's text.
        descriptionView?.let { it.text = activity.customWorkout.description ?: "" }
        // Duration & followers count
        durationView.text = DateTimeUtils.getTimeForDuration(
                context,
                activity.customWorkout.exercises.size * 40 - 10) +
                " \u2022 " +
                resources.getQuantityString(R.plurals.num_followers_profile,
                        activity.followerCount, activity.followerCount)
    }

}
