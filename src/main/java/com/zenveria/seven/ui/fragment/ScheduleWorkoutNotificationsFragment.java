/*
 * Onboarding screen where the user picks the days and time for the primary workout reminder, then
 * either sets it or leaves. onCreate builds the reminder and reads the referrer, and onCreateView
 * later binds the reminders view to that reminder. The days and time dialogs write straight into
 * the reminder and refresh the view. The Set button enables the reminder and the exit cross
 * disables it; both then reschedule all reminders and go back. When the fragment is destroyed with
 * the reminder disabled, onDestroy reports the screen as skipped.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsDisplayed;
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsSet;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutReminder;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.ui.dialog.ReminderDaysSelectDialog;
import com.zenveria.seven.ui.dialog.SimpleTimePickDialog;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.Onboarding7RemindersView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class ScheduleWorkoutNotificationsFragment extends BrowsableBaseFragment implements Onboarding7RemindersView.OnRemindersClickListener,
        View.OnClickListener {

    /**
     * Argument key under which newInstance stores the referrer string.
     */
    public static final String ARG_REFERER = "ScheduleWorkoutNotificationsFragment.ARG_REFERER";

    public SevenButton buttonSet;
    public ImageView buttonExit;
    public Onboarding7RemindersView remindersView;
    public Reminder dailyReminder;
    public Referrer referrer;

    /**
     * The referrer travels as a plain string, and onCreate turns it back into a Referrer with
     * Referrer.valueOfStr.
     */
    public static ScheduleWorkoutNotificationsFragment newInstance(String referer) {
        ScheduleWorkoutNotificationsFragment fragment = new ScheduleWorkoutNotificationsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_REFERER, referer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The reminder settings are saved as they are made; this reschedules the reminders. Does
     * nothing if the reminder is null.
     */
    private void saveReminder() {
        if (dailyReminder != null) {
            ReminderScheduler.getInstance(requireActivity()).rescheduleAllReminders();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id. The null checks keep an unmatched click from doing
        // anything when a button has not been looked up yet.
        if (buttonSet != null && v.getId() == buttonSet.getId()) {
            // The enabled flag is changed before saveReminder, so the reschedule runs after the
            // change.
            dailyReminder.setEnabled(true);
            saveReminder();
            SevenToast.newInstance(requireActivity())
                    .setType(SevenToastType.TOAST_SUCCESS)
                    .setTitle(getString(R.string.youre_all_set))
                    .setSubtitle(getString(R.string.well_Remind_you_when_its_time))
                    .show();
            AnalyticsController.getInstance()
                    .sendEvent(new ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SET, requireActivity(),
                            dailyReminder, referrer));
            // The reminder is enabled at this point, so the onDestroy check sends no SKIPPED event
            // for this way out.
            getBaseActivity().onBackPressed();
        } else if (buttonExit != null && v.getId() == buttonExit.getId()) {
            // Turning the reminder off here is what makes onDestroy later send the SKIPPED event.
            dailyReminder.setEnabled(false);
            saveReminder();
            getBaseActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reminder is built once per fragment instance, before onCreateView and the click and
        // dialog handlers read it.
        dailyReminder = new PrimaryWorkoutReminder(requireActivity());
        // This relies on the arguments set by newInstance.
        referrer = Referrer.valueOfStr(getArguments().getString(ARG_REFERER));
        AnalyticsController.getInstance()
                .sendEvent(new ScheduleWorkoutsDisplayed(referrer));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_workout_notifications, container, false);

        remindersView = view.findViewById(R.id.reminders_view);
        remindersView.addSpaceToInfoHolder(getResources().getDimensionPixelSize(R.dimen.spacing_l));
        // The view is filled from the reminder's current days and time, so it reflects whatever
        // the reminder holds when the view is created.
        remindersView.setDaysAndTime(dailyReminder);
        remindersView.setListener(this);

        buttonSet = view.findViewById(R.id.button);
        buttonSet.setOnClickListener(this);

        buttonExit = view.findViewById(R.id.exit_cross);
        buttonExit.setOnClickListener(this);

        // What the fragment shows is the result of setupWithBaseView wrapping the inflated layout.
        return setupWithBaseView(view);
    }

    @Override
    public boolean getShowToolbar() {
        return false;
    }

    @Override
    public void onDaysSelectClicked() {
        // The chosen days are saved through the reminder; the reminders are rescheduled when Set or
        // the exit cross is pressed.
        ReminderDaysSelectDialog.showDialog(getBaseActivity(), dailyReminder.getDays(), map -> {
            if (dailyReminder != null)
                dailyReminder.setEnabledDays(map);
            if (remindersView.isAttachedToWindow())
                remindersView.setDaysAndTime(dailyReminder);
        });
    }

    @Override
    public void onDestroy() {
        // This covers any exit that leaves the reminder disabled, such as the exit cross, and
        // sends the same event type as Set but with Type.SKIPPED.
        if (dailyReminder != null && !dailyReminder.isEnabled()) {
            AnalyticsController.getInstance()
                    .sendEvent(new ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SKIPPED, requireActivity(),
                            dailyReminder, referrer));
        }
        super.onDestroy();
    }

    @Override
    public void onHoursSelectClicked() {
        // Like the days, the new time is saved; Set or the exit cross reschedules the reminders.
        SimpleTimePickDialog.newInstance(requireActivity())
                .show(dailyReminder.getHours(), dailyReminder.getMinutes(), (hours, minutes) -> {
                    dailyReminder.setHours(hours);
                    dailyReminder.setMinutes(minutes);
                    if (remindersView.isAttachedToWindow())
                        remindersView.setDaysAndTime(dailyReminder);
                });
    }
}
