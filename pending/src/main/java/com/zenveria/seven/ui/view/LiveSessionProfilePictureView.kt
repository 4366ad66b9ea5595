/*
 * Shows a circular profile avatar that cross-fades between a loading image, a default avatar and a
 * remotely downloaded photo. It asks a PhotoHandler for downloads and receives the results as that
 * handler's DownloadListener. status records whether a download is awaited, and callbacks that
 * arrive while status is NORMAL are ignored. remoteImageName is the most recently requested name,
 * and results for any other name are dropped. defaultImageShown stops repeated fades to the
 * default avatar.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionProfileBinding
import com.zenveria.seven.util.PhotoHandler

class LiveSessionProfilePictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PhotoHandler.DownloadListener {
    var viewLiveSessionProfileBinding: ViewLiveSessionProfileBinding
    enum class Status {
        NORMAL, LOADING
    }
    private var remoteImageName: String? = null
    /**
     * True while the default avatar is the last image faded in through showDefaultImage. It is
     * cleared when a downloaded photo replaces it.
     */
    private var defaultImageShown = false
    private val defaultImageRes: Int = R.drawable.avatar_default_36
    private val loadingImageRes: Int = R.drawable.friends_avatar_loading
    private val borderImageRes: Int = R.drawable.ws_profile_loading
    private var photoHandler: PhotoHandler = PhotoHandler(context, PhotoHandler.PhotoType.PROFILE_IMAGE)
    private var status = Status.NORMAL

    init {
        viewLiveSessionProfileBinding = ViewLiveSessionProfileBinding.inflate(LayoutInflater.from(context), this, true)
        photoHandler.setDownloadListener(this)

        viewLiveSessionProfileBinding.profileImageView.setImageResource(R.drawable.friends_avatar_loading)

        if (isInEditMode) {

            showDefaultImage()
        }
    }

    private fun showDefaultImage() {
        status = Status.NORMAL
        if (!defaultImageShown) {
            setImageDrawableWithTransition(ContextCompat.getDrawable(context, defaultImageRes))
            defaultImageShown = true
        }
    }

    private fun setImageDrawableWithTransition(drawable: Drawable?) {
        if (drawable == null) return

        // Cross-fade from the last layer of a running transition, or from the current drawable
        val oldDrawable = viewLiveSessionProfileBinding.profileImageView.drawable as? TransitionDrawable
        // Taking the last layer of a running TransitionDrawable keeps each new transition two
        // layers deep instead of nesting transitions inside one another.
        val fromDrawable = oldDrawable?.getDrawable(oldDrawable.numberOfLayers - 1) ?: viewLiveSessionProfileBinding.profileImageView.drawable

        val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable!!, drawable))
        transitionDrawable.isCrossFadeEnabled = true
        viewLiveSessionProfileBinding.profileImageView.setImageDrawable(transitionDrawable)
        // The fade lasts 500 ms.
        transitionDrawable.startTransition(500)
    }

    override fun imageDownloaded(imageName: String?) {
        // A result for a name other than the latest request is stale. For example, after
        // loadRemoteImage("a") and then loadRemoteImage("b"), a callback for "a" requests "b"
        // again and returns. If no name was ever requested, loadRemoteImage(null) shows the
        // default avatar.
        if (imageName != null && imageName != remoteImageName) {
            loadRemoteImage(remoteImageName)
            return
        }
        // A photo is shown only if a download is still awaited. The first matching callback sets
        // status back to NORMAL, so later duplicate callbacks are ignored.
        if (status != Status.NORMAL) {
            status = Status.NORMAL
            val roundedDrawable = RoundedBitmapDrawableFactory.create(resources,
                    photoHandler.getDownloadedImage(imageName, PhotoHandler.BitmapSize.SMALL))
            roundedDrawable.isCircular = true
            setImageDrawableWithTransition(roundedDrawable)
            // Clearing the flag lets a later failure or null request fade back to the default
            // avatar.
            defaultImageShown = false
        }
    }

    override fun imageDownloadingFailed() {

        showDefaultImage()
    }

    fun loadRemoteImage(imageName: String?) {
        if (imageName == null) {

            showDefaultImage()
            return
        }
        remoteImageName = imageName
        status = Status.LOADING

        photoHandler.downloadImage(imageName)
    }

    /**
     * Unlike showDefaultImage, this fades unconditionally and leaves status and defaultImageShown
     * unchanged.
     */
    fun showDefaultState() {
        setImageDrawableWithTransition(ContextCompat.getDrawable(context, defaultImageRes))
    }

    /**
     * Sets the border image and fades to the loading avatar. status is left unchanged.
     */
    fun showLoadingState() {
        viewLiveSessionProfileBinding.borderImageView.setImageResource(borderImageRes)
        setImageDrawableWithTransition(ContextCompat.getDrawable(context, loadingImageRes))
    }
}
