package com.zenveria.seven.ui.customview.listitem

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ListItemWorkoutDetailWithEndIconBinding
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.ext.setInvisible
import com.zenveria.seven.util.viewBinding
import com.squareup.picasso.Picasso

class ListItemExerciseDetailWithEndIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    sealed class Type {
        /**
         * Setup icon + text view type
         * @param imageType: Type of the image
         * @param exerciseName: Name of the exercise
         */
        data class SimpleIconAndText(val imageType: ImageType, val exerciseName: String) : Type()

        /**
         * Setup icon + text view type with a custom end icon type
         * @param imageType: Type of the image
         * @param exerciseName: Name of the exercise
         * @param endIconResource: The drawable to represent the end icon
         * @param onEndIconClick: the onClick listeners of the end icon
         */
        data class IconAndTextWithEndIcon(
            val imageType: ImageType,
            val exerciseName: String,
            @DrawableRes val endIconResource: Int,
            val onEndIconClick: () -> Unit
        ) : Type()

        /**
         * Setup a locked exercise view type
         * @param index: The index of the exercise, will be mapped to "Exercise 1" if index == 0
         */
        data class Locked(val index: Int): Type()
    }

    private val binding by viewBinding(ListItemWorkoutDetailWithEndIconBinding::inflate)

    fun setImage(imageType: ImageType) {
        when (imageType) {
            is ImageType.Uri -> {
                // Picasso loads the URI asynchronously into the image view.
                Picasso.get().load(imageType.uri).into(binding.imageView)
            }
            is ImageType.DrawableResource -> {
                Picasso.get().cancelRequest(binding.imageView)
                binding.imageView.setImageResource(imageType.res)
            }
        }
    }

    /**
     * The locked label is joined in code rather than formatted through a string resource, which
     * this suppression allows.
     */
    @SuppressLint("SetTextI18n")
    fun setupView(itemType: Type,
                  onListItemClick: () -> Unit) {
        // item click for every view type
        setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onListItemClick()
        }

        // end icon only shown for IconAndTextWithEndIcon
        binding.endIcon.setInvisible(itemType !is Type.IconAndTextWithEndIcon)

        when (itemType) {
            is Type.SimpleIconAndText -> {
                setImage(itemType.imageType)
                binding.textView.text = itemType.exerciseName
            }
            is Type.IconAndTextWithEndIcon -> {
                setImage(itemType.imageType)
                binding.textView.text = itemType.exerciseName
                binding.endIcon.setImageResource(itemType.endIconResource)
                // Replacing the listener on every setup keeps a reused view from invoking an
                // earlier item's end-icon callback.
                binding.endIcon.setOnClickListener {
                    SoundManager.getInstance().playTapSound()
                    itemType.onEndIconClick.invoke()
                }
            }
            is Type.Locked -> {
                // Locked rows carry no image type, so the lock drawable is set directly instead of
                // going through setImage.
                Picasso.get().cancelRequest(binding.imageView)
                binding.imageView.setImageResource(R.drawable.icon_lock_small)
                // Index is zero-based but shown one-based, so index 0 reads as the exercise label
                // followed by "1", and index 4 by "5".
                binding.textView.text = resources.getString(R.string.exercise) + " " + (itemType.index + 1)
            }
        }
    }
}
