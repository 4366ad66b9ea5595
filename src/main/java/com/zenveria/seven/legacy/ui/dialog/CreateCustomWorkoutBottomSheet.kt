/*
 * Builds a recycler-list form for creating a custom workout: an optional drag handle, an image
 * item, name and description inputs, and a Done button. The list is rebuilt from this fragment's
 * fields by getAdapterData on each refreshRecyclerView, so the input callbacks store every edit in
 * those fields and a refresh keeps what was typed. Picking an image starts a camera or gallery
 * intent through the host activity, whose result returns as a bitmap in passedActivityResult,
 * while onWorkoutImageSaved later supplies the URL. Done checks name, description and URL, hands
 * them to workoutSavedListener, then removes the sheet.
 */
package com.zenveria.seven.legacy.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit

import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.BottomSheetDragHandleItem
import com.zenveria.seven.ui.adapter.recycler.item.CustomWorkoutAddImageItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialTextInputItem
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.AndroidUtils

/**
 * Custom Workout create bottom sheet. Adds the image, name, and description.
 */
class CreateCustomWorkoutBottomSheet : BaseRecyclerFragment(), CustomWorkoutImageView.CustomPictureEventsListener, CustomWorkoutImageView.HeaderClickEventsListener {

    /**
     * URL of the saved image; only onWorkoutImageSaved sets it, and Done refuses to save without
     * it.
     */
    internal var imageUrl: String? = null
    /**
     * Bitmap picked but not yet saved; it is recycled and cleared when a saved URL arrives or the
     * image is removed.
     */
    private var imageBitmap: Bitmap? = null

    /**
     * Written by the input callbacks, so a rebuilt list starts from the last typed text rather
     * than from empty.
     */
    internal var workoutName: String = ""
    internal var workoutDescription: String = ""
    internal var workoutSavedListener: WorkoutSavedListener? = null

    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val adapterData = mutableListOf<AdapterItem<*>>()

        // The drag handle is added only when this fragment is shown inside a bottom sheet.
        if (isInBottomSheet) {
            adapterData.add(BottomSheetDragHandleItem())
        }

        // The image item gets both the saved URL and any pending bitmap, with shouldUpload false;
        // this fragment handles its events as both listeners.
        adapterData.add(
            CustomWorkoutAddImageItem(
                existingImage = imageUrl,
                requestedUploadImage = imageBitmap,
                shouldUpload = false,
                customPictureEventsListener = this,
                headerClickEventsListener = this
            ).withTopMargin(getSpacing(Spacing.L))
        )

        // Shared bounds for both inputs: a 50-character name passes, while an empty one or one of
        // 51 characters fails the validator.
        val minInput = 1
        val maxInput = 50

