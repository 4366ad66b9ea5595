/*
 * Builds, entirely in code, a vertical card with an image area above a two-line title. Three image
 * slots are stacked in order: a plain image, a profile avatar and a material card holding an inner
 * image. The title sits below them. Init hides none of the slots. Each image setter hides the
 * plain and avatar slots and shows the card, so after any setter only the card's inner image is
 * visible. Title text and title alignment are set independently of the image.
 */
package com.zenveria.seven.legacy.ui.customview.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView
import com.zenveria.seven.util.CommonUtils

class VerticalCardWithTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val plainImage: ImageView
    private val cardImage: ImageView
    private val avatarImage: ProfileAwsImageView
    private val titleText: TextView
    private val cardView: MaterialCardView

    init {
        // The margin is negative, so the plain image is pulled 4dp outward past this layout's left
        // and right content edges.
        val navigationDrawableWidthMargin = -CommonUtils.getPxFromDp(context, 4f)
        val titleTextSideMargin = CommonUtils.getPxFromDp(context, 5f)

        // A 95dp square shared by the card and the avatar, so both image styles occupy the same
        // footprint.
        val imageSize = CommonUtils.getPxFromDp(context, 95f)
        // With CENTER_INSIDE, this inset leaves the drawable at most a 63dp square (95 − 2×16),
        // before the card's own compat padding shrinks it further.
        val categoryIconImagePadding = CommonUtils.getPxFromDp(context, 16f)

        setBackgroundResource(R.drawable.card_item_bg)
        orientation = VERTICAL

        val plainImageLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        plainImageLayoutParams.setMargins(navigationDrawableWidthMargin, 0, navigationDrawableWidthMargin, 0)

        plainImage = ImageView(context).apply {
            layoutParams = plainImageLayoutParams
        }
        val imageViewLayoutParams = LayoutParams(imageSize, imageSize).apply {
            setMargins(resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin), 0, resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin), 0)
        }
        cardView = MaterialCardView(context).apply {
            foreground = CommonUtils.getDrawableFromAttrRes(android.R.attr.selectableItemBackgroundBorderless, context)
            clipToPadding = true
            layoutParams = imageViewLayoutParams
            // Compat padding reserves room for the shadow inside the fixed 95dp bounds, so the
            // visible card is smaller than imageSize.
            useCompatPadding = true
            radius = resources.getDimensionPixelSize(R.dimen.workout_tab_card_radius).toFloat()
            cardElevation = resources.getDimensionPixelSize(R.dimen.workout_tab_card_elevation).toFloat()
        }

        // These are FrameLayout params because cardImage becomes a child of the MaterialCardView,
        // which is a FrameLayout, rather than a child of this LinearLayout.
        val categoryIconLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        cardImage = ImageView(context).apply {
            layoutParams = categoryIconLayoutParams
            setPadding(categoryIconImagePadding, categoryIconImagePadding, categoryIconImagePadding, categoryIconImagePadding)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        val imageLayoutParams = LayoutParams(imageSize, imageSize)
        avatarImage = ProfileAwsImageView(context).apply {
            setDefaultImage(R.drawable.profile_empty_avatar)
            layoutParams = imageLayoutParams
        }


        val titleTextLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(titleTextSideMargin, resources.getDimensionPixelSize(R.dimen.spacing_xs_card), titleTextSideMargin, 0)
        }
        titleText = TextView(context).apply {
            layoutParams = titleTextLayoutParams
            // A fixed two-line height keeps cards the same height whether a title is short or
            // wraps.
            setLines(2)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body2)
        }

        // The addView order sets the top-to-bottom order of the slots; cardImage goes inside the
        // card rather than into this layout.
        addView(plainImage)
        addView(avatarImage)
        addView(cardView)
        addView(titleText)
        cardView.addView(cardImage)
    }

    /**
     * Shows the card with only a background resource; clearing the drawable stops an image from an
     * earlier setImage call from being drawn over it.
     */
    fun setCardBackgroundResource(backgroundResource: Int) {
        plainImage.visibility = GONE
        avatarImage.visibility = GONE
        cardView.visibility = VISIBLE
        cardImage.setBackgroundResource(backgroundResource)
        cardImage.setImageDrawable(null)
    }


    fun centerTitleHorizontally() {
        titleText.gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setImage(@DrawableRes imageResId: Int) {
        setImage(ContextCompat.getDrawable(context, imageResId))
    }

    /**
     * Defaults the area behind the drawable to light_gray.
     */
    fun setImage(drawable: Drawable?) {
        setImage(drawable, R.color.light_gray)
    }

    /**
     * The colour is resolved from its resource id and painted as the image view's background, so
     * transparent parts of the drawable show it; a null drawable leaves only the colour.
     */
    fun setImage(imageDrawable: Drawable?, @ColorRes backgroundColorResource : Int) {
        plainImage.visibility = GONE
        avatarImage.visibility = GONE
        cardView.visibility = VISIBLE
        val color = resources.getColor(backgroundColorResource)
        cardImage.setBackgroundColor(color)
        cardImage.setImageDrawable(imageDrawable)
    }

    fun setTitle(@StringRes titleResId: Int) {
        titleText.setText(titleResId)
    }

    fun setTitle(titleTxt: String) {
        titleText.text = titleTxt
    }

}
