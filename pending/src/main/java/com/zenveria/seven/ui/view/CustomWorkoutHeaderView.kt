/*
 * Header for a custom workout screen built from an inflated layout holding an image view, an
 * optional edit button, an editable title and a subtitle. setupHeader pushes the image listeners,
 * the edit mode and the texts into those child views, and getTitle reads the title back. The image
 * child starts with no image in init and gets its real content only once setupHeader runs. The
 * edit button reports to the optional Listener first, then forwards the press to the image view.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.util.ext.margin
import kotlinx.android.synthetic.main.header_custom_workout.view.*

class CustomWorkoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onEditImageClicked()
    }

    var listener: Listener? = null

    init {
        View.inflate(context, R.layout.header_custom_workout, this)
        setBackgroundResource(R.color.background)
        customWorkoutImage.setupContent(workoutImageUrl = null)
    }

    fun getTitle(): String {
        // Blank text, such as a title of only spaces, comes back as an empty string rather than
        // the spaces.
        return if (workout_title.text.isNullOrBlank()) ""
        else workout_title.text.toString()
    }

    // The var named listener already gives the JVM a setListener(Listener?) setter, so this
    // explicit method needs another JVM name to avoid a signature clash.
    @JvmName("setListener1")
    fun setListener(
        listener: Listener?
    ) {
        this.listener = listener
    }

    fun setupHeader(
        existingImage: String?,
        requestedUploadImage: Bitmap?,
        shouldUpload: Boolean,
        customPictureEventsListener: CustomWorkoutImageView.CustomPictureEventsListener,
        headerClickEventsListener: CustomWorkoutImageView.HeaderClickEventsListener,
        isEditMode: Boolean,
        title: String,
        subtitle: String,
        isLocal: Boolean = true
    ) {
        customWorkoutImage.setCustomPictureEventsListener(customPictureEventsListener)
        customWorkoutImage.setHeaderClickEventsListener(headerClickEventsListener)
        customWorkoutImage.setAllowEditing(isEditMode)
        customWorkoutImage.setupContent(workoutImageUrl = existingImage)
        requestedUploadImage?.let {
            customWorkoutImage.requestSelectedImageUpload(it, shouldUpload)
        }
        editButton.isVisible = isEditMode
        editButton.setOnClickListener {
            listener?.onEditImageClicked()
            customWorkoutImage.onImagePressed()
        }

        // The EDITABLE buffer lets the title be typed into once the field is enabled in edit mode.
        workout_title.setText(title, TextView.BufferType.EDITABLE)
        workout_subtitle.text = subtitle

        with(workout_title) {
            isEnabled = isEditMode
            if (isEditMode) {
                setTextColor(ContextCompat.getColor(context, R.color.black))
                margin(10f)
            } else if (!isEditMode) {
                setTextColor(ContextCompat.getColor(context, R.color.black))
                margin(0f)
            }
        }
    }
}
