/*
 * A frame that inflates the free-trial info layout into itself at construction and exposes the
 * binding, so callers fill its content through the binding's views directly.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.ViewFreeTrialInfoBinding

class FreeTrialInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding : ViewFreeTrialInfoBinding = ViewFreeTrialInfoBinding.inflate(LayoutInflater.from(context), this, true)

}
