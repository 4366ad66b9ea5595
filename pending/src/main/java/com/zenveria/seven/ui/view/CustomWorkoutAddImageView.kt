/*
 * Wraps a CustomWorkoutImageView and an edit button from one layout and forwards setup to the
 * inner view. Construction inflates the layout and shows empty content. setUpImage then attaches
 * both listeners, sets the existing image and a fixed size, and optionally hands over a picked
 * bitmap. The edit button routes presses to the image view's own press handling.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R

class CustomWorkoutAddImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.custom_workout_add_image, this)
        // Content starts as null until setUpImage supplies an existing image.
        findViewById<CustomWorkoutImageView>(R.id.customWorkoutImage).setupContent(null)
    }

    fun setUpImage(
        existingImage: String?,
        requestedUploadImage: Bitmap?,
        shouldUpload: Boolean,
        customPictureEventsListener: CustomWorkoutImageView.CustomPictureEventsListener,
        headerClickEventsListener: CustomWorkoutImageView.HeaderClickEventsListener
    ) {
        findViewById<CustomWorkoutImageView>(R.id.customWorkoutImage).setCustomPictureEventsListener(customPictureEventsListener)
        findViewById<CustomWorkoutImageView>(R.id.customWorkoutImage).setHeaderClickEventsListener(headerClickEventsListener)
        findViewById<CustomWorkoutImageView>(R.id.customWorkoutImage).setupContent(existingImage)
        findViewById<CustomWorkoutImageView>(R.id.customWorkoutImage).setImageSize((114).toFloat())
        // Only a non-null bitmap triggers the upload request; shouldUpload is passed through
        // unchanged.
        if (requestedUploadImage != null) {
            findViewById<CustomWorkoutImageView>(R.id.customWorkoutImage).requestSelectedImageUpload(requestedUploadImage, shouldUpload)
        }

        // Each setUpImage call replaces the previous click listener rather than adding another.
        findViewById<MaterialButton>(R.id.editButton).setOnClickListener {
            findViewById<CustomWorkoutImageView>(R.id.customWorkoutImage).onImagePressed()
        }
    }
}
