package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.util.ext.setGone

/**
 * Settings row with an optional icon, a title from a string resource and a switch whose changes
 * are reported with a caller-given tag.
 */
class SettingsSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    interface SwitchChangeListener {
        fun onSettingsSwitchChange(tag: String, switchState: Boolean)
    }

    private val layout: View
    private val icon: ImageView
    private val title: TextView
    private val switch: SwitchMaterial

    init {
        inflate(context, R.layout.settings_item_with_switch, this)

        layout = findViewById(R.id.layout)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title_text)
        switch = findViewById(R.id.switch_material)
    }

    /**
     * Configures the views of the SettingsSwitchItemView with the provided icon, title, and switch state.
     * The icon parameter is optional and defaults to 0.
     *
     * @param iconResId Optional resource ID of the icon to be displayed. If set to 0, the icon will not be visible.
     * @param text Resource ID of the string to be displayed.
     * @param isChecked The initial state of the switch (checked or unchecked).
     * @param tag Tag passed back to the listener on switch state changes.
     * @param switchChangeListener Listener to notify the client of any switch state changes.
     *
     * @throws Resources.NotFoundException if the text resource ID is invalid.
     */
    fun setupView(
        @DrawableRes iconResId: Int = 0, @StringRes text: Int, isChecked: Boolean,
        tag: String, switchChangeListener: SwitchChangeListener
    ) {
        // Tapping the row clicks the switch, so row and switch taps both toggle, play the tap
        // sound and notify the listener.
        layout.setOnClickListener {
            switch.performClick()
        }

        icon.setImageResource(iconResId)
        // 0 means no icon. The image is cleared and the view is gone.
        icon.setGone(iconResId == 0)

        this.title.setText(text)

        // Replace any previous listener so setting the initial state does not notify it
        switch.setOnCheckedChangeListener { _, _ -> }
        switch.isChecked = isChecked
        switch.setOnClickListener {
            SoundManager.getInstance().playTapSound()
        }
        // This listener is attached last, so the initial state set above is not reported. The tag
        // lets one listener tell several rows apart.
        switch.setOnCheckedChangeListener { _, b ->
            switchChangeListener.onSettingsSwitchChange(tag, b)
        }
    }
}
