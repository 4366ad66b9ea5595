/*
 * Reminder-setup screen for the older flow. It inflates a days row, an hour row and an info block,
 * shows a reminder's enabled days and time, and sends taps on the rows to a listener. initViews
 * runs in the constructor, so the fields are set before any public method runs.
 * addSpaceToInfoHolder changes the info block's top margin in place.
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

public class Onboarding7RemindersView extends FrameLayout {

    public RelativeLayout daysHolder;
    public RelativeLayout hourHolder;
    public TextView daysText;
    public TextView hourText;
    /**
     * Kept as a field so addSpaceToInfoHolder can change its layout params later.
     */
    public LinearLayout infoHolder;

    public Onboarding7RemindersView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding7RemindersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_7_reminders, this);
        daysHolder = findViewById(R.id.holder_select_days);
        hourHolder = findViewById(R.id.holder_select_hour);
        daysText = findViewById(R.id.text_days);
        hourText = findViewById(R.id.text_hour);
        infoHolder = findViewById(R.id.info_holder);
    }

    public void addSpaceToInfoHolder(int topDpPadding) {
        // The cast requires infoHolder's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) infoHolder.getLayoutParams();
        // The value is written to topMargin as given, on the params object already attached to the
        // view. It takes effect at the next layout pass.
        params.topMargin = topDpPadding;
    }

    /**
     * Both labels come from the one Reminder. Hours and minutes form a TimeOfDay, which
     * DateTimeUtils formats for this context.
     */
    public void setDaysAndTime(Reminder reminder) {
        daysText.setText(reminder.getEnabledDaysAsString(getContext()));
        hourText.setText(DateTimeUtils.getLocalFormattedTimeOfDay(getContext(), new TimeOfDay(reminder.getHours(), reminder.getMinutes())));
    }

    /**
     * Each call replaces both row listeners. A null listener leaves the rows clickable, with taps
     * ignored.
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
