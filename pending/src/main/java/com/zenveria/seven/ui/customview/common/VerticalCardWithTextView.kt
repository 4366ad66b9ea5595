/*
 * Builds, entirely in code, a vertical column that stacks an icon, an avatar, a square Material
 * card wrapping an image, and a two-line title, in that order. Every view is created and attached
 * in init, so all fields are set before any method runs. The setImage overloads and
 * setCardBackgroundResource all hide the icon and the avatar and show the card. After any of them,
 * only the card and the title take up space. The title methods change only the text view and never
 * touch the visibility of the other views.
 */
package com.zenveria.seven.ui.customview.common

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
import com.zenveria.seven.ui.customview.profile.ProfileAwsImageView
import com.zenveria.seven.util.CommonUtils

import kotlin.jvm.JvmOverloads

class VerticalCardWithTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var cardImage: ImageView
    private var avatarView: ProfileAwsImageView
    private var icon: ImageView
    private var cardView: MaterialCardView
    private var titleView: TextView

    init {
        // A negative side margin lets the icon reach past this layout's left and right edges by
        // that amount. marginA holds the negated result of getPxFromDp for 4.
        val marginA: Int = -CommonUtils.getPxFromDp(context, 4f)
        val marginB: Int = CommonUtils.getPxFromDp(context, 5f)
        // marginC is used as both width and height for the card and for the avatar, so both are
        // square and match in size.
        val marginC: Int = CommonUtils.getPxFromDp(context, 95f)
        val padding: Int = CommonUtils.getPxFromDp(context, 16f)

        setBackgroundResource(R.drawable.card_item_bg)
        orientation = VERTICAL

        val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        params.setMargins(marginA, 0, marginA, 0)

        icon = ImageView(context).apply {
            layoutParams = params
        }

        // Both side margins come from content_shadow_side_margin, which leaves horizontal room
        // around the square card.
        val cardParams = LayoutParams(marginC, marginC).apply {
            setMargins(
                resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin),
                0,
                resources.getDimensionPixelSize(R.dimen.content_shadow_side_margin),
                0)
        }

        // The foreground is resolved through CommonUtils from the
        // selectableItemBackgroundBorderless theme attribute. useCompatPadding makes the card add
        // inner padding for its shadow, and radius and elevation come from dimension resources.
        cardView = MaterialCardView(context).apply {
            foreground = CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, context)
            clipToPadding = true
            layoutParams = cardParams
            useCompatPadding = true
            radius = resources.getDimensionPixelSize(R.dimen.workout_tab_card_radius).toFloat()
            cardElevation = resources.getDimensionPixelSize(R.dimen.workout_tab_card_elevation).toFloat()
        }

        // FrameLayout params are used because the image is a child of MaterialCardView, which is a
        // FrameLayout; MATCH_PARENT makes it fill the card.
        val cardImageParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        cardImage = ImageView(context).apply {
            layoutParams = cardImageParams
            setPadding(padding, padding, padding, padding)
            // CENTER_INSIDE shrinks a drawable that is too large to fit inside the padded area and
            // never enlarges a small one.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        val avatarParams = LayoutParams(marginC, marginC)
        avatarView = ProfileAwsImageView(context).apply {
            setDefaultImage(R.drawable.avatar_default_64)
            layoutParams = avatarParams
        }

        val titleTextParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(marginB, resources.getDimensionPixelSize(R.dimen.spacing_xs_card), marginB, 0)
        }
        titleView = TextView(context).apply {
            layoutParams = titleTextParams
            // Fixing the title at two lines gives one-line and two-line titles the same height.
            setLines(2)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body2)
        }

        // The order of the addView calls sets the top-to-bottom order. The image goes into the
        // card, not into this layout.
        addView(icon)
        addView(avatarView)
        addView(cardView)
        addView(titleView)
        cardView.addView(cardImage)
    }

    fun centerTitleHorizontally() {
        titleView.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Clearing the drawable leaves only the background resource showing, so an image from an
     * earlier setImage call does not cover it.
     */
    fun setCardBackgroundResource(@DrawableRes backgroundResource: Int) {
        icon.visibility = GONE
        avatarView.visibility = GONE
        cardView.visibility = VISIBLE
        cardImage.setBackgroundResource(backgroundResource)
        cardImage.setImageDrawable(null)
    }

    fun setImage(@DrawableRes imageResId: Int) {
        setImage(ContextCompat.getDrawable(context, imageResId))
    }

    fun setImage(drawable: Drawable?) {
        // Uses light_gray as the background behind the drawable when the caller gives no color.
        setImage(drawable, R.color.light_gray)
    }

    /**
     * A null drawable leaves only the colored background in the card.
     */
    fun setImage(imageDrawable: Drawable?, @ColorRes backgroundColorResource: Int) {
        icon.visibility = GONE
        avatarView.visibility = GONE
        cardView.visibility = VISIBLE
        cardImage.setBackgroundColor(resources.getColor(backgroundColorResource))
        cardImage.setImageDrawable(imageDrawable)
    }

    fun setTitle(@StringRes titleResId: Int) {
        titleView.setText(titleResId)
    }

    fun setTitle(titleTxt: String?) {
        // A null title clears the text, and the view still keeps its two-line height.
        titleView.text = titleTxt
    }
}
