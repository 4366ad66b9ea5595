/*
 * Holds an optional existing image path, an optional bitmap to upload and an upload flag as one
 * recycler row, together with two event listeners. Binding does not configure the view right away.
 * It posts the setup to the view's message queue, and setUpImageInView then forwards every field
 * to setUpImage.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.graphics.Bitmap
import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutAddImageView
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView
import java.util.Objects

class CustomWorkoutAddImageItem(
    private val existingImage: String?,
    private val requestedUploadImage: Bitmap?,
    private val shouldUpload: Boolean,
    private val customPictureEventsListener: CustomWorkoutImageView.CustomPictureEventsListener,
    private val headerClickEventsListener: CustomWorkoutImageView.HeaderClickEventsListener
    )  : AdapterItem<CustomWorkoutAddImageView>() {

    override fun getNewView(parent: ViewGroup): CustomWorkoutAddImageView {
        return CustomWorkoutAddImageView(parent.context)

    }

    override fun onViewBound(view: CustomWorkoutAddImageView) {
        // The setup runs after onViewBound has returned, on a later turn of the view's UI-thread
        // queue, so the view is configured after the bind call rather than during it.
        view.post { setUpImageInView(view, this) }
    }

    /**
     * Two items match when both existingImage and requestedUploadImage are equal. shouldUpload and
     * the two listeners are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && other is CustomWorkoutAddImageItem &&
                other.existingImage == existingImage &&
                other.requestedUploadImage == requestedUploadImage
    }

    override fun hashCode(): Int {
        return Objects.hash(requestedUploadImage)
    }

    private fun setUpImageInView(
        customWorkoutImageView: CustomWorkoutAddImageView,
        localThis: CustomWorkoutAddImageItem
    ) {
        customWorkoutImageView.setUpImage(
            localThis.existingImage,
            localThis.requestedUploadImage,
            localThis.shouldUpload,
            localThis.customPictureEventsListener,
            localThis.headerClickEventsListener
        )
    }

}
