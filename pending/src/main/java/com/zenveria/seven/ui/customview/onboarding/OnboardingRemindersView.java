/*
 * Shows an onboarding layout with a reminder-time button and passes taps on it to a caller's
 * listener. The constructors inflate the layout and cache the button and its label, so setHourText
 * and setTimeButtonListener rely on a constructor having run first.
 */
package com.zenveria.seven.ui.customview.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.util.DateTimeUtils;

public class OnboardingRemindersView extends FrameLayout {
    public View timeButton;
    public TextView timeButtonText;

    public OnboardingRemindersView(@NonNull Context context) {
        this(context, null);
    }

    public OnboardingRemindersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_reminders, this);
        timeButton = findViewById(R.id.reminder_time_button);
        timeButtonText = findViewById(R.id.reminder_time_button_text);
    }

    /**
     * The text shown comes from DateTimeUtils, formatted with this view's context.
     */
    public void setHourText(TimeOfDay time) {
        timeButtonText.setText(
                DateTimeUtils.getLocalFormattedTimeOfDay(getContext(), time));
    }

    public void setTimeButtonListener(OnTimeButtonClickListener listener) {
        timeButton.setOnClickListener(v -> {
            // A null listener still installs a click handler, but taps then do nothing, not even
            // the tap sound.
            if (listener != null) {
                SoundManager.getInstance().playTapSound();
                listener.onTimeButtonClicked();
            }
        });
    }

    public interface OnTimeButtonClickListener {
        void onTimeButtonClicked();
    }
}
