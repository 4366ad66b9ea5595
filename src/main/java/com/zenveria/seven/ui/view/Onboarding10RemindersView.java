/*
 * Inflates a reminder-setup screen with a days row and an hour row. It shows one reminder's
 * enabled days and time of day, and forwards taps on either row to a listener. initViews runs from
 * the constructor, so the four view fields are filled before setDaysAndTime or setListener can be
 * called.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.util.DateTimeUtils;

public class Onboarding10RemindersView extends FrameLayout {

    public RelativeLayout daysHolder;
    public RelativeLayout hourHolder;
    public TextView daysText;
    public TextView hourText;

    public Onboarding10RemindersView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding10RemindersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_10_reminders, this);
        daysHolder = findViewById(R.id.holder_select_days);
        hourHolder = findViewById(R.id.holder_select_hour);
        daysText = findViewById(R.id.text_days);
        hourText = findViewById(R.id.text_hour);
        LinearLayout infoHolder = findViewById(R.id.info_holder);
    }

    /**
     * Both labels are read from the same Reminder on each call, so they always describe one
     * reminder. Hours and minutes are wrapped in a TimeOfDay and formatted through DateTimeUtils
     * with this view's context.
     */
    public void setDaysAndTime(Reminder reminder) {
        daysText.setText(reminder.getEnabledDaysAsString(getContext()));
        hourText.setText(DateTimeUtils.getLocalFormattedTimeOfDay(getContext(), new TimeOfDay(reminder.getHours(), reminder.getMinutes())));
    }

    /**
     * Each call replaces both row click listeners. Passing null leaves the rows clickable, but
     * taps then do nothing.
     */
    public void setListener(OnRemindersClickListener listener) {
        daysHolder.setOnClickListener(v -> {
            if(listener != null)
                listener.onDaysSelectClicked();
        });
        hourHolder.setOnClickListener(view -> {
            if(listener != null)
                listener.onHoursSelectClicked();
        });
    }

    public interface OnRemindersClickListener {
        void onDaysSelectClicked();
        void onHoursSelectClicked();
    }
}
