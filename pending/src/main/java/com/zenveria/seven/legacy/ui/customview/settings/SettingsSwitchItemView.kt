/*
 * Shows a settings row with an optional icon, a title from a string resource and a switch, and
 * reports switch changes together with a caller-given tag. setupView wires everything. A tap on
 * the row goes through the switch, so the tap sound and the change callback follow the same path
 * whether the user taps the row or the switch.
 */
package com.zenveria.seven.legacy.ui.customview.settings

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
import unnamed.SwitchStateListener

class SettingsSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val layoutRoot: View
    private val icon: ImageView
    private val titleText: TextView
    private val switchMaterial: MaterialSwitch

    init {
        inflate(context, R.layout.settings_item_with_switch, this)
        layoutRoot = findViewById(R.id.layout)
        icon = findViewById(R.id.icon)
        titleText = findViewById(R.id.title_text)
        switchMaterial = findViewById(R.id.switch_material)
    }

    fun setupView(
        @DrawableRes
        iconResId: Int = 0,
        @StringRes
        text: Int,
        isChecked: Boolean,
        tag: String,
        switchChangeListener: SwitchChangeListener,
    ) {
        // Tapping the row acts like tapping the switch
        layoutRoot.setOnClickListener { switchMaterial.performClick() }
        icon.setImageResource(iconResId)
        // Passes true to setGone only when iconResId is 0, which is also the default.
        icon.setGone(iconResId == 0)
        titleText.setText(text)
        with(switchMaterial) {
            // Replace any earlier listener before the checked state is restored
            setOnCheckedChangeListener(SwitchStateListener())
            this.isChecked = isChecked
            setOnClickListener { SoundManager.getInstance().playTapSound() }
            // This listener is attached only after isChecked is set, so restoring the initial
            // state never reaches switchChangeListener. Only later toggles, made by the switch
            // itself or by the row's performClick, report the tag and the new state.
            setOnCheckedChangeListener { _, isChecked ->
                switchChangeListener.onSettingsSwitchChange(
                    tag = tag,
                    switchState = isChecked,
                )
            }
        }
    }

    interface SwitchChangeListener {
        fun onSettingsSwitchChange(tag: String, switchState: Boolean)
    }
}
