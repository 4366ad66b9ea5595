/*
 * Shows one workout row with either a plain image or a custom workout photo, plus a title, an
 * optional description and an optional bookmark checkbox. setupView rebinds every part on each
 * call, so a reused row keeps no state from its previous item. Check changes go to the listener
 * held by the BookmarkIcon given for that row.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.item.BookmarkIcon
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutIcon
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.ext.setInvisible

class WorkoutBookmarkItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface BookmarkCheckChangeListener {
        fun onBookmarkCheckChange(checkedState: Boolean)
    }

    /**
     * Property initialisers run in declaration order, so the layout must be inflated here before
     * the findViewById fields below run.
     */
    init {
        inflate(context, R.layout.view_workout_bookmark_item, this)
    }

    private val workoutImageView = findViewById<ImageView>(R.id.workout_image_view)
    private val customWorkoutImageView = findViewById<CustomWorkoutPhotoView>(R.id.custom_workout_image_view)
    private val titleTextView = findViewById<TextView>(R.id.title_text_view)
    private val descriptionTextView = findViewById<TextView>(R.id.description_text_view)
    private val bookmarkCheckBox = findViewById<MaterialCheckBox>(R.id.bookmark_image_view)

    /**
     * btn is not used; only the new checked state is forwarded.
     */
    private fun notifyBookmarkCheckChange(bookmarkIcon: BookmarkIcon, btn: CompoundButton?, checked: Boolean) {
        bookmarkIcon.workoutBookmarkCheckChangeListener.onBookmarkCheckChange(checked)
    }

    fun setupView(
        workoutIcon: WorkoutIcon,
        titleText: String,
        descriptionText: String?,
        bookmarkIcon: BookmarkIcon?
    ) {
        // The two image views are toggled opposite each other, so the workout kind decides which
        // one is shown.
        customWorkoutImageView.setInvisible(workoutIcon is WorkoutIcon.NormalWorkout)
        workoutImageView.setInvisible(workoutIcon is WorkoutIcon.CustomWorkout)
        when(workoutIcon) {
            is WorkoutIcon.NormalWorkout -> {
                workoutImageView.setImageDrawable(workoutIcon.workoutImage)
            }
            is WorkoutIcon.CustomWorkout -> {
                customWorkoutImageView.updateCustomWorkoutPicture(
                    workoutIcon.customWorkoutImage,
                    R.drawable.icon_custom_workout,
                    PhotoHandler.BitmapSize.SMALL
                )
            }
        }
        titleTextView.text = titleText
        // A null description sets the text view to GONE, so the row collapses instead of leaving a
        // gap.
        descriptionText?.let {
            descriptionTextView.visibility = VISIBLE
            descriptionTextView.text = it
        } ?: run {
            descriptionTextView.visibility = GONE
        }
        bookmarkCheckBox.setInvisible(bookmarkIcon == null)
        // The old listener is cleared before isChecked is set, so binding a reused row does not
        // fire the previous item's listener.
        bookmarkCheckBox.setOnCheckedChangeListener(null)
        bookmarkIcon?.let { icon ->
            bookmarkCheckBox.isChecked = icon.isBookmarked()
            // A tap plays the sound, and the change listener below reports the new state.
            bookmarkCheckBox.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            bookmarkCheckBox.setOnCheckedChangeListener { btn, isChecked ->
                notifyBookmarkCheckChange(icon, btn, isChecked)
            }
        }
    }
}
