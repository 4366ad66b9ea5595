/*
 * Wraps a CustomWorkoutImageView and an edit button in a frame inflated through view binding. Init
 * shows the image view with no image. setUpImage then wires both listeners, loads any existing
 * image and fixes the size at 114. When a bitmap is supplied, it also asks the image view to take
 * it for upload, with shouldUpload passed through. The edit button has no behaviour of its own and
 * re-triggers the image view's click handling.
 */
package com.zenveria.seven.legacy.ui.customview.customworkout

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.CustomWorkoutAddImageBinding
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView.CustomPictureEventsListener
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView.HeaderClickEventsListener

class CustomWorkoutAddImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the binding's views are added as children of this frame at
     * construction.
     */
    internal val binding = CustomWorkoutAddImageBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.customWorkoutImage.setupContent(null)
    }

    fun setUpImage(
        existingImage: String?,
        requestedUploadImage: Bitmap?,
        shouldUpload: Boolean,
        customPictureEventsListener: CustomPictureEventsListener,
        headerClickEventsListener: HeaderClickEventsListener
    ) {
        binding.customWorkoutImage.setCustomPictureEventsListener(customPictureEventsListener)
        binding.customWorkoutImage.setHeaderClickEventsListener(headerClickEventsListener)
        binding.customWorkoutImage.setupContent(existingImage)
        // The size is applied after setupContent, in whatever unit setImageSize defines.
        binding.customWorkoutImage.setImageSize(114f)

        // A null bitmap skips the upload request entirely, leaving just the existing image.
        if (requestedUploadImage != null) binding.customWorkoutImage.requestSelectedImageUpload(requestedUploadImage, shouldUpload)
        // The edit button forwards its click to the image view
        binding.editButton.setOnClickListener {
            binding.customWorkoutImage.performClick()
        }
    }

}
