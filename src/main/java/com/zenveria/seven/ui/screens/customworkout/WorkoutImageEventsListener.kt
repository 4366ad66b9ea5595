/*
 * Passes workout image view events to the fragment's view model. Failed saves and uploads are
 * dropped, and removing the image is reported as a save with a null URL.
 */
package com.zenveria.seven.ui.screens.customworkout

import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView

class WorkoutImageEventsListener(val fragment: CustomWorkoutFragment) :
    CustomWorkoutImageView.CustomPictureEventsListener {
    /**
     * imageUrl may still be null on success, and it is passed on unchanged.
     */
    final override fun onWorkoutImageSaved(imageUrl: String?, success: Boolean) {
        if (success) {
            val customWorkoutFragment: CustomWorkoutFragment = fragment
            customWorkoutFragment.viewModel.onWorkoutImageSaved(imageUrl)
        }
    }

    final override fun onWorkoutImageSelectPressed(withCamera: Boolean) {
        val customWorkoutFragment: CustomWorkoutFragment = fragment
        // Sends the camera choice and the fragment's baseActivity to the view model.
        customWorkoutFragment.viewModel.onEditWorkoutImage(withCamera, customWorkoutFragment.baseActivity)
    }

    /**
     * The uploaded URL is not passed on, so only the success signal reaches the view model.
     */
    final override fun onWorkoutImageUploaded(imageUrl: String?, success: Boolean) {
        if (success) {
            val customWorkoutFragment: CustomWorkoutFragment = fragment
            customWorkoutFragment.viewModel.onWorkoutImageUploaded()
        }
    }

    final override fun onWorkoutImageRemovePressed() {
        val customWorkoutFragment: CustomWorkoutFragment = fragment
        customWorkoutFragment.viewModel.onWorkoutImageSaved(null)
    }
}
