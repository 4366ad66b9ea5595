/*
 * A selectable answer card with an icon and a label. The init block inflates the binding into this
 * card and sets elevation, compat padding, corner radius and a transparent ripple, so a tap shows
 * no ripple. Selection is kept in its own flag and shown by swapping the choice layout's
 * background frame. The line helpers let callers check how the label wrapped and fix it at two
 * lines.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewFeedbackChoiceCardBinding

class FeedbackChoiceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs) {
    lateinit var binding: ViewFeedbackChoiceCardBinding
    private var selected = false

    init {
        binding = ViewFeedbackChoiceCardBinding.inflate(LayoutInflater.from(context), this, true)

        cardElevation =
            (resources.getDimensionPixelSize(R.dimen.workout_tab_card_elevation).toFloat())
        clipToPadding = true
        useCompatPadding = true
        radius = (resources.getDimensionPixelSize(R.dimen.cardview_corner_radius).toFloat())
        this.rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    fun isTextOneLine(): Boolean {
        // Reads the laid-out line count, so the result means something only after the label has
        // been measured, because TextView reports zero lines before layout.
        return binding.choiceTextView.lineCount == 1
    }

    fun forceTwoLines() {
        binding.choiceTextView.setLines(2)
    }

    fun setText(text: String) {
        //keep "Too light" and "Too intense" on one line,
        //other choices break after the first word
        val firstWord = text.split(" ".toRegex())
            .toTypedArray()[0]

        val updatedChoiceString = if (firstWord == "Too") {
            text
        } else {
            // Breaks after the first word: "Just right" becomes "Just \nright". A one-word label
            // has no space and stays as it is.
            text.replaceFirst(" ".toRegex(), " \n")
        }

        binding.choiceTextView.text = updatedChoiceString
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.choiceImageView.setImageDrawable(drawable)
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
        // Resource 0 clears the background, which removes the selected frame.
        binding.choiceLayout.setBackgroundResource(
            if (isSelected) R.drawable.choice_card_selected_frame else 0
        )
    }

}
