/*
 * Builds a compact row of a title and a switch, with no icon, from
 * settings_small_item_with_switch. setupView sets the title from a string resource and the
 * starting state, and reports each later change as a Boolean through SwitchChangeListener.
 */
package com.zenveria.seven.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.materialswitch.MaterialSwitch
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class SettingsSmallSwitchItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val rootLayout: View
    private val titleView: TextView
    private val switchView: MaterialSwitch

    init {
        inflate(context, R.layout.settings_small_item_with_switch, this)
        rootLayout = findViewById(R.id.layout)
        titleView = findViewById(R.id.title_text)
        switchView = findViewById(R.id.switch_material)
    }

    fun setupView(
        @StringRes text: Int,
        isChecked: Boolean,
        switchChangeListener: SwitchChangeListener
    ) {
        // Clicking the row toggles the switch
        rootLayout.setOnClickListener {
            // performClick toggles the switch, which runs the checked-change listener, and also
            // runs the switch's click listener, so a row tap and a direct switch tap both give the
            // sound and the callback.
            switchView.performClick()
        }

        titleView.setText(text)
        // The state is set before this call's listener is attached, so only a listener left by an
        // earlier setupView call could hear this change.
        switchView.isChecked = isChecked
        switchView.setOnClickListener {
            SoundManager.getInstance().playTapSound()
        }
        switchView.setOnCheckedChangeListener { _, isChecked ->
            switchChangeListener.onSettingsSwitchChange(isChecked)
        }
    }

    interface SwitchChangeListener {
        fun onSettingsSwitchChange(switchState: Boolean)
    }
}
