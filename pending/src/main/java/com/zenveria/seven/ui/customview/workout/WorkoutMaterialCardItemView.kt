/*
 * A card list item that inflates its own layout into itself and binds an image, a title, a
 * description and a click action through setupView. The child views are looked up in property
 * initializers. Kotlin runs these in declaration order, after the init block has inflated the
 * layout, so the inflate must stay above them or the lookups find no views.
 */
package com.zenveria.seven.ui.customview.workout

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
): FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_material_card_workout, this)
    }

    private val cardView: MaterialCardView = findViewById(R.id.material_card_view)
    private val imageView: ImageView = findViewById(R.id.image_view)
    private val titleView: TextView = findViewById(R.id.text_title)
    private val descriptionView: TextView = findViewById(R.id.text_description)

    fun setupView(
        imageRes: Int,
        titleText: String,
        descriptionText: String,
        onClick: () -> Unit
    ) {
        // Each tap plays the tap sound before running onClick. Calling setupView again replaces
        // this listener.
        cardView.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onClick()
        }
        imageView.setImageResource(imageRes)
        titleView.text = titleText
        descriptionView.text = descriptionText
    }
}
