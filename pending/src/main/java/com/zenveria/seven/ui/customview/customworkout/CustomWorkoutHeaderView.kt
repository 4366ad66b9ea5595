/*
 * Shows a custom workout's header: an editable title, a subtitle, an edit button and a
 * CustomWorkoutImageView. setupHeader wires the image view's listeners, loads the image and
 * forwards any bitmap for upload. It also switches the title and the edit button between edit and
 * read-only modes. The Listener set through setListener hears edit-button taps before the image
 * view does, and the title property reads back what the user typed.
 */
package com.zenveria.seven.ui.customview.customworkout

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.HeaderCustomWorkoutBinding
import com.zenveria.seven.util.ext.margin

class CustomWorkoutHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private var binding: HeaderCustomWorkoutBinding = HeaderCustomWorkoutBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: Listener? = null

    /**
     * Returns an empty string for null, empty or whitespace-only text; any other text comes back
     * untrimmed, so " Abs " stays " Abs ".
     */
    val title: String
        get() =
            if (binding.workoutTitle.text.isNullOrBlank()) ""
            else binding.workoutTitle.text.toString()

    init {
        setBackgroundResource(R.color.background)
        binding.customWorkoutImage.setupContent(null)
    }

    /**
     * The public var listener already gets a JVM setter named setListener, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("setListener1")
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onEditImageClicked()
    }

    /**
     * Displays header of the custom workout.
     */
    fun setupHeader(
        existingImage: String?,
        requestedUploadImage: Bitmap?,
        shouldUpload: Boolean,
        customPictureEventsListener: CustomWorkoutImageView.CustomPictureEventsListener,
        headerClickEventsListener: CustomWorkoutImageView.HeaderClickEventsListener,
        isEditMode: Boolean,
        title: String,
        subtitle: String,
        isLocal: Boolean = true){

        binding.customWorkoutImage.setCustomPictureEventsListener(customPictureEventsListener)
        binding.customWorkoutImage.setHeaderClickEventsListener(headerClickEventsListener)
        binding.customWorkoutImage.setAllowEditing(isEditMode)

        binding.customWorkoutImage.setupContent(existingImage)

        // Only a non-null bitmap is forwarded, together with shouldUpload.
        requestedUploadImage?.let { binding.customWorkoutImage.requestSelectedImageUpload(it, shouldUpload) }

        // Outside edit mode the edit button is GONE, so it takes no space and cannot be tapped.
        val isVisible = if (isEditMode) VISIBLE else GONE
        binding.editButton.visibility = isVisible
        binding.editButton.setOnClickListener {
            // The outer listener is notified before the image view's onEditClicked runs.
            listener?.onEditImageClicked()
            binding.customWorkoutImage.onEditClicked()
        }

        binding.workoutTitle.setText(title, TextView.BufferType.EDITABLE)

        binding.workoutSubtitle.setText(subtitle)
        // Disabled outside edit mode so the title cannot be changed while the header is read-only.
        binding.workoutTitle.isEnabled = isEditMode

        binding.workoutTitle.apply {
            // Both branches set the same colour; only the value passed to margin differs, 10f in
            // edit mode and 0f otherwise.
            when(isEditMode) {
                true -> {
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    margin(10f)
                }
                else -> {
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    margin(0f)
                }
            }
        }
    }
}
