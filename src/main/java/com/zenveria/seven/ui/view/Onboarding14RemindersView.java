/*
 * Shows the reminder time button used during onboarding. setHourText writes a TimeOfDay onto the
 * button as locally formatted text. setTimeButtonListener wires the button so each tap plays a tap
 * sound and notifies the listener.
 */
package com.zenveria.seven.ui.view;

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

public class Onboarding14RemindersView extends FrameLayout {

    public TextView timeButtonText;
    public View timeButton;

    public Onboarding14RemindersView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14RemindersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Static handler called by the lambda in setTimeButtonListener with the captured listener. A
     * null listener makes taps do nothing and play no sound.
     */
    public static void onTimeButtonClick(OnTimeButtonClickListener listener, View view) {
        if (null != listener) {
            SoundManager.getInstance().playTapSound();
            listener.onTimeButtonClicked();
        }
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_onboarding_14_reminders, this);

        timeButton = findViewById(R.id.reminder_time_button);
        timeButtonText = findViewById(R.id.reminder_time_button_text);
    }

    public void setHourText(TimeOfDay time) {
        timeButtonText.setText(DateTimeUtils.getLocalFormattedTimeOfDay(getContext(), time));
    }

    /**
     * Replaces any earlier handler. Until this runs, the button has no click handler from this
     * class.
     */
    public void setTimeButtonListener(OnTimeButtonClickListener listener) {
        timeButton.setOnClickListener(view -> onTimeButtonClick(listener, view));
    }

    public interface OnTimeButtonClickListener {
        void onTimeButtonClicked();
    }
}
