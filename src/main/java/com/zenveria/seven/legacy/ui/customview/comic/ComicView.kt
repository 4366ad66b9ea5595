/*
 * LinearLayout that inflates an image, title, description and button into itself and offers
 * setters for each part. A null text or an ID_NULL resource hides the matching view with GONE. A
 * null image only makes the image INVISIBLE, so its space is kept. Button clicks go to an
 * OnButtonClickListener wrapped in TaggedClickListener. In the layout editor, init fills every
 * part with sample content.
 */
package com.zenveria.seven.legacy.ui.customview.comic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.GravityInt
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ComicViewBinding
import unnamed.TaggedClickListener

class ComicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The initial null is written straight to the backing field without running this setter, so
     * construction never touches binding before it is assigned.
     */
    var buttonClickListener: OnButtonClickListener? = null
        set(value) {
            field = value
            if (value != null) {
                binding.button.setOnClickListener(TaggedClickListener(value, this, 5))
            } else {
                binding.button.setOnClickListener(null)
            }
        }

    /**
     * This line must stay above the init block, because Kotlin runs initializers in declaration
     * order and the edit-mode setters read binding.
     */
    val binding = ComicViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setButtonText(buttonText: String?) {
        // A null text hides the button but keeps its previous text, which shows again on a later
        // non-null call.
        binding.button.visibility = if (buttonText != null) View.VISIBLE else View.GONE
        if (buttonText != null) {
            binding.button.text = buttonText
        }
    }

    fun setDescriptionText(@StringRes descriptionTextRes: Int) {
        if (descriptionTextRes == ResourcesCompat.ID_NULL) {
            binding.descriptionTextView.visibility = View.GONE
        } else {
            binding.descriptionTextView.visibility = View.VISIBLE
            binding.descriptionTextView.text = context.getString(descriptionTextRes)
        }
    }

    fun setDescriptionText(descriptionText: String?) {
        binding.descriptionTextView.visibility = if (descriptionText != null) View.VISIBLE else View.GONE
        if (descriptionText != null) {
            binding.descriptionTextView.text = descriptionText
        }
    }

    fun setDescriptionTextStyle(@StyleRes descriptionTextStyle: Int) {
        if (descriptionTextStyle != 0) {
            TextViewCompat.setTextAppearance(binding.descriptionTextView, descriptionTextStyle)
        }
    }

    fun setImageRes(@DrawableRes imageRes: Int?) {
        if (imageRes == null) {
            binding.imageView.visibility = View.INVISIBLE
        } else {
            binding.imageView.visibility = View.VISIBLE
            // This line clears any padding set by setMiddlePadding, so call setMiddlePadding after
            // setImageRes.
            binding.imageView.setPadding(0, 0, 0, 0)
            // ID_NULL leaves the view visible but empty, whereas null hides it.
            if (imageRes == ResourcesCompat.ID_NULL) {
                binding.imageView.setImageDrawable(null)
            } else {
                binding.imageView.setImageResource(imageRes)
                binding.imageView.visibility = View.VISIBLE
            }
        }
    }

    fun setMiddlePadding(@Px middlePadding: Int) {
        // Only the bottom padding is set; the other three sides become zero.
        binding.imageView.setPadding(0, 0, 0, middlePadding)
    }

    fun setTextGravity(@GravityInt gravity: Int) {
        binding.titleTextView.gravity = gravity
        binding.descriptionTextView.gravity = gravity
    }

    fun setTitleText(@StringRes titleTextRes: Int) {
        // ID_NULL maps to null, which hides the title through the String overload.
        setTitleText(if (titleTextRes == ResourcesCompat.ID_NULL) null else context.getString(titleTextRes))
    }

    fun setTitleText(titleText: String?) {
        binding.titleTextView.visibility = if (titleText != null) View.VISIBLE else View.GONE
        if (titleText != null) {
            binding.titleTextView.text = titleText
        }
    }

    fun setTitleTextStyle(@StyleRes titleTextStyle: Int) {
        // A style of 0 is ignored, so the current text appearance stays.
        if (titleTextStyle != 0) {
            TextViewCompat.setTextAppearance(binding.titleTextView, titleTextStyle)
        }
    }

    init {
        if (isInEditMode) {
            setImageRes(R.drawable.friends_nointernet)
            setTitleText("Some amazing title")
            setDescriptionText("Cool description showing off this fascinating view")
            setButtonText("Action!")
        }
    }

    fun interface OnButtonClickListener {
        fun onComicViewButtonClicked(tag: Any?)
    }
}
