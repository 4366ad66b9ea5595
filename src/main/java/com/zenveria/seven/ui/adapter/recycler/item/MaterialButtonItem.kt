/*
 * Builds a configurable material-button row whose settings come from chained with-methods and are
 * applied to the inflated button on each bind. Each setter mutates this same instance and returns
 * it, so all settings should be made before the item is bound. The class is open so
 * MaterialTextButtonItem can swap the layout and reuse this binding.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.util.CommonUtils

open class MaterialButtonItem : AdapterItem<View>() {

    private var enabled: Boolean = true

    private var text: String = ""
    private var marginTop: Int = 0
    private var marginBottom: Int = 0
    private var sidePadding: Int? = null
    private var fullWidth: Boolean = false
    private var gravity: Int = Gravity.CENTER_HORIZONTAL
    @DrawableRes private var drawableRes: Int? = null

    /**
     * Only text, the top and bottom margins and the enabled flag decide equality; side padding,
     * width, gravity and icon do not, so items differing only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MaterialButtonItem
        if (text != other.text) return false
        if (marginTop != other.marginTop) return false
        if (marginBottom != other.marginBottom) return false
        if (enabled != other.enabled) return false
        return true
    }

    /**
     * Combines the same four fields as equals using the 31-multiplier pattern, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + marginTop
        result = 31 * result + marginBottom
        result = 31 * result + enabled.hashCode()
        return result
    }

    fun withText(text: String): MaterialButtonItem {
        this.text = text

        return this
    }

    @Suppress("unused")
    fun withMarginTop(marginTop: Int): MaterialButtonItem {
        this.marginTop = marginTop

        return this
    }

    fun withMarginBottom(marginBottom: Int): MaterialButtonItem {
        this.marginBottom = marginBottom

        return this
    }

    @Suppress("unused")
    fun setEnabled(enabled: Boolean): MaterialButtonItem {
        this.enabled = enabled

        return this
    }

    /**
     * Overridden only to narrow the return type, so this call fits in the same chain as the other
     * setters.
     */
    override fun withClickListener(clickListener: View.OnClickListener?): MaterialButtonItem {
        super.withClickListener(clickListener)

        return this
    }

    @Suppress("UNUSED")
    fun withDrawableRes(@DrawableRes icon: Int?) : MaterialButtonItem {
        this.drawableRes = icon

        return this
    }

    fun withFullWidth(): MaterialButtonItem {
        this.fullWidth = true

        return this
    }

    fun withSidePadding(sidePadding: Int): MaterialButtonItem {
        this.sidePadding = sidePadding

        return this
    }

    fun withGravity(gravity: Int): MaterialButtonItem {
        this.gravity = gravity

        return this
    }

    override fun getNewView(parent: ViewGroup): View {

        // Inflates with a null parent, so the root gets no layout params from the list here; its
        // margins are applied later through withMargins in onViewBound.
        return View.inflate(parent.context, R.layout.list_item_material_button, null)
    }

    override fun onViewBound(view: View) {
        view.findViewById<MaterialButton>(R.id.materialButton).let {
            it.text = text

            // Side padding replaces left and right padding and sets top and bottom to zero; when
            // it is unset, the layout's own padding stays.
            sidePadding?.let { sp ->
                it.setPadding(sp, 0, sp, 0)
            }

            // Assigned on every bind, so a null drawableRes clears any icon the button already
            // had.
            it.icon = drawableRes?.let { res ->
                ContextCompat.getDrawable(view.context, res)
            }

            it.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START

            // Height is fixed at 88dp converted to pixels; width matches the parent only after
            // withFullWidth and otherwise wraps the content, and gravity defaults to
            // centre-horizontal unless withGravity changed it.
            val layoutParams = FrameLayout.LayoutParams(
                if (fullWidth) FrameLayout.LayoutParams.MATCH_PARENT else
                FrameLayout.LayoutParams.WRAP_CONTENT,
                CommonUtils.getPxFromDp(view.context, 88f)
            )
            layoutParams.gravity = gravity
            it.layoutParams = layoutParams

            it.setOnClickListener(clickListener)

            it.isEnabled = enabled
        }
        // Both horizontal margins are the sum of two dimension resources, while top and bottom use
        // the values set through the with-methods, which are 0 by default.
        val padding = view.context.resources.getDimensionPixelSize(R.dimen.spacing_s) + view.context.resources.getDimensionPixelSize(R.dimen.basic_padding_horizontal)

        withMargins(padding, marginTop, padding, marginBottom)
    }
}
