/*
 * Builds a dialog body in code inside a vertical, centered LinearLayout: withContent adds an
 * illustration, a title and a description, and withConfirmAndCloseButton appends a confirm button
 * and a text close link. Both methods return this same view, so calls can be chained. Children are
 * added in call order, so content should come before the buttons for them to sit below it. Each
 * call adds new children, so calling a method twice duplicates them.
 */
package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.common.SevenButton
import com.zenveria.seven.util.CommonUtils
import java.io.FileNotFoundException

@StabilityInferred(parameters = 0)
open class DialogContentView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Resolves the resource ids and delegates to the drawable overload; a FileNotFoundException
     * while loading the drawable leaves the illustration empty instead of failing.
     */
    fun withContent(
        @DrawableRes imageResId: Int,
        @StringRes titleResId: Int,
        @StringRes descriptionResId: Int
    ): DialogContentView {
        return withContent(
            try {
                ContextCompat.getDrawable(context, imageResId)
            } catch (e: FileNotFoundException) {
                null
            },
            resources.getString(titleResId),
            resources.getString(descriptionResId)
        )
    }

    fun withContent(
        imageDrawable: Drawable?,
        titleText: String?,
        descriptionText: String?
    ): DialogContentView {
        // Container setup happens only here, so a view built only through
        // withConfirmAndCloseButton keeps LinearLayout's default horizontal orientation.
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // 16dp is converted to pixels and used for the left and right padding only; top and bottom
        // stay 0.
        val padding = CommonUtils.getPxFromDp(context, 16f)
        setPadding(padding, 0, padding, 0)

        val illustration = ImageView(context).apply {
            setImageDrawable(imageDrawable)
            // Shadows the outer padding and is used as equal top and bottom margins around the
            // image.
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_xs)
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, padding, 0, padding)
            setLayoutParams(layoutParams)
        }

        val title = TextView(context).apply {
            text = titleText
            // Capping the width makes long titles wrap instead of stretching across the dialog,
            // and the centered gravity centers each wrapped line.
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            gravity = Gravity.CENTER
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.spacing_xs))
            setLayoutParams(layoutParams)

            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Headline6)
        }

        val description = TextView(context).apply {
            text = descriptionText
            maxWidth = resources.getDimensionPixelSize(R.dimen.max_text_width)
            gravity = Gravity.CENTER
            setPadding(
                resources.getDimensionPixelSize(R.dimen.spacing_xs),
                0,
                resources.getDimensionPixelSize(R.dimen.spacing_xs),
                0
            )
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body1)
        }

        addView(illustration)
        addView(title)
        addView(description)

        return this
    }

    /**
     * When declineText is null, the close link shows R.string.close. Because it comes before
     * required parameters, callers must use named arguments to omit it.
     */
    fun withConfirmAndCloseButton(
        confirmText: String,
        declineText: String? = null,
        confirmClickListener: OnClickListener,
        closeListener: OnClickListener
    ): DialogContentView {
        val confirmButton: SevenButton = SevenButton(getContext()).apply {
            setButtonSizeAndMode(3, 1)
            setText(confirmText)
            setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_s), 0, 0)
            setOnClickListener(confirmClickListener)
        }
        addView(confirmButton)

        val closeButton: TextView = TextView(getContext()).apply {
            text = declineText ?: resources.getString(R.string.close)
            gravity = Gravity.CENTER
            setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.spacing_xs),
                0,
                resources.getDimensionPixelSize(R.dimen.spacing_xs)
            )
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Body1_Accent)
            // No sound or dismissal is built in here; the caller's listener decides what closing
            // does.
            setOnClickListener(closeListener)
        }
        addView(closeButton)

        return this
    }
}
