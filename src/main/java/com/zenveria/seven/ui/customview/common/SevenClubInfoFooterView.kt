/*
 * Inflates the continue footer and forwards taps on its start-trial button to a listener after
 * playing the tap sound.
 */
package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewSevenClubInfoContinueFooterBinding

class SevenClubInfoFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =  ViewSevenClubInfoContinueFooterBinding.inflate(LayoutInflater.from(context), this, true)

    internal var buttonTapListener: ButtonTapListener? = null

    init {
        // The sound plays on every tap, even when no listener is set.
        binding.startTrialButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            buttonTapListener?.onStartTrialButtonTapped()
        }
    }

    /**
     * Sets the same field as buttonTapListener; passing null stops forwarding.
     */
    fun setButtonTapListener(listener: ButtonTapListener?) {
        buttonTapListener = listener
    }

    interface ButtonTapListener {
        fun onStartTrialButtonTapped()
    }
}
