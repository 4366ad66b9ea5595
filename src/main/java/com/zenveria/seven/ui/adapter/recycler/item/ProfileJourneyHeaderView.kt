/*
 * A FrameLayout that inflates its view binding into itself during construction and exposes the
 * binding's add button to callers such as ProfileJourneyHeaderItem.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.databinding.ViewProfileJourneyHeaderBinding

@StabilityInferred(parameters = 0)
class ProfileJourneyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is computed on each access from the binding. The getter runs after construction, so the
     * declaration order of the two properties does not matter.
     */
    val addButton: MaterialButton
        get() {
            return binding.addButton
        }

    /**
     * With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
     */
    private val binding: ViewProfileJourneyHeaderBinding =
        ViewProfileJourneyHeaderBinding.inflate(LayoutInflater.from(context), this, true)
}
