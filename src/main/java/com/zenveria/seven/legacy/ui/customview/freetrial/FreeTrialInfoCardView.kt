/*
 * A FrameLayout card that inflates the free trial info layout into itself when it is built, and
 * exposes the binding so callers can reach its child views.
 */
package com.zenveria.seven.legacy.ui.customview.freetrial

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

    val binding: ViewFreeTrialInfoBinding = ViewFreeTrialInfoBinding.inflate(LayoutInflater.from(context), this, true)

}
