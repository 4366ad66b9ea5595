/*
 * Header for a custom workout screen, inflated through view binding with an image view, an edit
 * button, an editable title and a subtitle. setupHeader wires the image view's listeners, editing
 * permission and content, and optionally requests an upload of a newly chosen bitmap. The edit
 * button is visible only in edit mode, and its clicks go to this view's Listener rather than to
 * the image view. The title field is enabled only in edit mode, and the title property reads the
 * current text back.
 */
package com.zenveria.seven.legacy.ui.customview.customworkout

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.databinding.HeaderCustomWorkoutBinding
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView.CustomPictureEventsListener
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView.HeaderClickEventsListener
import com.zenveria.seven.util.ext.margin

class CustomWorkoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * May stay null, in which case edit-button clicks do nothing.
     */
    var listener : Listener? = null
    internal val binding = HeaderCustomWorkoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        setBackgroundResource(R.color.background)
        binding.customWorkoutImage.setupContent(null)
    }

    val title : String get() {
        val titleData = binding.workoutTitle.text
        // Blank text gives ""; for example "  " becomes "", while non-blank text such as " Legs "
        // is returned untrimmed.
        if (titleData == null || titleData.isBlank()) return ""
        return binding.workoutTitle.text.toString()
    }

    fun assignListener(listener: Listener?) {
        this.listener = listener
    }

    fun setupHeader(
        existingImage: String?,
        requestedUploadImage: Bitmap?,
        shouldUpload: Boolean,
        customPictureEventsListener: CustomPictureEventsListener,
        headerClickEventsListener: HeaderClickEventsListener,
        isEditMode: Boolean,
        title: String,
        subtitle: String,
        isLocal: Boolean = true
    ) {
        binding.customWorkoutImage.setCustomPictureEventsListener(customPictureEventsListener)
        binding.customWorkoutImage.setHeaderClickEventsListener(headerClickEventsListener)
        binding.customWorkoutImage.setAllowEditing(isEditMode)
        binding.customWorkoutImage.setupContent(existingImage)

        if (requestedUploadImage != null) {
            binding.customWorkoutImage.requestSelectedImageUpload(requestedUploadImage, shouldUpload)
        }
        binding.editButton.apply {
            isVisible = isEditMode
            // The listener is read at click time, so assigning it after setupHeader still takes
            // effect.
            setOnClickListener {
                listener?.onEditImageClicked()
            }
        }


        // The EDITABLE buffer lets the title be edited in place when the field is enabled.
        binding.workoutTitle.setText(title, TextView.BufferType.EDITABLE)
        binding.workoutSubtitle.text = subtitle
        binding.workoutTitle.isEnabled = isEditMode

        // Both branches set the same black text colour, so in practice the only difference between
        // them is the margin: 10 in edit mode and 0 otherwise.
        with(binding.workoutTitle) {
            when {
                isEditMode -> {
                    this.setTextColor(ContextCompat.getColor(context, R.color.black))
                    margin(10f)
                }
                !isEditMode -> {
                    this.setTextColor(ContextCompat.getColor(context, R.color.black))
                    margin(0f)
                }
            }
        }
    }


    interface Listener {
        fun onEditImageClicked()
    }
}
