/*
 * Shows one tappable workout row: a leading image, a title, an optional subtitle and, for one row
 * type, an end icon, all inflated from a view-binding layout into this FrameLayout. Callers
 * describe the row with a Type variant and pass it to setupView. setupView wires the click, sets
 * the end icon's visibility and fills the views. loadImage picks Picasso or a local resource
 * depending on the image source.
 */
package com.zenveria.seven.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ListItemWorkoutDetailWithEndIconBinding
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.ext.setGone
import com.squareup.picasso.Picasso

class ListItemWorkoutDetailWithEndIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ListItemWorkoutDetailWithEndIconBinding

    init {
        binding = ListItemWorkoutDetailWithEndIconBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Uri images load through Picasso. For a drawable resource, any pending Picasso request on the
     * same ImageView is cancelled first, so a slow earlier URI load cannot finish later and
     * replace the resource image.
     */
    fun loadImage(imageType: ImageType) {
        when (imageType) {
            is ImageType.Uri -> {
                Picasso.get().load(imageType.uri).into(binding.imageView)
            }

            is ImageType.DrawableResource -> {
                Picasso.get().cancelRequest(binding.imageView)
                binding.imageView.setImageResource(imageType.res)
            }
        }
    }

    /**
     * Row descriptions accepted by setupView. A null subtitleText hides the subtitle view. Only
     * IconAndTextWithEndIcon carries an end icon resource.
     */
    sealed class Type {
        data class IconAndTextWithEndIcon(
            val imageType: ImageType,
            val workoutName: String,
            val subtitleText: String? = null,
            @DrawableRes val endIconResource: Int
        ) : Type()

        data class SimpleIconAndText(val imageType: ImageType, val workoutName: String, val subtitleText: String? = null): Type()
    }

    @SuppressLint("SetTextI18n")
    fun setupView(itemType: Type, onListItemClick: () -> Unit) {
        // Every tap plays the shared tap sound before calling the caller's callback. Calling
        // setupView again replaces the previous listener.
        setOnClickListener {
            SoundManager.getInstance().playTapSound()

            onListItemClick()
        }

        // setGone gets true for every type except IconAndTextWithEndIcon, so the end icon's
        // visibility is reset on each call, including when the row switches type.
        binding.endIcon.setGone(itemType !is Type.IconAndTextWithEndIcon)

        when (itemType) {
            is Type.IconAndTextWithEndIcon -> {
                loadImage(itemType.imageType)

                binding.textView.text = itemType.workoutName

                // Visibility is set in both branches, so a reused row that had a subtitle does not
                // keep showing it.
                if (itemType.subtitleText != null) {
                    binding.subtitleTextView.isVisible = true
                    binding.subtitleTextView.text = itemType.subtitleText
                } else {
                    binding.subtitleTextView.isVisible = false
                }

                binding.endIcon.setImageResource(itemType.endIconResource)
            }
            is Type.SimpleIconAndText -> {
                loadImage(itemType.imageType)

                binding.textView.text = itemType.workoutName

                if (itemType.subtitleText != null) {
                    binding.subtitleTextView.isVisible = true
                    binding.subtitleTextView.text = itemType.subtitleText
                } else {
                    binding.subtitleTextView.isVisible = false
                }
            }
        }
    }
}
