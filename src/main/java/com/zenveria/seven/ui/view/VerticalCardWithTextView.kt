/*
 * Vertical tile built entirely in code: a top image, a profile avatar, a square rounded card
 * holding an image, and a two-line title, stacked in that order. The init block converts dp sizes
 * to pixels, creates each child with its layout params and adds it. The image sits inside the card
 * rather than directly in the tile. The setImage and setCardBackgroundResource calls switch the
 * tile to card mode by hiding the top image and avatar and showing the card, while the title
 * setters work on their own.
 */
package com.zenveria.seven.ui.view


import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView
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
import com.zenveria.seven.util.CommonUtils

class VerticalCardWithTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var topImageView: ImageView
    private lateinit var profileImageView: ProfileAwsImageView
    private lateinit var cardView: MaterialCardView
    private lateinit var cardImageView: ImageView
    private lateinit var titleView: TextView

    init {
        // The margin is negative, so the top image extends 4dp past the tile on each side.
        val horizontalMargin = -CommonUtils.getPxFromDp(context, 4f)
        val padding = CommonUtils.getPxFromDp(context, 5f)
        // The card and the avatar share a 95dp square, so either one fills the same slot.
        val cardDimension = CommonUtils.getPxFromDp(context, 95f)
        val imagePadding = CommonUtils.getPxFromDp(context, 16f)


        setBackgroundResource(R.drawable.card_item_bg)
        orientation = VERTICAL
        val buttonImageParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(horizontalMargin, 0, horizontalMargin, 0)
        }

        topImageView = ImageView(context).apply {
            layoutParams = buttonImageParams
        }

        val materialCardParams = LayoutParams(cardDimension, cardDimension).apply {
            setMargins(
                resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin),
                0,
                resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin),
                0,
            )
        }
        cardView = MaterialCardView(context).apply {
            // Using the borderless selectable background as the foreground gives the card touch
            // feedback drawn over the image.
            foreground = CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, context)
            clipToPadding = true
            layoutParams = materialCardParams
            // Compat padding reserves room for the elevation shadow inside the card's 95dp bounds.
            useCompatPadding = true
            radius = resources.getDimensionPixelSize(R.dimen.workout_tab_card_radius).toFloat()
            cardElevation = resources.getDimensionPixelSize(R.dimen.workout_tab_card_elevation).toFloat()
        }

        val workoutTabImageParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        cardImageView = ImageView(context).apply {
            layoutParams = workoutTabImageParams
            // With 16dp padding on every side and CENTER_INSIDE, the picture stays within the
            // inner area and is never enlarged, while the background colour still fills the whole
            // card.
            setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        val profileImageViewParams = LayoutParams(cardDimension, cardDimension)
        profileImageView = ProfileAwsImageView(context).apply {
            setDefaultImage(R.drawable.avatar_default_64)
            layoutParams = profileImageViewParams
        }

        val tabTextParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(padding, resources.getDimensionPixelSize(R.dimen.spacing_xs_card), padding, 0)
        }

        titleView = TextView(context).apply {
            layoutParams = tabTextParams
            // The title is always two lines tall, so tiles line up even when a title fits on one
            // line.
            setLines(2)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body2)
        }

        // The order of addView calls sets the top-to-bottom order of the children.
        addView(topImageView)
        addView(profileImageView)
        addView(cardView)
        addView(titleView)

        cardView.addView(cardImageView)
    }

    fun setImage(@DrawableRes imageResId: Int) {
        // The resource id is turned into a drawable here and then goes through the light_gray
        // default below.
        setImage(ContextCompat.getDrawable(context, imageResId))
    }

    fun setImage(imageDrawable: Drawable?) {
        setImage(imageDrawable, R.color.light_gray) //convenience method takes light_gray color so callers don't always have to input background res
    }

    fun setImage(imageDrawable: Drawable?, @ColorRes backgroundColorResource: Int) {
        // Hiding the top image and the avatar leaves only the card and the title in the column.
        topImageView.visibility = GONE
        profileImageView.visibility = GONE

        cardView.visibility = VISIBLE
        cardImageView.setBackgroundColor(resources.getColor(backgroundColorResource))
        cardImageView.setImageDrawable(imageDrawable)
    }

    fun setCardBackgroundResource(@DrawableRes backgroundResource: Int) {
        topImageView.visibility = GONE
        profileImageView.visibility = GONE
        cardView.visibility = VISIBLE

        cardImageView.setBackgroundResource(backgroundResource)
        // The drawable is cleared so only the background resource shows in the card.
        cardImageView.setImageDrawable(null)
    }

    fun setTitle(@StringRes titleResId: Int) {
        titleView.setText(titleResId)
    }

    fun setTitle(titleTxt: String?) {
        titleView.text = titleTxt
    }

    fun centerTitleHorizontally() {
        titleView.gravity = Gravity.CENTER_HORIZONTAL
    }
}
