/*
 * Shows a compact settings row with a title from a string resource and a switch. A tap on the row
 * goes through the switch, so the tap sound and the change callback fire the same way for both.
 * Only the new state is reported.
 */
package com.zenveria.seven.legacy.ui.customview.settings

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
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val layoutRoot: View
    private val titleText: TextView
    private val switchMaterial: MaterialSwitch

    init {
        inflate(context, R.layout.settings_small_item_with_switch, this)
        layoutRoot = findViewById(R.id.layout)
        titleText = findViewById(R.id.title_text)
        switchMaterial = findViewById(R.id.switch_material)
    }

    fun setupView(
        @StringRes
        text: Int,
        isChecked: Boolean,
        switchChangeListener: SwitchChangeListener,
    ) {
        // Tapping the row acts like tapping the switch
        layoutRoot.setOnClickListener { switchMaterial.performClick() }
        titleText.setText(text)
        with(switchMaterial) {
            // The state is set before this call's listener is attached, so the initial value does
            // not reach the new switchChangeListener. A listener left by an earlier setupView call
            // is still attached at this point.
            this.isChecked = isChecked
            setOnClickListener { SoundManager.getInstance().playTapSound() }
            setOnCheckedChangeListener { _, isChecked ->
                switchChangeListener.onSettingsSwitchChange(
                    switchState = isChecked,
                )
            }
        }
    }

    interface SwitchChangeListener {
        fun onSettingsSwitchChange(switchState: Boolean)
    }
}
