/*
 * Wraps one material button for the plan edit list, and setupView sets its label and its click
 * action.
 */
package com.zenveria.seven.legacy.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R

class PlanEditButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val button: MaterialButton

    init {
        inflate(context, R.layout.view_plan_edit_button, this)
        button = findViewById(R.id.button)
    }

    /**
     * Calling this again replaces both the label and the click handler.
     */
    fun setupView(text: String, onClick: () -> Unit) {
        button.apply {
            this.text = text
            setOnClickListener { onClick() }
        }
    }
}
