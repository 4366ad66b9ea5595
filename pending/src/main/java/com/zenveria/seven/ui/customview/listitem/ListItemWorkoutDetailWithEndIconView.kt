/*
 * A list row that inflates its layout into itself and fills it from a sealed Type: an image, a
 * title, an optional subtitle and, for one variant, an end icon. Callers pass a Type and a click
 * callback to setupView, which can be called again to refill the same view. Each click plays the
 * shared tap sound before running the callback. loadImage takes the image from a URI through
 * Picasso, or sets a drawable resource directly.
 */
package com.zenveria.seven.ui.customview.listitem

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ListItemWorkoutDetailWithEndIconBinding
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.ext.setGone
import com.squareup.picasso.Picasso

class ListItemWorkoutDetailWithEndIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout's views as children of this FrameLayout.
     */
    private var binding: ListItemWorkoutDetailWithEndIconBinding =
        ListItemWorkoutDetailWithEndIconBinding.inflate(LayoutInflater.from(context), this, true)

    private fun loadImage(imageType: ImageType) {
        when (imageType) {
            is ImageType.Uri -> {
                Picasso.get()
                    .load(imageType.uri)
                    .into(binding.imageView)
            }

            is ImageType.DrawableResource -> {
                // Cancelling first means a Picasso load started by an earlier URI setup can't
                // finish later and replace this resource image.
                Picasso.get().cancelRequest(binding.imageView)
                binding.imageView.setImageResource(imageType.res)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupView(itemType: Type, onListItemClick: () -> Unit) {
        // Setting a new listener replaces the old one, so only the latest callback runs.
        setOnClickListener {
            playTapSoundAndInvoke(onListItemClick, it)
        }
        when (itemType) {
            is Type.IconAndTextWithEndIcon -> {
                // Both branches set the end icon and subtitle visibility explicitly, so a refilled
                // view drops what the previous Type showed.
                binding.endIcon.setGone(false)
                loadImage(itemType.imageType)
                binding.textView.text = itemType.workoutName
                if (itemType.subtitleText != null) {
                    binding.subtitleTextView.visibility = VISIBLE
                    binding.subtitleTextView.text = itemType.subtitleText
                } else {
                    binding.subtitleTextView.visibility = GONE
                }
                binding.endIcon.setImageResource(itemType.endIconResource)
            }

            is Type.SimpleIconAndText -> {
                // Only the visibility changes; the end icon keeps whatever image it last had.
                binding.endIcon.setGone(true)
                loadImage(itemType.imageType)
                binding.textView.text = itemType.workoutName
                if (itemType.subtitleText != null) {
                    binding.subtitleTextView.visibility = VISIBLE
                    binding.subtitleTextView.text = itemType.subtitleText
                } else {
                    binding.subtitleTextView.visibility = GONE
                }

            }
        }
    }

    sealed class Type {
        data class SimpleIconAndText(
            val imageType: ImageType,
            val workoutName: String,
            val subtitleText: String? = null
        ) : Type()

        /**
         * endIconResource has no default, so a caller that leaves out subtitleText must name that
         * argument.
         */
        data class IconAndTextWithEndIcon(
            val imageType: ImageType,
            val workoutName: String,
            val subtitleText: String? = null,
            @DrawableRes val endIconResource: Int
        ) : Type()
    }

    companion object {
        /**
         * The sound plays first, then onClick runs on the same thread.
         */
        private fun playTapSoundAndInvoke(onClick: () -> Unit, view: View) {
            SoundManager.getInstance().playTapSound()
            onClick()
        }
    }
}
