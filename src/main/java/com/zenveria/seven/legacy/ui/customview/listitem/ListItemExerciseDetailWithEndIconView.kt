/*
 * Renders an exercise row as an image plus a label. The row can also carry a tappable end icon, or
 * it can be shown as a locked placeholder. Callers pick one Type case and pass it to setupView,
 * which wires the row click, sets the end icon's visibility and sends the image through loadImage.
 * loadImage either enqueues a Coil request for a Uri, or cancels any pending request and shows a
 * drawable resource directly.
 */
package com.zenveria.seven.legacy.ui.customview.listitem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.CoilUtils
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ListItemWorkoutDetailWithEndIconBinding
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.ext.setInvisible
import com.zenveria.seven.util.viewBinding

class ListItemExerciseDetailWithEndIconView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The binding is read through this public delegate. The delegate is given the layout binding's
     * bind function rather than an inflate function.
     */
    val bindingDelegate = viewBinding(this, ListItemWorkoutDetailWithEndIconBinding::bind)
    private val binding: ListItemWorkoutDetailWithEndIconBinding by bindingDelegate

    sealed class Type {
        data class SimpleIconAndText(
            val imageType: ImageType,
            val exerciseName: String
        ): Type()
        data class IconAndTextWithEndIcon(
            val imageType: ImageType,
            val exerciseName: String,
            val endIconResource: Int,
            val onEndIconClick: () -> Unit,
        ): Type()
        data class Locked(
            val index: Int,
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
                // Disposing first cancels any in-flight Coil request on this image view, so a
                // slower Uri load started for an earlier item cannot overwrite this drawable.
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
        // The argument is true for SimpleIconAndText and Locked, so only IconAndTextWithEndIcon
        // passes false.
        binding.endIcon.setInvisible(itemType !is Type.IconAndTextWithEndIcon)
        when (itemType) {
            is Type.SimpleIconAndText -> {
                loadImage(itemType.imageType)
                binding.textView.text = itemType.exerciseName
            }

            is Type.IconAndTextWithEndIcon -> {
                loadImage(itemType.imageType)
                binding.textView.text = itemType.exerciseName
                binding.endIcon.setImageResource(itemType.endIconResource)
                binding.endIcon.setOnClickListener {
                    itemType.onEndIconClick()
                }
            }
            is Type.Locked -> {
                // The Locked case also disposes before setting the lock drawable, so a pending Uri
                // load cannot replace the lock icon.
                CoilUtils.dispose(binding.imageView)
                binding.imageView.setImageResource(R.drawable.icon_lock_small)
                // The index is zero-based and shown one-based: index 0 yields the exercise string
                // followed by 1.
                binding.textView.text = "${resources.getString(R.string.exercise)} ${itemType.index + 1}"
            }
        }
    }
}
