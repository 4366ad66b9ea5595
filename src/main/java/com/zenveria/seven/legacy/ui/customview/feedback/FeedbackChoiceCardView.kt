/*
 * Shows a selectable choice card with an image and text. Its selected state is held in its own
 * field and shown by switching a frame background on the inner layout. The init block sets a fixed
 * elevation, corner radius and a transparent ripple.
 */
package com.zenveria.seven.legacy.ui.customview.feedback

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
    context: Context, attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    private val binding = ViewFeedbackChoiceCardBinding
        .inflate(LayoutInflater.from(context), this, true)
    private var selected = false

    init {
        cardElevation = resources.getDimensionPixelSize(R.dimen.workout_tab_card_elevation).toFloat()
        clipToPadding = true
        useCompatPadding = true
        radius = resources.getDimensionPixelSize(R.dimen.cardview_corner_radius).toFloat()
        setRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
    }

    fun forceTwoLines() {
        binding.choiceTextView.setLines(2)
    }

    override fun isSelected() = selected
    /**
     * Overrides the View selection state, and passing 0 removes the frame background when the card
     * is deselected.
     */
    override fun setSelected(selected: Boolean) {
        this.selected = selected
        binding.choiceLayout.setBackgroundResource(
            if (selected) R.drawable.choice_card_selected_frame else 0)
    }

    /**
     * A TextView reports zero lines before layout, so this returns false until the text has been
     * measured.
     */
    fun isTextOneLine() = binding.choiceTextView.lineCount == 1

    fun setImageDrawable(drawable: Drawable?) {
        binding.choiceImageView.setImageDrawable(drawable)
    }

    /**
     * Adds a line break after the first space unless the first word is Too, so "Just right"
     * becomes two lines while "Too hard" stays on one. Text without a space is unchanged.
     */
    fun setText(textIn: String) {
        val text =
            if (textIn.split(" ".toRegex())[0] != "Too")
                textIn.replaceFirst(" ".toRegex(), " \n")
            else
                textIn
        binding.choiceTextView.text = text
    }
}
