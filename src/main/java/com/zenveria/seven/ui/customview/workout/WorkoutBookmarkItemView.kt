/*
 * Binds one bookmark list row: a workout image of one of two kinds, a title, an optional
 * description and an optional bookmark checkbox. setupView picks the visible image view from the
 * WorkoutIcon subtype, hides the description when none is given, and wires the checkbox to the
 * BookmarkIcon's listener after clearing the old one, so the row can be bound again.
 */
package com.zenveria.seven.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.item.BookmarkIcon
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutIcon
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.ext.setInvisible

class WorkoutBookmarkItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
): FrameLayout(context, attributeSet) {

    init {
        inflate(context, R.layout.view_workout_bookmark_item, this)
    }

    /**
     * These views are public, so callers can change them beyond what setupView sets.
     */
    val workoutImageView: ImageView = findViewById(R.id.workout_image_view)
    val customWorkoutImageView: CustomWorkoutPhotoView = findViewById(R.id.custom_workout_image_view)
    val titleTextView: TextView = findViewById(R.id.title_text_view)
    val descriptionTextView: TextView = findViewById(R.id.description_text_view)
    private val bookmarkCheckBox: MaterialCheckBox = findViewById(R.id.bookmark_image_view)

    fun interface BookmarkCheckChangeListener {
        fun onBookmarkCheckChange(checkedState: Boolean)
    }

    fun setupView(
        workoutIcon: WorkoutIcon,
        titleText: String,
        descriptionText: String?,
        bookmarkIcon: BookmarkIcon?
    ) {
        // setInvisible gets true for the image view that does not match the icon's subtype, so for
        // either subtype only the matching view is left shown.
        customWorkoutImageView.setInvisible(workoutIcon is WorkoutIcon.NormalWorkout)
        workoutImageView.setInvisible(workoutIcon is WorkoutIcon.CustomWorkout)

        when (workoutIcon) {
            is WorkoutIcon.NormalWorkout -> {
                workoutImageView.setImageDrawable(workoutIcon.workoutImage)
            }
            is WorkoutIcon.CustomWorkout -> {
                // Custom workouts go through CustomWorkoutPhotoView with the small bitmap size and
                // the custom workout icon resource.
                customWorkoutImageView.updateCustomWorkoutPicture(
                    workoutIcon.customWorkoutImage,
                    R.drawable.icon_custom_workout,
                    PhotoHandler.BitmapSize.SMALL
                )
            }
        }

        titleTextView.text = titleText

        // Only null hides the description, using GONE so it takes no space; an empty string still
        // shows the view.
        descriptionText?.let {
            descriptionTextView.visibility = View.VISIBLE
            descriptionTextView.text = it
        } ?: run {
            descriptionTextView.visibility = View.GONE
        }

        // With no bookmark icon the checkbox is hidden and its change listener cleared; its click
        // listener is left as it was.
        bookmarkCheckBox.setInvisible(bookmarkIcon == null)
        // Cleared before isChecked is set below, so restoring the saved state on a reused row does
        // not fire the listener left from an earlier bind.
        bookmarkCheckBox.setOnCheckedChangeListener(null)
        bookmarkIcon?.let {
            bookmarkCheckBox.isChecked = it.isBookmarked
            // The tap sound is tied to clicks, so setting isChecked from code plays nothing.
            bookmarkCheckBox.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            bookmarkCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                it.workoutBookmarkCheckChangeListener.onBookmarkCheckChange(isChecked)
            }
        }
    }
}
