/*
 * Wraps a CustomWorkoutImageView with an edit button. setUpImage hands both listeners to the inner
 * image view, loads the existing image at size 114f, and passes on a bitmap for upload when one is
 * given. The edit button then forwards its taps to the image view.
 */
package com.zenveria.seven.ui.customview.customworkout

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.CustomWorkoutAddImageBinding

class CustomWorkoutAddImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
{

    private val binding: CustomWorkoutAddImageBinding = CustomWorkoutAddImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Sets the image view up with no image at construction; setUpImage calls setupContent
        // again with the real value.
        binding.customWorkoutImage.setupContent(null)
    }

    fun setUpImage(
        existingImage: String?,
        requestedUploadImage: Bitmap?,
        shouldUpload: Boolean,
        customPictureEventsListener: CustomWorkoutImageView.CustomPictureEventsListener,
        headerClickEventsListener: CustomWorkoutImageView.HeaderClickEventsListener){

        binding.customWorkoutImage.setCustomPictureEventsListener(customPictureEventsListener)
        binding.customWorkoutImage.setHeaderClickEventsListener(headerClickEventsListener)

        binding.customWorkoutImage.setupContent(existingImage)
        binding.customWorkoutImage.setImageSize(114f)

        // Only a non-null bitmap is forwarded; shouldUpload has no effect when
        // requestedUploadImage is null.
        requestedUploadImage?.let { binding.customWorkoutImage.requestSelectedImageUpload(it, shouldUpload) }

        // performClick runs whatever click listener the image view has, so tapping the edit button
        // acts like tapping the image.
        binding.editButton.setOnClickListener {
            binding.customWorkoutImage.performClick()
        }
    }

}
