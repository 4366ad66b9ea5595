/*
 * A FrameLayout list row whose binding comes from a view-binding delegate; it draws one of three
 * row kinds picked by the sealed Type. setupView first sets the row click and the end icon's
 * visibility, then fills the image and text for the chosen variant. Every image goes through
 * loadImage, or in the Locked case through the same cancel-then-set steps. loadImage loads a URI
 * through Picasso, or cancels any Picasso request and sets a drawable. Both click paths play the
 * tap sound before running the caller's callback.
 */
package com.zenveria.seven.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ListItemWorkoutDetailWithEndIconBinding
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.CustomViewBindingDelegate
import com.zenveria.seven.util.ext.setInvisible
import com.zenveria.seven.util.viewBinding
import com.squareup.picasso.Picasso

class ListItemExerciseDetailWithEndIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The row kinds setupView switches on; only IconAndTextWithEndIcon carries an end icon and its
     * click callback.
     */
    sealed class Type {
        data class SimpleIconAndText(val imageType: ImageType, val exerciseName: String) : Type()
        /**
         * Zero-based position, shown one-based in the locked label.
         */
        data class Locked(val index: Int) : Type()
        data class IconAndTextWithEndIcon(val imageType: ImageType,
                                          val exerciseName: String,
                                          @DrawableRes val endIconResource: Int,
                                          val onEndIconClick: () -> Unit) : Type()
    }

    private val bindingDelegate: CustomViewBindingDelegate<ListItemWorkoutDetailWithEndIconBinding> = viewBinding(ListItemWorkoutDetailWithEndIconBinding::inflate)
    private val binding by bindingDelegate

    private fun handleItemClick(onListItemClick: () -> Unit, view: View) {
        SoundManager.getInstance().playTapSound()
        onListItemClick()
    }

    /**
     * The cast holds here because this handler is attached only in setupView's
     * IconAndTextWithEndIcon branch.
     */
    private fun handleEndIconClick(itemType: Type, view: View) {
        SoundManager.getInstance().playTapSound()
        (itemType as Type.IconAndTextWithEndIcon).onEndIconClick()
    }

    fun loadImage(imageType: ImageType) {
        when (imageType) {
            is ImageType.Uri -> {
                Picasso.get().load(imageType.uri).into(binding.imageView)
            }
            is ImageType.DrawableResource -> {
                // Cancelling first stops a URI load still running for this ImageView, such as one
                // started when a reused row was last bound, from replacing the resource set next.
                Picasso.get().cancelRequest(binding.imageView)
                binding.imageView.setImageResource(imageType.res)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupView(itemType: Type, onListItemClick: () -> Unit) {
        setOnClickListener { this.handleItemClick(onListItemClick, it) }
        with (binding) {
            // Runs before the branch so a reused row that changes type to one without an end icon
            // has it hidden.
            endIcon.setInvisible(itemType !is Type.IconAndTextWithEndIcon)
        }
        when (itemType) {
            is Type.SimpleIconAndText -> {
                with (binding) {
                    loadImage(itemType.imageType)
                    textView.text = itemType.exerciseName
                }
            }
            is Type.IconAndTextWithEndIcon -> {
                with (binding) {
                    loadImage(itemType.imageType)
                    textView.text = itemType.exerciseName
                    endIcon.setImageResource(itemType.endIconResource)
                    // Replaces any earlier listener, so each bind runs only the newest item's
                    // callback.
                    endIcon.setOnClickListener { this@ListItemExerciseDetailWithEndIconView.handleEndIconClick(itemType, it) }
                }
            }
            is Type.Locked -> {
                with (binding) {
                    // Same cancel-then-set order as loadImage's drawable case, so a late URI load
                    // cannot cover the lock icon.
                    Picasso.get().cancelRequest(imageView)
                    imageView.setImageResource(R.drawable.icon_lock_small)
                    // Example: index 0 gives the exercise string followed by " 1".
                    textView.text = "${resources.getString(R.string.exercise)} ${itemType.index + 1}"
                }
            }
        }
    }
}
