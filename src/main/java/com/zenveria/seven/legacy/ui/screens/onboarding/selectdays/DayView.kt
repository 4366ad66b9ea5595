/*
 * Shows one weekday as a short localized label in two text views and fades a selected card in or
 * out to mark whether the day is on; SelectDaysView drives it by setting day and isToggledOn.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.selectdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.ViewSelectDayBinding
import com.zenveria.seven.legacy.model.plans.WeekDay

class DayView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSelectDayBinding.inflate(LayoutInflater.from(context), this, true)

    // The Monday default is stored without running the setter, so both labels keep their inflated
    // text until day is first assigned.
    var day: WeekDay = WeekDay.Monday
        set(value) {
            field = value

            binding.textUnselected.text = value.getLocalizedShortName()
            binding.textSelected.text = value.getLocalizedShortName()
        }

    var isToggledOn: Boolean = false
        set(value) {
            field = value

            if (value) {
                binding.cardSelected.animate().alpha(1f).setDuration(175L).start()
            } else {
                binding.cardSelected.animate().alpha(0f).setDuration(175L).start()
            }
        }
}
