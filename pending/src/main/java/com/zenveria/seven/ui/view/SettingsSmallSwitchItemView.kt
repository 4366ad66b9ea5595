package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class SettingsSmallSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    interface SwitchChangeListener {
        fun onSettingsSwitchChange(switchState: Boolean)
    }

    private val layout: View
    private val title: TextView
    private val switch: SwitchMaterial

    init {
        inflate(context, R.layout.settings_small_item_with_switch, this)

        layout = findViewById(R.id.layout)
        title = findViewById(R.id.title_text)
        switch = findViewById(R.id.switch_material)
    }

    /**
     * Configures the views of the SettingsSmallSwitchItemView with the provided title and switch state.
     *
     * @param text Resource ID of the string to be displayed as the title.
     * @param isChecked The initial state of the switch (checked or unchecked).
     * @param switchChangeListener Listener to notify the client of any switch state changes.
     *
     * @throws Resources.NotFoundException if the resource ID is invalid.
     */
    fun setupView(@StringRes text: Int, isChecked: Boolean, switchChangeListener: SwitchChangeListener) {
        layout.setOnClickListener {
            // Tapping the row clicks the switch itself, so it toggles, plays the tap sound and
            // notifies the listener just like a direct tap.
            switch.performClick()
        }

        this.title.setText(text)

        // The checked-change listener is attached only after this, so the first setupView call
        // does not report the initial state.
        switch.isChecked = isChecked
        // The sound is tied to clicks, so changing isChecked from code plays none.
        switch.setOnClickListener {
            SoundManager.getInstance().playTapSound()
        }
        switch.setOnCheckedChangeListener { _, b ->
            switchChangeListener.onSettingsSwitchChange(b)
        }
    }

}
