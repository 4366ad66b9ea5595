/*
 * A single button item for plan editing: setupView sets its label and a click action, and each tap
 * plays the tap sound before running that action.
 */
package com.zenveria.seven.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class PlanEditButtonItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val button: MaterialButton

    init {
        View.inflate(context, R.layout.view_plan_edit_button, this)

        button = findViewById(R.id.button)!!
    }

    companion object {
        private fun playTapAndInvoke(onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") view: View) {
            SoundManager.getInstance().playTapSound()
            onClick.invoke()
        }
    }

    /**
     * Calling this again replaces both the label and the previous click action.
     */
    fun setupView(text: String, onClick: () -> Unit) {
        button.text = text

        button.setOnClickListener { playTapAndInvoke(onClick, it) }
    }
}
