/*
 * Compound view for one weekday: a short localized name on two labels plus a "selected" card whose
 * alpha fades in or out over 175 ms to show the toggle state.
 */
package com.zenveria.seven.ui.screens.onboarding.selectdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.ViewSelectDayBinding
import com.zenveria.seven.model.plans.WeekDay

class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSelectDayBinding = ViewSelectDayBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Both labels get the same text, so whichever one is visible reads correctly. The initial
     * Monday value does not run the setter, so the labels stay unset until day is assigned.
     */
    var day: WeekDay = WeekDay.Monday
        set(value) {
            field = value
            binding.textUnselected.text = value.getLocalizedShortName()
            binding.textSelected.text = value.getLocalizedShortName()
        }
    /**
     * The initial false does not animate anything; the card keeps its layout alpha until the first
     * assignment.
     */
    var isToggledOn: Boolean = false
        set(value) {
            field = value

            if (value) {
                binding.cardSelected.animate().alpha(1.0f).setDuration(175).start()
            } else {
                binding.cardSelected.animate().alpha(0.0f).setDuration(175).start()
            }
        }
}
