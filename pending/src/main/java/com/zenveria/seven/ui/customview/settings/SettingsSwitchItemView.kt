/*
 * Builds a settings row with an optional icon, a title from a string resource and a switch,
 * inflated from settings_item_with_switch. setupView sets the starting state silently, then
 * reports each later change together with the caller's tag. One SwitchChangeListener can therefore
 * serve many rows and tell them apart.
 */
package com.zenveria.seven.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.materialswitch.MaterialSwitch
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.util.ext.setGone

class SettingsSwitchItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val rootLayout: View
    private val iconView: ImageView
    private val titleView: TextView
    private val switchView: MaterialSwitch

    init {
        inflate(context, R.layout.settings_item_with_switch, this)
        rootLayout = findViewById(R.id.layout)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title_text)
        switchView = findViewById(R.id.switch_material)
    }

    fun setupView(
        @DrawableRes
        iconResId: Int = 0,
        @StringRes
        text: Int,
        isChecked: Boolean,
        tag: String,
        switchChangeListener: SwitchChangeListener
    ) {
        // Clicking the row toggles the switch
        rootLayout.setOnClickListener {
            switchView.performClick()
        }

        iconView.setImageResource(iconResId)
        // The default iconResId of 0 means no icon, so setGone gets true only for 0.
        iconView.setGone(iconResId == 0)

        titleView.setText(text)
        // Swap in a no-op listener so setting the initial state does not notify the previous one
        switchView.setOnCheckedChangeListener { _, _ -> }
        switchView.isChecked = isChecked
        // Plays the tap sound for direct taps and for row taps, since the row's listener goes
        // through performClick.
        switchView.setOnClickListener {
            SoundManager.getInstance().playTapSound()
        }
        // This listener is installed only after the starting state is set, so only later toggles
        // report. For example, with tag "x", switching on calls onSettingsSwitchChange("x", true).
        switchView.setOnCheckedChangeListener { _, isChecked ->
            switchChangeListener.onSettingsSwitchChange(tag, isChecked)
        }
    }

    interface SwitchChangeListener {
        fun onSettingsSwitchChange(tag: String, switchState: Boolean)
    }
}
