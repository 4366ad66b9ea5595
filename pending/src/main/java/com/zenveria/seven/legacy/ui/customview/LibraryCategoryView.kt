/*
 * Builds a horizontal row with an icon inside a Material card on the left and a vertical column
 * with a title above a description on the right. The constructor creates every child view, sets
 * its layout parameters and styling, and attaches them all at the end. The icon, title and
 * description are left empty until the caller fills them through the three setters, which can run
 * in any order and be called again later.
 */
package com.zenveria.seven.legacy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils

class LibraryCategoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {


    private val iconView: ImageView

    private val titleView: TextView

    private val descriptionView: TextView

    init{

        orientation = LinearLayout.HORIZONTAL  //default

        setBackgroundResource(R.drawable.card_item_bg)

        // The card wraps only the icon, so the ripple and card styling cover the icon and not the
        // text column.
        val cardView = MaterialCardView(context)

        run {
            cardView.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        cardView.setClipToPadding(true)

        // Draws the theme's borderless selectable-item background over the icon as the card's
        // foreground.
        cardView.foreground = CommonUtils.getDrawableFromAttrRes(
            android.R.attr.selectableItemBackgroundBorderless, context)

        // Compat padding reserves room inside the card for its elevation shadow.
        cardView.setUseCompatPadding(true)

        iconView = ImageView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val contentLayout = LinearLayout(context)

        run {
            contentLayout.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                // The side margins are DP16 each, and the top and bottom margins are half of
                // Spacing.L each, so together they add one Spacing.L of vertical space around the
                // text.
                setMargins(
                    Spacing.DP16.get(context), // left
                    Spacing.L.get(context) / 2, // top
                    Spacing.DP16.get(context), // right
                    Spacing.L.get(context) / 2 // bottom
                )
            }
        }

        contentLayout.orientation = LinearLayout.VERTICAL

        titleView = TextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            val four = 4f
            // A bottom padding of 4 dp, converted to pixels, separates the title from the
            // description below it.
            setPadding(0, 0, 0, CommonUtils.getPxFromDp(context, four))
            // Capping the width at the max_text_width dimension makes long titles wrap instead of
            // pushing the row wider.
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            gravity = Gravity.CENTER_VERTICAL
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Subtitle1)
        }

        descriptionView = TextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body2_Secondary)
        }

        // The order of these calls sets the layout: the card comes first on the left, and the
        // title sits above the description.
        addView(cardView)
        addView(contentLayout)
        cardView.addView(iconView)
        contentLayout.addView(titleView)
        contentLayout.addView(descriptionView)
    }

    fun setImage(imageResId: Int) {
        // The drawable is resolved with this view's context, so theme attributes inside it use the
        // view's theme.
        iconView.setImageDrawable(ContextCompat.getDrawable(this.context, imageResId))
    }

    fun setTitle(titleTxt: String?) {
        titleView.text = titleTxt
    }

    fun setDescription(descriptionTxt: String?) {
        descriptionView.text = descriptionTxt
    }
}
