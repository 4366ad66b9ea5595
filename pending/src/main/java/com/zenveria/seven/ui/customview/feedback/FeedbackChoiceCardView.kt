/*
 * Shows one feedback option as a rounded, elevated card with an image and a label, and keeps its
 * own selected flag that toggles a highlight frame. The binding is inflated and the card styling
 * applied in init, so every setter can use the binding right after construction.
 */
package com.zenveria.seven.ui.customview.feedback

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
    context: Context, attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs) {
    private var selected = false
    private val binding: ViewFeedbackChoiceCardBinding

    fun forceTwoLines(){
        binding.choiceTextView.apply {
            lines = 2
        }
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.choiceImageView.setImageDrawable(drawable)
    }

    // Breaks the line after the first word, unless the text starts with "Too"
    fun setText(text: String) {
            // For "Very easy" the first space becomes " \n", giving "Very " over "easy"; text with
            // no space is left as it is.
            val firstWord = text.split(" ".toRegex()).toTypedArray()[0]
            binding.choiceTextView.text =
                if (firstWord != "Too") text.replaceFirst(" ".toRegex(), " \n") else text
    }

    override fun isSelected(): Boolean = selected

    /**
     * Keeps the flag in its own field rather than the View's, and background resource 0 removes
     * the frame, so an unselected card has no background drawable.
     */
    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
        binding.choiceLayout.setBackgroundResource(if (isSelected) R.drawable.choice_card_selected_frame else 0)
    }

    fun isTextOneLine(): Boolean {
        return binding.choiceTextView.lineCount == 1
    }

    init {
        binding = ViewFeedbackChoiceCardBinding.inflate(LayoutInflater.from(context), this, true)
        cardElevation = resources.getDimensionPixelSize(R.dimen.workout_tab_card_elevation)
            .toFloat()
        isClipToPadding = true
        useCompatPadding = true
        radius = resources.getDimensionPixelSize(R.dimen.cardview_corner_radius).toFloat()
        rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
    }
}
