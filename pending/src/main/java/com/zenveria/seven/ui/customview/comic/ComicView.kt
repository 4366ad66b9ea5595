/*
 * A LinearLayout that inflates an image, a title, a description and a button through view binding,
 * with setters that show or hide each part based on the content given. Null text hides the
 * matching view with GONE, and the resource-id overloads treat 0 as "no text". The image and the
 * middle gap share the image view's padding, so setImageRes clears it and setMiddlePadding has to
 * come after. A button click plays the tap sound and passes this view's tag to the listener.
 */
package com.zenveria.seven.ui.customview.comic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ComicViewBinding

class ComicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout under this LinearLayout, so no addView call is
     * needed.
     */
    private val binding: ComicViewBinding = ComicViewBinding.inflate(LayoutInflater.from(context), this, true)

    var buttonClickListener: OnButtonClickListener? = null
        set(buttonClickListener) {
            field = buttonClickListener
            // Setting null removes the button's click handler. The tag is read on each click, so
            // changing it later changes what the listener receives.
            if (buttonClickListener != null) {
                binding.button.setOnClickListener { v: View? ->
                    SoundManager.getInstance().playTapSound()
                    buttonClickListener.onComicViewButtonClicked(this.tag)
                }
            } else {
                binding.button.setOnClickListener(null)
            }
        }

    fun setButtonText(buttonText: String?) {
        binding.button.visibility = if (buttonText != null) VISIBLE else GONE
        if (buttonText != null) {
            binding.button.text = buttonText
        }
    }

    fun setDescriptionText(@StringRes descriptionTextRes: Int) {
        // Resource id 0 is never a real string, so it is used as "none" and hides the description.
        if (descriptionTextRes == 0) {
            binding.descriptionTextView.visibility = GONE
        } else {
            binding.descriptionTextView.visibility = VISIBLE
            binding.descriptionTextView.text = context.getString(descriptionTextRes)
        }
    }

    fun setDescriptionText(descriptionText: String?) {
        binding.descriptionTextView.visibility = if (descriptionText != null) VISIBLE else GONE
        if (descriptionText != null) {
            binding.descriptionTextView.text = descriptionText
        }
    }

    fun setDescriptionTextStyle(descriptionTextStyle: Int) {
        if (descriptionTextStyle != 0) {
            // A style of 0 leaves the current appearance unchanged instead of resetting it.
            TextViewCompat.setTextAppearance(binding.descriptionTextView, descriptionTextStyle)
        }
    }

    fun setImageRes(imageRes: Int?) {
        // Null keeps the image's space in the layout with INVISIBLE, unlike the text parts, which
        // collapse. An id of 0 clears the drawable but leaves visibility alone, so an image hidden
        // earlier by null stays hidden.
        if (imageRes == null) {
            binding.imageView.visibility = INVISIBLE
        } else {
            // Remove padding if previously set by middle padding processing
            binding.imageView.setPadding(0, 0, 0, 0)
            if (imageRes == 0) {
                binding.imageView.setImageDrawable(null)
            } else {
                binding.imageView.setImageResource(imageRes)
                binding.imageView.visibility = VISIBLE
            }
        }
    }

    // Adds padding between the image and the text below it
    fun setMiddlePadding(middlePadding: Int) {
        // This overwrites the left, top and right padding with 0 as well, not just the bottom.
        binding.imageView.setPadding(0, 0, 0, middlePadding)
    }

    fun setTextGravity(gravity: Int) {
        binding.titleTextView.gravity = gravity
        binding.descriptionTextView.gravity = gravity
    }

    fun setTitleText(@StringRes titleTextRes: Int) {
        // Turning 0 into null routes this through the String overload, so 0 hides the title the
        // same way null does.
        setTitleText(if (titleTextRes == 0) null else context.getString(titleTextRes))
    }

    fun setTitleText(titleText: String?) {
        binding.titleTextView.visibility = if (titleText != null) VISIBLE else GONE
        if (titleText != null) {
            binding.titleTextView.text = titleText
        }
    }

    fun setTitleTextStyle(titleTextStyle: Int) {
        if (titleTextStyle != 0) {
            TextViewCompat.setTextAppearance(binding.titleTextView, titleTextStyle)
        }
    }

    interface OnButtonClickListener {
        fun onComicViewButtonClicked(tag: Any?)
    }

    /**
     * Initializers and init blocks run in declaration order, so binding already exists when this
     * sample content is applied for the layout editor.
     */
    init {
        if (isInEditMode) {
            setImageRes(R.drawable.friends_nointernet)
            setTitleText("Some amazing title")
            setDescriptionText("Cool description showing off this fascinating view")
            setButtonText("Action!")
        }
    }
}
