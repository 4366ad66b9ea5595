/*
 * Builds a settings row from the settings_item layout with an icon, a title, a progress spinner
 * and a switch, all looked up once in init and held in fields. Callers fill the row with
 * setupView, then may set the switch, swap the icon for the spinner with showProgressSpinner, or
 * show or hide the switch. The row click reads the switch's visibility at click time, so those
 * later calls decide whether row taps reach the ItemClickListener.
 */
package com.zenveria.seven.ui.customview.settings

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
import com.zenveria.seven.SoundManager

class SettingsClickableItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val rootLayout: View
    private val iconView: ImageView
    private val titleView: TextView
    private val progressSpinner: ProgressBar
    private val switchView: MaterialSwitch

    init {
        inflate(context, R.layout.settings_item, this)
        rootLayout = findViewById(R.id.layout)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title_text)
        progressSpinner = findViewById(R.id.progress_spinner)
        switchView = findViewById(R.id.switchItem)
    }

    fun isSwitchChecked() = switchView.isChecked

    /**
     * Replaces any earlier listener, which fires when setSwitchChecked changes the state as well
     * as on user taps.
     */
    fun setOnSwitchChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        switchView.setOnCheckedChangeListener(listener)
    }

    fun setSwitchChecked(isChecked: Boolean) {
        switchView.isChecked = isChecked
    }

    /**
     * True shows the switch and false removes it from layout, which also turns row clicks on or
     * off in setupView's listener.
     */
    fun setSwitchVisibility(visibility: Boolean) {
        switchView.visibility = if (visibility) VISIBLE else GONE
    }

    fun setupView(
        @DrawableRes iconResId: Int,
        text: String,
        hasSwitch: Boolean = false,
        itemClickListener: ItemClickListener
    ) {
        // On a row tap with no visible switch, the tap sound plays first and the listener then
        // receives the clicked rootLayout view.
        rootLayout.setOnClickListener {
            // Row clicks are ignored while the switch is shown
            if (switchView.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            SoundManager.getInstance().playTapSound()
            itemClickListener.onSettingsItemClick(it)
        }

        iconView.setImageResource(iconResId)
        // Tints every icon with the accent color, whatever the drawable's own colors.
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.accent))

        titleView.text = text

        progressSpinner.visibility = View.GONE
        switchView.visibility = if (hasSwitch) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the icon for the spinner: true shows the spinner and hides the icon, false does the
     * reverse, and the title is replaced in both cases.
     */
    fun showProgressSpinner(show: Boolean, text: String) {
        progressSpinner.visibility = if (show) View.VISIBLE else View.GONE
        iconView.visibility = if (show) View.GONE else View.VISIBLE
        titleView.text = text
    }

    interface ItemClickListener {
        fun onSettingsItemClick(view: View)
    }
}
