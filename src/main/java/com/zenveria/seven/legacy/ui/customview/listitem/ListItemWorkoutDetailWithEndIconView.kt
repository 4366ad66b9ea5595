/*
 * Renders a workout row with an image, a title, an optional subtitle and an optional end icon that
 * has no click handling of its own. The view inflates its layout and attaches it to itself when
 * constructed. setupView then applies one Type case, loading the image through loadImage.
 * loadImage either enqueues a Coil request for a Uri, or cancels pending requests and sets a
 * drawable resource.
 */
package com.zenveria.seven.legacy.ui.customview.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.CoilUtils
import com.zenveria.seven.databinding.ListItemWorkoutDetailWithEndIconBinding
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.ext.setGone

class ListItemWorkoutDetailWithEndIconView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * This initializer runs in every constructor after the super call, so the layout's children
     * exist before setupView or loadImage is called.
     */
    val binding = ListItemWorkoutDetailWithEndIconBinding.inflate(LayoutInflater.from(context), this, true)

    sealed class Type {
        data class SimpleIconAndText(
            val imageType: ImageType,
            val workoutName: String,
            val subtitleText: String? = null
        ): Type()
        data class IconAndTextWithEndIcon(
            val imageType: ImageType,
            val workoutName: String,
            val subtitleText: String? = null,
            val endIconResource: Int,
        ): Type()
    }

    fun loadImage(type: ImageType) {
        when (type) {
            is ImageType.Uri -> {
                val imageView = binding.imageView
                SingletonImageLoader.get(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(type.uri).target(imageView).build()
                )
            }
            is ImageType.DrawableResource -> {
                // Disposing cancels a pending Coil request on this view, so a late Uri result
                // cannot replace the drawable set next.
                CoilUtils.dispose(binding.imageView)
                binding.imageView.setImageResource(type.res)
            }
        }
    }

    fun setupView(itemType: Type,
                  onListItemClick: () -> Unit) {

        setOnClickListener {
            onListItemClick()
        }
        // The argument is true only for SimpleIconAndText. Unlike the row itself, the end icon
        // gets no click listener anywhere in this class.
        binding.endIcon.setGone(itemType !is Type.IconAndTextWithEndIcon)
        when (itemType) {
            is Type.SimpleIconAndText -> {
                loadImage(itemType.imageType)
                binding.textView.text = itemType.workoutName
                // Only null hides the subtitle; an empty string still leaves it visible. Each
                // branch sets the visibility explicitly, so a reused view does not keep a previous
                // item's subtitle state.
                itemType.subtitleText?.let {
                    binding.subtitleTextView.visibility = View.VISIBLE
                    binding.subtitleTextView.text = itemType.subtitleText
                } ?: run { binding.subtitleTextView.visibility = View.GONE }
            }

            is Type.IconAndTextWithEndIcon -> {
                loadImage(itemType.imageType)
                binding.textView.text = itemType.workoutName

                itemType.subtitleText?.let {
                    binding.subtitleTextView.visibility = View.VISIBLE
                    binding.subtitleTextView.text = itemType.subtitleText
                } ?: run { binding.subtitleTextView.visibility = View.GONE }

                // The icon resource is set only in this case; the other case gone-hides the view
                // instead of clearing its image.
                binding.endIcon.setImageResource(itemType.endIconResource)
            }
        }


    }
}
