/*
 * Builds dialog body content in code on a vertical LinearLayout, through chained calls that each
 * append child views and return the same instance. withContent adds an image, a title and a
 * description, centered and padded 16dp on the sides. withConfirmAndCloseButton then adds a
 * confirm button and a text close action beneath them. Because every call appends, the call order
 * sets the on-screen order, and calling a method twice adds a second set of views.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils
import java.io.FileNotFoundException

open class DialogContentView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun withContent(
        @DrawableRes imageResId: Int,
        @StringRes titleResId: Int,
        @StringRes descriptionResId: Int
    ): DialogContentView {
        // A missing drawable caught here leaves the image null, so the ImageView is added empty
        // and the title and description still show.
        val image: Drawable? = try {
            ContextCompat.getDrawable(context, imageResId)
        } catch (e: FileNotFoundException) {
            null
        }
        return withContent(
            image,
            resources.getString(titleResId),
            resources.getString(descriptionResId)
        )
    }

    fun withContent(
        imageDrawable: Drawable?,
        titleText: String?,
        descriptionText: String?
    ): DialogContentView {
        //Orientation
        orientation = VERTICAL
        gravity = Gravity.CENTER

        //Outer Padding
        val padding = CommonUtils.getPxFromDp(context, 16f)
        // Only left and right padding; vertical spacing comes from the image margins and the
        // title's bottom margin.
        setPadding(padding, 0, padding, 0)

        //Image Setup
        val imageView = ImageView(context)
        imageView.setImageDrawable(imageDrawable)
        val imageMargin = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        val imageParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        imageParams.setMargins(0, imageMargin, 0, imageMargin)
        imageView.layoutParams = imageParams

        //Title TextView Setup
        val titleTextView = TextView(context)
        titleTextView.text = titleText
        // Title and description share max_text_width, so long text wraps instead of stretching
        // across a wide dialog.
        titleTextView.maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
        titleTextView.gravity = Gravity.CENTER

        val titleParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        val titleMargin = resources.getDimensionPixelSize(R.dimen.spacing_xs)

        titleParams.setMargins(0, 0, 0, titleMargin)
        titleTextView.layoutParams = titleParams

        TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline6)

        // Description TextView Setup
        val descriptionTextView = TextView(context)
        descriptionTextView.text = descriptionText
        descriptionTextView.maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
        descriptionTextView.gravity = Gravity.CENTER

        val descriptionPadding = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        descriptionTextView.setPadding(descriptionPadding, 0, descriptionPadding, 0)

        TextViewCompat.setTextAppearance(descriptionTextView, R.style.TextAppearance_Seven_Body1)

        //Add views
        addView(imageView)
        addView(titleTextView)
        addView(descriptionTextView)

        return this
    }

    fun withConfirmAndCloseButton(
        confirmText: String,
        declineText: String? = null,
        confirmClickListener: OnClickListener,
        closeListener: OnClickListener
    ): DialogContentView {

        //Confirm button setup
        val confirmButton = SevenButton(context)
        confirmButton.setButtonSizeAndMode(3, 1)
        confirmButton.text = confirmText
        confirmButton.setPadding(
            0,
            confirmButton.resources.getDimensionPixelSize(R.dimen.spacing_s),
            0,
            0
        )
        confirmButton.setOnClickListener(confirmClickListener)
        // The confirm button goes after any views already added, so withContent must be called
        // first for it to sit below the text.
        addView(confirmButton)

        //Button dismiss setup
        val closeButton = TextView(context)
        // A null declineText falls back to the close string resource; an empty string is not
        // replaced.
        closeButton.text = declineText ?: closeButton.resources.getString(R.string.close)
        closeButton.gravity = Gravity.CENTER

        val padding = closeButton.resources.getDimensionPixelSize(R.dimen.spacing_xs)
        closeButton.setPadding(0, padding, 0, padding)

        TextViewCompat.setTextAppearance(closeButton, R.style.TextAppearance_Seven_Body1_Accent)

        // Only the given listener runs on tap; nothing here removes the view or dismisses a
        // dialog.
        closeButton.setOnClickListener(closeListener)
        addView(closeButton)

        return this
    }

}
