/*
 * Hosts the free-trial info layout in a FrameLayout, inflating it into this view at construction
 * and exposing the binding so callers can reach its child views.
 */
package com.zenveria.seven.ui.customview.freetrial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.ViewFreeTrialInfoBinding

class FreeTrialInfoCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ViewFreeTrialInfoBinding = ViewFreeTrialInfoBinding.inflate(
        LayoutInflater.from(context), this, true
    )
}