        // The last lambda runs on each change and writes the text back to workoutName.
        adapterData.add(
            MaterialTextInputItem(
                getString(R.string.workout_name)!!,
                workoutName,
                getString(
                    R.string.must_include_between_x_and_y_characters,
                    minInput,
                    maxInput
                )!!,
                { text: String -> text.length in minInput..maxInput },
                { text: String -> workoutName = text }
            ).withTopMargin(getSpacing(Spacing.M)).withSideMargins(getSpacing(Spacing.S))
                .withBottomMargin(getSpacing(Spacing.XS))
        )
        adapterData.add(MaterialTextInputItem(
            getString(R.string.workout_description)!!,
            workoutDescription,
            getString(
                R.string.must_include_between_x_and_y_characters,
                minInput,
                maxInput
            )!!,
            { text: String -> text.length in minInput..maxInput },
            { text: String -> workoutDescription = text }
        ).withSideMargins(getSpacing(Spacing.S)).withBottomMargin(
            getSpacing(Spacing.S)))
        adapterData.add(MaterialButtonItem().withText(getString(R.string.done)!!).setEnabled(true)
            .withClickListener { view ->
                if (!view.isClickable) return@withClickListener
                // Turning off clickability stops a quick second tap from saving twice; every early
                // return below turns it back on.
                view.isClickable = false
                if (workoutName.isEmpty()) {
                    showMessage(getString(R.string.give_a_name_to_your_custom_workout))
                    view.isClickable = true
                    return@withClickListener
                }

                if (workoutDescription.isEmpty()) {
                    showMessage(getString(R.string.give_a_description_to_your_custom_workout))
                    view.isClickable = true
                    return@withClickListener
                }

                // A picked bitmap alone does not pass; the URL exists only after
                // onWorkoutImageSaved reports success.
                if (imageUrl.isNullOrEmpty()) {
                    showMessage(getString(R.string.need_an_image_for_custom_workout))
                    view.isClickable = true
                    return@withClickListener
                }

                workoutSavedListener?.onWorkoutSaved(workoutName, workoutDescription, imageUrl!!)
                // When nested in a parent fragment the sheet removes itself from the parent's
                // child manager; otherwise the activity dismisses it.
                if (hasParentFragment()) {
                    requireParentFragment().childFragmentManager.commit {
                        remove(this@CreateCustomWorkoutBottomSheet)
                    }
                } else {
                    dismiss()
                }
                view.isClickable = true
            }.withGravity(Gravity.CENTER).withFullWidth().withMargins(
                getSpacing(Spacing.S), 0, getSpacing(Spacing.S), 0))
        return adapterData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_recycler_view, container, false)

        setRecyclerView(root.findViewById(R.id.recyclerView))
        // Filling the list here builds the initial form from the current fields.
        refreshRecyclerView()

        return setupWithBaseView(root)
    }

    fun setWorkoutSavedListener(listener: WorkoutSavedListener) {
        workoutSavedListener = listener
    }

    override fun onWorkoutImageSelectPressed(withCamera: Boolean) {
        val intent = if (withCamera) AndroidUtils.getImageCaptureFromCameraIntent(context)
        else AndroidUtils.getImageCaptureFromGalleryIntent()

        // With no app able to handle the intent, nothing happens and no error is shown.
        if (intent.resolveActivity(baseActivity.packageManager) == null) return

        // Started from the activity, so the result comes to the activity, not to this fragment.
        baseActivity.startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE)
    }

    override fun onWorkoutImagePressed() {
        // Not used in this fragment
    }

    /**
     * Clears both the saved URL and the pending bitmap, then rebuilds so the image item shows no
     * image.
     */
    override fun onWorkoutImageRemovePressed() {
        imageUrl = null
        imageBitmap?.let {
            it.recycle()
            imageBitmap = null
        }
        refreshRecyclerView()
    }

    override fun onWorkoutImageUploaded(imageUrl: String?, success: Boolean) {
        // Not used in this fragment
    }

    override fun onWorkoutImageSaved(imageUrl: String?, success: Boolean) {
        // A failed save keeps the current URL and bitmap untouched.
        if (!success) return

        this.imageUrl = imageUrl
        imageBitmap?.let {
            it.recycle()
            imageBitmap = null
        }
        // Refreshes only while attached and visible; otherwise the new URL is picked up by the
        // next rebuild.
        if (isAdded && isVisible) {
            refreshRecyclerView()
        }
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.passedActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, cancelled picks and an invalid fragment state.
        if (requestCode != SELECT_PHOTO_REQUEST_CODE) return
        if (resultCode != Activity.RESULT_OK) return
        if (!isValid) return

        val bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(
            baseActivity,
            data
        )

        // A missing or unreadable image shows a generic error toast instead of changing state.
        if (bitmap == null) {
            SevenToast.newInstance(requireContext(), baseActivity.lifecycle).showGenericErrorToast()
            return
        }

        // The new bitmap reaches the image item as requestedUploadImage on the refresh below.
        imageBitmap = bitmap

        refreshRecyclerView()
    }

    private fun showMessage(message: String) {
        SevenToast.newInstance(requireContext(), lifecycle).setTitle(message).show()
    }

    private fun hasParentFragment(): Boolean = parentFragment != null

    private fun dismiss() {
        baseActivity?.dismissBottomSheet()
    }

    /**
     * Receives the name, description and a non-null image URL once all three checks pass.
     */
    interface WorkoutSavedListener {
        fun onWorkoutSaved(workoutName: String, workoutDesc: String, workoutImage: String)
    }

    companion object {
        /**
         * Matched against requestCode in passedActivityResult.
         */
        const val SELECT_PHOTO_REQUEST_CODE = 111
    }
}
