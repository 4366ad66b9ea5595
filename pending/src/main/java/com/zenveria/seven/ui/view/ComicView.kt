/*
 * Compound LinearLayout that inflates a layout holding an image, title, description and action
 * button, and exposes setters that fill each part or hide it. Passing null or a zero resource
 * hides or clears the matching child, so callers set the view up purely by passing values.
 * setImageRes zeroes the image padding, so setMiddlePadding only takes effect when called after
 * it. A button click plays a tap sound and then reports the view's tag to a single listener.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ComicViewBinding

class ComicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The listener receives the view's tag as it is at click time, so one listener can tell
     * several ComicViews apart.
     */
    fun interface OnButtonClickListener {
        fun onComicViewButtonClicked(tag: Any?)
    }

    private val binding: ComicViewBinding

    private var buttonClickListener: OnButtonClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this view, so the binding's children become
        // this LinearLayout's children.
        binding = ComicViewBinding.inflate(inflater, this, true)
        // In the layout editor, sample content is filled in so the preview shows every part.
        if (isInEditMode) {
            setImageRes(R.drawable.friends_nointernet)
            setTitleText("Some amazing title")
            setDescriptionText("Cool description showing off this fascinating view")
            setButtonText("Action!")
        }
    }

    fun setButtonClickListener(listener: OnButtonClickListener?) {
        buttonClickListener = listener
        if (null != listener) {
            // The tag is read when the button is clicked, not when the listener is set, so a later
            // setTag still takes effect.
            binding.button.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                listener.onComicViewButtonClicked(tag)
            }
        } else {
            // Passing null removes the click handler rather than leaving the previous listener
            // attached.
            binding.button.setOnClickListener(null)
        }
    }

    fun setDescriptionText(text: String?) {
        // A null text hides the description and leaves its old text in place, while any non-null
        // text shows it.
        binding.descriptionTextView.isVisible = null != text
        if (null != text) {
            binding.descriptionTextView.text = text
        }
    }

    fun setDescriptionText(@StringRes descriptionTextRes: Int) {
        // Zero counts as no resource, and GONE hides the description so it takes no space.
        if (descriptionTextRes == 0) {
            binding.descriptionTextView.visibility = GONE
        } else {
            binding.descriptionTextView.isVisible = true
            binding.descriptionTextView.text = context.getString(descriptionTextRes)
        }
    }

    fun setDescriptionTextStyle(descriptionTextStyle: Int) {
        // Zero means no style and leaves the current appearance unchanged.
        if (descriptionTextStyle != 0) {
            TextViewCompat.setTextAppearance(binding.descriptionTextView, descriptionTextStyle)
        }
    }

    fun setImageRes(imageRes: Int?) {
        // Null hides the image with INVISIBLE, so it still keeps its space in the layout, whereas
        // zero keeps the view visible and only clears its drawable.
        if (null == imageRes) {
            binding.imageView.visibility = INVISIBLE
            return
        }
        binding.imageView.visibility = VISIBLE
        // This resets any gap set by setMiddlePadding, which must be called again afterwards to
        // keep it.
        binding.imageView.setPadding(0, 0, 0, 0)
        if (imageRes == 0) {
            binding.imageView.setImageDrawable(null)
        } else {
            binding.imageView.setImageResource(imageRes)
        }
    }

    fun setMiddlePadding(middlePadding: Int) {
        // The value is in pixels and replaces all four padding values, leaving only the bottom
        // edge padded.
        binding.imageView.setPadding(0, 0, 0, middlePadding)
    }

    fun setTextGravity(gravity: Int) {
        binding.titleTextView.gravity = gravity
        binding.descriptionTextView.gravity = gravity
    }

    fun setTitleText(text: String?) {
        binding.titleTextView.isVisible = null != text
        if (null != text) {
            binding.titleTextView.text = text
        }
    }

    fun setTitleText(@StringRes titleTextRes: Int) {
        // This goes through the String overload, so zero hides the title the same way null does.
        setTitleText(if (titleTextRes == 0) null else context.getString(titleTextRes))
    }

    fun setTitleTextStyle(titleTextStyle: Int) {
        if (titleTextStyle != 0) {
            TextViewCompat.setTextAppearance(binding.titleTextView, titleTextStyle)
        }
    }

    fun setButtonText(buttonText: String?) {
        // A null label hides the button entirely.
        binding.button.isVisible = null != buttonText
        if (null != buttonText) {
            binding.button.text = buttonText
        }
    }
}
