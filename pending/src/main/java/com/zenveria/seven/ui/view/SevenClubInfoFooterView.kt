/*
 * Inflates a footer whose start-trial button plays the tap sound, then notifies whichever listener
 * is assigned at tap time.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class SevenClubInfoFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_seven_club_info_footer, this)
        findViewById<MaterialButton>(R.id.startTrialButton).setOnClickListener {
            SoundManager.getInstance().playTapSound()
            // The listener is read on each tap, so it can be set after construction; while null, a
            // tap only plays the sound.
            buttonTapListener?.onStartTrialButtonTapped()
        }
    }

    interface ButtonTapListener {
        fun onStartTrialButtonTapped()
    }

    var buttonTapListener: ButtonTapListener? = null

}
