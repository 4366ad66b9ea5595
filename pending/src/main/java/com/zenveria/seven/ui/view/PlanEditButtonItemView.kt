/*
 * Shows one MaterialButton from an inflated layout, which setupView labels and wires to a click
 * action that also plays a tap sound.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class PlanEditButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val button: MaterialButton

    init {
        inflate(context, R.layout.view_plan_edit_button, this)
        // Must follow inflate, since findViewById only searches children already attached to this
        // view.
        button = findViewById(R.id.button)
    }

    /**
     * Each call replaces the previous click listener, so only the latest onClick runs.
     */
    fun setupView(text: String, onClick: () -> Unit) {
        button.text = text
        // The tap sound plays before the caller's action runs.
        button.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onClick()
        }
    }
}
