/*
 * Builds one settings row with an icon, a title, a progress spinner and an optional switch.
 * Callers run setupView once to fill the row and wire its click. The helpers below then read and
 * drive the switch, or swap the icon for the spinner while work runs. Whether a row click reaches
 * the listener depends on the switch's visibility at the moment of the click.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

/**
 * Clickable item view displaying icon, text, and optional switch
 */
class SettingsClickableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val layout: View
    private val icon: ImageView
    private val titleText: TextView
    private val progressSpinner: ProgressBar
    private val switchItem: SwitchCompat


    init {
        inflate(context, R.layout.settings_item, this)
        layout = findViewById(R.id.layout)
        icon = findViewById(R.id.icon)
        titleText = findViewById(R.id.title_text)
        progressSpinner = findViewById(R.id.progress_spinner)
        switchItem = findViewById(R.id.switchItem)
    }

    /**
     * Reads the switch's current state even when the switch is hidden.
     */
    fun isSwitchChecked() = switchItem.isChecked

    /**
     * Replaces any listener set earlier. The switch holds one listener at a time.
     */
    fun setOnSwitchChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        switchItem.setOnCheckedChangeListener(listener)
    }

    /**
     * Changing the state here triggers the listener set above, just as a user toggle would.
     */
    fun setSwitchChecked(isChecked: Boolean) {
        switchItem.isChecked = isChecked
    }

    /**
     * Also decides whether row clicks reach the item listener, since the click handler checks
     * visibility on each click.
     */
    fun setSwitchVisibility(visibility: Boolean) {
        switchItem.isVisible = visibility
    }


    /**
     * Set up a clickable item view. The item can optionally display a switch.
     */
    fun setupView(
        @DrawableRes iconResId: Int,
        text: String,
        hasSwitch: Boolean = false,
        itemClickListener: ItemClickListener
    ) {
        // Visibility is read when the click happens, so a later setSwitchVisibility call changes
        // whether clicks go through.
        layout.setOnClickListener {
            // Rows showing a switch ignore clicks on the row itself
            if (!switchItem.isVisible) {
                SoundManager.getInstance().playTapSound()
                itemClickListener.onSettingsItemClick(it)
            }
        }
        icon.setImageResource(iconResId)
        titleText.text = text
        // Hides any spinner left from earlier use and sets the switch visibility from hasSwitch.
        progressSpinner.isVisible = false
        switchItem.isVisible = hasSwitch
    }

    /**
     * Showing the spinner hides the icon, and hiding it shows the icon again. The title is
     * replaced in both cases, so callers pass the text to show.
     */
    fun showProgressSpinner(show: Boolean, text: String) {
        progressSpinner.isVisible = show
        icon.isVisible = !show
        titleText.text = text
    }



    /**
     * Gets the clicked row view, so one listener can serve many rows.
     */
    interface ItemClickListener {
        fun onSettingsItemClick(view: View)
    }

}
