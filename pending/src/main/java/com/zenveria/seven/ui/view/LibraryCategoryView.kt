/*
 * Builds in code a horizontal row for a library category: a clickable card holding an image on the
 * left, and a vertical column with a title above a description on the right. The init block
 * creates and configures each child, then wires the hierarchy, and the three setters only write
 * into those children afterwards. The public view fields are set once here, so assigning a new
 * view to one of them makes the setters write to a view that is not in the hierarchy.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils

@StabilityInferred(parameters = 0)
class LibraryCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var cardView: MaterialCardView
    var imageView: ImageView
    var textContainer: LinearLayout
    var titleView: TextView
    var descriptionView: TextView

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.card_item_bg)

        // Material card view
        cardView = MaterialCardView(context)
        val cardViewLp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cardViewLp.apply {
            // Centres the card within the height of the row.
            gravity = Gravity.CENTER
        }
        cardView.apply {
            layoutParams = cardViewLp
            this.setClipToPadding(true)
            // A borderless selectable background, drawn as the foreground, gives the card touch
            // feedback over the image.
            foreground =
                CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, context)
            // Compat padding reserves room for the card shadow inside its bounds.
            useCompatPadding = true
        }

        // Image view
        imageView = ImageView(context)
        imageView.apply {
            layoutParams =
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        // Text container
        textContainer = LinearLayout(context)
        textContainer.apply {
            val lp = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                // Horizontal margins come from Spacing.DP16, and the vertical ones are half of
                // Spacing.L using integer division, so an L of 25 px gives 12 px at top and
                // bottom.
                setMargins(
                    Spacing.DP16.get(context),
                    Spacing.L.get(context) / 2,
                    Spacing.DP16.get(context),
                    Spacing.L.get(context) / 2
                )
            }
            layoutParams = lp

            orientation = VERTICAL
        }
        // Title
        titleView = TextView(context)
        titleView.apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A bottom padding of 4, converted by CommonUtils.getPxFromDp, separates the title
            // from the description.
            setPadding(0, 0, 0, CommonUtils.getPxFromDp(context, 4f))
            // Both text views cap their width at max_text_width so long text wraps instead of
            // running past the row.
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            gravity = Gravity.CENTER_VERTICAL
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Subtitle1)
        }
        // Description
        descriptionView = TextView(context)
        descriptionView.apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body2_Secondary)
        }

        // Children are added only after they are configured, and the order of these two calls puts
        // the card before the text column in the horizontal row.
        addView(cardView)
        addView(textContainer)
        cardView.addView(imageView)
        textContainer.addView(titleView)
        textContainer.addView(descriptionView)
    }

    fun setTitle(titleTxt: String?) {
        titleView.text = titleTxt
    }

    fun setDescription(descriptionTxt: String?) {
        descriptionView.text = descriptionTxt
    }

    fun setImage(@DrawableRes imageResId: Int) {
        // ContextCompat.getDrawable loads the resource, so an id that is not a drawable throws
        // Resources.NotFoundException.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, imageResId))
    }
}
