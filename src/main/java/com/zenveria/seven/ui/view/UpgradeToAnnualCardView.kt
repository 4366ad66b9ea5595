/*
 * Card that offers an annual upgrade, showing the saving percentage and a close button. The
 * binding is inflated and attached to this view in init, so the setters can be used right after
 * construction.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewUpgradeToAnnualCardBinding

class UpgradeToAnnualCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var binding: ViewUpgradeToAnnualCardBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = ViewUpgradeToAnnualCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setCardColor(resource: Int) {
        binding.content.setBackgroundResource(resource)
    }

    fun setUpView(percentageSaved: Double) {
        // The percentage is truncated, not rounded, before formatting, so 16.7 shows as 16.
        binding.savePercentText.text = resources.getString(R.string.upgrade_to_save, percentageSaved.toInt())
    }

    fun setOnCloseListener(listener: CloseListener) {
        // Each call replaces the previous close listener.
        binding.closeButton.setOnClickListener {
            handleCloseClick(listener, it)
        }
    }

    private fun handleCloseClick(listener: CloseListener, view: View) {
        listener.onCloseClickedListener()
    }

    interface CloseListener {
        fun onCloseClickedListener()
    }
}
