/*
 * Shows a circular profile picture that cross-fades between a loading image, a default avatar and
 * a downloaded photo. loadRemoteImage records the requested name, marks the view LOADING and asks
 * PhotoHandler to download it. PhotoHandler answers through imageDownloaded or
 * imageDownloadingFailed, which swap the image in with setImageDrawableWithTransition. status and
 * defaultShown decide whether a callback still changes the picture.
 */
package com.zenveria.seven.ui.customview.livesession

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionProfileBinding
import com.zenveria.seven.util.PhotoHandler

class LiveSessionProfilePictureView @JvmOverloads constructor (
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), PhotoHandler.DownloadListener {

    /**
     * Name of the most recent request; a download result for any other name is treated as stale.
     */
    var currentImageName: String? = null
    private var photoHandler = PhotoHandler(context, PhotoHandler.PhotoType.PROFILE_IMAGE)

    var status: Status = Status.NORMAL

    @DrawableRes private val defaultAvatarRes = R.drawable.avatar_default_36
    @DrawableRes private val loadingAvatarRes = R.drawable.friends_avatar_loading
    @DrawableRes private val loadingBorderRes = R.drawable.ws_profile_loading

    var viewLiveSessionProfileBinding: ViewLiveSessionProfileBinding

    init {
        viewLiveSessionProfileBinding = ViewLiveSessionProfileBinding.inflate(LayoutInflater.from(context), this, true)
        photoHandler.setDownloadListener(this)
        // Puts a drawable in place from the start, which setImageDrawableWithTransition relies on
        // when no TransitionDrawable has been set yet.
        viewLiveSessionProfileBinding.profileImageView.setImageResource(R.drawable.friends_avatar_loading)
        // In the layout editor, the default avatar is shown without starting a download.
        if (isInEditMode) showDefaultImage()
    }

    /**
     * Stops the default avatar from being faded onto itself after repeated failures or null loads;
     * it is cleared once a downloaded photo is shown.
     */
    private var defaultShown = false

    private fun showDefaultImage() {
        status = Status.NORMAL
        if (!defaultShown) {
            setImageDrawableWithTransition(ContextCompat.getDrawable(context, defaultAvatarRes))
            defaultShown = true
        }
    }

    /**
     * Fades from whatever is currently visible to the new drawable over 500 ms. When the current
     * image is already a TransitionDrawable, only its last layer is used as the start, so repeated
     * calls keep a two-layer drawable instead of nesting transitions.
     */
    private fun setImageDrawableWithTransition(drawable: Drawable?) {
        if (drawable == null) return
        val drawable1 = viewLiveSessionProfileBinding.profileImageView.drawable as? TransitionDrawable
        val firstLayer : Drawable = drawable1
                ?.getDrawable(drawable1.numberOfLayers - 1) ?: viewLiveSessionProfileBinding.profileImageView.drawable!!

        val drawables = arrayOf(firstLayer, drawable)
        val transition = TransitionDrawable(drawables)
        transition.isCrossFadeEnabled = true
        viewLiveSessionProfileBinding.profileImageView.setImageDrawable(transition)
        transition.startTransition(500)
    }

    override fun imageDownloaded(imageName: String?) {
        // A result for a name other than currentImageName requests the current name again; a
        // matching result is applied only while the status is LOADING, and the photo is made
        // circular before the fade.
        if (imageName != null && imageName != currentImageName) {
            loadRemoteImage(currentImageName)
        } else if (status != Status.NORMAL) {
            status = Status.NORMAL
            val bitmap = RoundedBitmapDrawableFactory.create(resources, photoHandler.getDownloadedImage(imageName, PhotoHandler.BitmapSize.SMALL))
            bitmap.isCircular = true
            setImageDrawableWithTransition(bitmap)
            defaultShown = false
        }
    }

    override fun imageDownloadingFailed() {
        showDefaultImage()
    }

    fun loadRemoteImage(imageName: String?) {
        if (imageName != null) {
            currentImageName = imageName
            status = LiveSessionProfilePictureView.Status.LOADING
            photoHandler.downloadImage(imageName)
        } else {
            showDefaultImage()
        }
    }

    /**
     * Unlike showDefaultImage, this skips the defaultShown check and leaves status unchanged.
     */
    fun showDefaultState() {
        setImageDrawableWithTransition(ContextCompat.getDrawable(context, defaultAvatarRes))
    }

    fun showLoadingState() {
        viewLiveSessionProfileBinding.borderImageView.setImageResource(loadingBorderRes)
        setImageDrawableWithTransition(ContextCompat.getDrawable(context, loadingAvatarRes))
    }

    enum class Status {
        NORMAL, LOADING
    }
}
