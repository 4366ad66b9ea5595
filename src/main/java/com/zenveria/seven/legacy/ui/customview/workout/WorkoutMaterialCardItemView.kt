/*
 * A FrameLayout that inflates a material card layout and binds an image resource, a title, a
 * description and a click callback to it through setupView. The child views are looked up once in
 * init, so setupView can be called again to rebind the same card with new content.
 */
package com.zenveria.seven.legacy.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R

class WorkoutMaterialCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val card: MaterialCardView
    private val imageView: ImageView
    private val titleView: TextView
    private val descriptionView: TextView

    init {
        inflate(context, R.layout.view_material_card_workout, this)
        card = findViewById(R.id.material_card_view)
        imageView = findViewById(R.id.image_view)
        titleView = findViewById(R.id.text_title)
        descriptionView = findViewById(R.id.text_description)
    }

    fun setupView(
        imageRes: Int,
        titleText: String,
        descriptionText: String,
        onClick: () -> Unit
    ) {
        // The listener is set on the inner card, so only taps on the card call onClick, and each
        // setupView call replaces the previous listener.
        card.setOnClickListener { onClick() }
        imageView.setImageResource(imageRes)
        titleView.text = titleText
        descriptionView.text = descriptionText
    }
}
