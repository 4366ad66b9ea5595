/*
 * A form view for the reminders step of onboarding. It shows a tappable time button whose label
 * shows a TimeOfDay in the device's local time format. Callers set that time and give a callback
 * for taps.
 */
package com.zenveria.seven.legacy.ui.customview.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.legacy.util.DateTimeUtils;

public class OnboardingRemindersView extends FrameLayout {

    public static final int ZERO_VALUE = 0;

    //region Views
    public final View timeButton;
    public final TextView timeButtonText;
    //endregion

    //region Constructor
    public OnboardingRemindersView(Context context) {
        this(context, null);
    }

    public OnboardingRemindersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout has to be inflated into this view before the findViewById calls below;
        // otherwise both view fields would be null.
        inflate(getContext(), R.layout.view_onboarding_reminders, this);

        timeButton = findViewById(R.id.reminder_time_button);
        timeButtonText = findViewById(R.id.reminder_time_button_text);
    }
    //endregion

    //region Setup

    public void setHourText(TimeOfDay time) {
        // The local time format comes from the context, so the same TimeOfDay can show as 12-hour
        // or 24-hour text.
        final String formattedTime = DateTimeUtils.getLocalFormattedTimeOfDay(getContext(), time);
        timeButtonText.setText(formattedTime);
    }

    public void setTimeButtonListener(OnTimeButtonClickListener listener) {
        // The click View is dropped, so the listener is told only that a tap happened.
        timeButton.setOnClickListener(view -> listener.onTimeButtonClicked());
    }

    //endregion

    //region Callback interfaces
    public interface OnTimeButtonClickListener {
        void onTimeButtonClicked();
    }
    //endregion
}
