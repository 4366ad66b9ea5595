/*
 * Builds a horizontal list row entirely in code: a MaterialCardView holding an image on the left,
 * and a vertical column with a title above a description. All child views are created and attached
 * in init, so the lateinit fields are set before any setter can run. Callers fill the row through
 * setImage, setTitle and setDescription, which write straight into the child views.
 */
package com.zenveria.seven.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils

class LibraryCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var cardView: MaterialCardView
    lateinit var imageView: ImageView
    lateinit var contentLayout: LinearLayout
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.card_item_bg)

        // The card wraps only the image. Its borderless selectable foreground draws the touch
        // feedback, and useCompatPadding reserves room for the card's shadow.
        cardView = MaterialCardView(context).apply {
            // Layout parameters
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            (layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
            clipToPadding = true
            foreground = CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, context)
            useCompatPadding = true
        }
        imageView = ImageView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
        }
        // The column gets 16dp gaps on its left and right and half of Spacing.L above and below;
        // the integer division drops an odd remainder pixel.
        contentLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            (layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
            (layoutParams as LinearLayout.LayoutParams).setMargins(
                Spacing.DP16.get(context),
                Spacing.L.get(context) / 2,
                Spacing.DP16.get(context),
                Spacing.L.get(context) / 2
            )
            orientation = VERTICAL
        }
        titleView = TextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            // A 4dp bottom padding keeps a gap between the title and the description under it.
            setPadding(0, 0, 0, CommonUtils.getPxFromDp(context, 4F))
            // Capping the width makes long text wrap instead of widening the row.
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            gravity = Gravity.CENTER_VERTICAL
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Subtitle1)
        }
        descriptionView = TextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body2_Secondary)
        }
        // The order of addView sets the horizontal order: the card first, then the text column.
        addView(cardView)
        addView(contentLayout)
        // Add image View
        cardView.addView(imageView)
        // Add content view
        contentLayout.addView(titleView)
        contentLayout.addView(descriptionView)
    }

    /**
     * Null clears the text, but the description view stays in the column.
     */
    fun setDescription(descriptionTxt: String?) {
        descriptionView.text = descriptionTxt
    }

    /**
     * An unknown resource id makes ContextCompat.getDrawable throw Resources.NotFoundException.
     */
    fun setImage(@DrawableRes imageResId: Int) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, imageResId))
    }

    fun setTitle(titleTxt: String?) {
        titleView.text = titleTxt
    }

}
