/*
 * Puts a workout card on screen with an image, a title and a description, and runs a caller's
 * action when the card is tapped. Callers must call setupView after construction to fill the views
 * and set the action. Each tap plays the shared tap sound, then runs that action.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class WorkoutMaterialCardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val cardView: MaterialCardView
    val imageView: ImageView
    val titleView: TextView
    val descriptionView: TextView

    init {
        // The layout is attached to this frame first, so the lookups below must come after it.
        inflate(context, R.layout.view_material_card_workout, this)
        cardView = findViewById(R.id.material_card_view)
        imageView = findViewById(R.id.image_view)
        titleView = findViewById(R.id.text_title)
        descriptionView = findViewById(R.id.text_description)
    }

    fun setupView(imageRes: Int, titleText: String, descriptionText: String, onClick: () -> Unit) {
        // Calling setupView again replaces the earlier listener, so only the latest onClick runs.
        cardView.setOnClickListener { view -> handleClick(onClick, view) }
        imageView.setImageResource(imageRes)
        titleView.text = titleText
        descriptionView.text = descriptionText
    }

    companion object {
        /**
         * The sound plays before onClick, so it is heard even if onClick throws.
         */
        private fun handleClick(onClick: () -> Unit, view: View) {
            SoundManager.getInstance().playTapSound()
            onClick.invoke()
        }
    }
}
