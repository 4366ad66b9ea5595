/*
 * Shows a settings row with a tinted icon, a title, a progress spinner and an optional switch.
 * setupView sets the look and the row click. The switch's checked state and listener are set
 * separately through the small accessor methods. showProgressSpinner can later swap the icon for
 * the spinner while work is running.
 */
package com.zenveria.seven.legacy.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.materialswitch.MaterialSwitch
import com.zenveria.seven.R

class SettingsClickableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val layoutRoot: View
    private val icon: ImageView
    private val titleText: TextView
    private val progressSpinner: ProgressBar
    internal val switchItem: MaterialSwitch
    fun isSwitchChecked() = this.switchItem.isChecked
    /**
     * Replaces any earlier checked-change listener on the switch. setupView never sets one.
     */
    fun setOnSwitchChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        switchItem.setOnCheckedChangeListener(listener)
    }
    fun setSwitchChecked(isChecked: Boolean) {
        switchItem.isChecked = isChecked
    }
    fun setSwitchVisibility(visibility: Boolean) {
        switchItem.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    init {
        inflate(context, R.layout.settings_item, this)
        layoutRoot = findViewById(R.id.layout)
        icon = findViewById(R.id.icon)
        titleText = findViewById(R.id.title_text)
        progressSpinner = findViewById(R.id.progress_spinner)
        switchItem = findViewById(R.id.switchItem)
    }

    fun setupView(
        @DrawableRes
        iconResId: Int,
        text: String,
        hasSwitch: Boolean = false,
        itemClickListener: ItemClickListener,
    ) {
        // Inside this lambda, this is the whole item view, not layoutRoot. Listeners can therefore
        // call methods such as showProgressSpinner on the view they receive.
        layoutRoot.setOnClickListener { itemClickListener.onSettingsItemClick(this) }
        with(icon) {
            setImageResource(iconResId)
            setColorFilter(ContextCompat.getColor(context, R.color.accent))
        }
        titleText.text = text
        // This hides the spinner but leaves the icon's visibility unchanged. An icon hidden by
        // showProgressSpinner(true) stays hidden.
        progressSpinner.visibility = View.GONE
        switchItem.visibility = if (hasSwitch) View.VISIBLE else View.GONE
    }

    fun showProgressSpinner(show: Boolean, text: String) {
        progressSpinner.visibility = if (show) View.VISIBLE else View.GONE
        icon.visibility = if (show) View.GONE else View.VISIBLE
        titleText.text = text
    }

    fun interface ItemClickListener {
        fun onSettingsItemClick(view: View)
    }
}
