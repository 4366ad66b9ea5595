/*
 * Shows the user's workout history as a single-selection month calendar whose cells come from a
 * CalendarCellDataAdapter built over the current seven-month challenge. setupCalendarView derives
 * the visible range from the first and last stored workout sessions and can run again, rebuilding
 * the range and adapter, when a PROGRESSION_CHANGED event arrives. The fragment is both the
 * calendar's selection listener and its selectable-date filter, so only days near now or with
 * workouts react. Tapping a day with workouts opens a details dialog, which is dismissed on pause.
 * Setup is posted to the calendar view and is followed by selecting today, which only acts while
 * the fragment is valid and resumed.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.ui.adapter.general.CalendarCellDataAdapter;
import com.zenveria.seven.ui.dialog.CalendarDayDetailsDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.calendar.CalendarPickerView;
import com.zenveria.seven.ui.viewutils.MenuItemsUtils;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarFragment extends BrowsableBaseFragment implements CalendarPickerView.OnDateSelectedListener,
        EventBus.ProgressionChangeListener, CalendarPickerView.DateSelectableFilter {
    private static final String TAG = "CalendarFragment";

    /**
     * Bundle key for the flag that onCreate reads back and passes to the cell adapter.
     */
    private static final String ARG_SHOW_CHALLENGE_INFO = "CalendarFragment.ARG_SHOW_CHALLENGE_INFO";

    /**
     * The same array is used to subscribe in onCreate and unsubscribe in onDestroy, so the two
     * stay in step.
     */
    private static final EventType[] uiEvents = new EventType[]{EventType.PROGRESSION_CHANGED};

    private boolean showChallengeInfo = false;
    private CalendarPickerView calendarView;
    /**
     * Kept so onPause can dismiss a dialog that is still showing.
     */
    private CalendarDayDetailsDialog calendarDayDetailsDialog;

    public CalendarFragment() {}

    /**
     * onCreate reads the flag from getArguments() with no null check, so instances need the
     * arguments this factory sets.
     */
    public static CalendarFragment newInstance(boolean showChallengeInfo) {
        final CalendarFragment fragment = new CalendarFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CHALLENGE_INFO, showChallengeInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null calendarView makes this a no-op; an IllegalArgumentException from selectDate is
     * logged through ErrorHandler and not rethrown.
     */
    private void selectCalendarDate(Date date, boolean animate) {
        try {
            if (calendarView != null) calendarView.selectDate(date, animate);
        } catch (IllegalArgumentException e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    private void setupCalendarView() {
        final SevenMonthChallenge sevenMonthChallenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();
        final Calendar minDateCalendar = Calendar.getInstance();
        final Calendar maxDateCalendar = Calendar.getInstance();

        // A timestamp of 0 from either getter is taken to mean there are no sessions.
        final WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(getRealm());
        final long firstWorkoutSessionTimestamp = workoutSessionManager.getFirstWorkoutSessionTimestamp();
        final long lastWorkoutSessionTimestamp = workoutSessionManager.getLastWorkoutSessionTimestamp();
        // Add padding if we have workouts
        if (firstWorkoutSessionTimestamp != 0 && lastWorkoutSessionTimestamp != 0) {
            minDateCalendar.setTimeInMillis(firstWorkoutSessionTimestamp);
            minDateCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // Using the later of the two keeps today inside the range when the last session lies
            // in the past.
            maxDateCalendar.setTimeInMillis(lastWorkoutSessionTimestamp > System.currentTimeMillis() ? lastWorkoutSessionTimestamp : System.currentTimeMillis());
            maxDateCalendar.add(Calendar.MONTH, 2);
        } else { // User has no workouts yet, so keep it minimal -> 3 months view
            // Without sessions, the range runs from the 1st of this month to two months from today
            // minus one day; e.g. the 10th of May gives the 1st of May to the 9th of July.
            minDateCalendar.setTimeInMillis(System.currentTimeMillis());
            minDateCalendar.set(Calendar.DAY_OF_MONTH, 1);
            maxDateCalendar.add(Calendar.MONTH, 2);
            maxDateCalendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        // Each call re-inits the view with a fresh adapter, so challenge and flag changes are
        // picked up; SINGLE mode allows one selected date at a time.
        final CalendarPickerView.FluentInitializer calendarViewFluentInitializer =
                calendarView.init(new Date(minDateCalendar.getTimeInMillis()), new Date(maxDateCalendar.getTimeInMillis()),
                        new CalendarCellDataAdapter(calendarView.getContext(), sevenMonthChallenge, showChallengeInfo),
                        Locale.getDefault(), true)
                        .inMode(CalendarPickerView.SelectionMode.SINGLE);
        // Add today label
        final Date today = new Date(System.currentTimeMillis());
        // Both comparisons are strict, so today is highlighted only when it lies strictly between
        // the bounds.
        if (today.after(new Date(minDateCalendar.getTimeInMillis())) &&
                today.before(new Date(maxDateCalendar.getTimeInMillis()))) {
            calendarViewFluentInitializer.withHighlightedDate(today);
        }
    }

    /**
     * Show dialog for the workouts of this day, if it has any
     */
    @Override
    public void onDateSelected(Date date) {
        // Dates without a challenge day, or whose day has no workouts, do nothing here.
        final SevenMonthChallengeDay sevenMonthChallengeDay = SevenMonthChallengeController.getInstance().
                getSevenMonthChallenge().getDayForDate(date);
        if (sevenMonthChallengeDay != null && sevenMonthChallengeDay.hasAnyWorkouts()) {
            SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
            // The dialog receives the date as epoch milliseconds.
            calendarDayDetailsDialog = CalendarDayDetailsDialog.newInstance(date.getTime());
            calendarDayDetailsDialog.show(getFragmentManager(), "CalendarDayDetailsDialog");
        }
    }

    @Override
    public void onDateUnselected(Date date) {
    }

    @Override
    public boolean isDateSelectable(Date date) {
        final SevenMonthChallengeDay sevenMonthChallengeDay = SevenMonthChallengeController.getInstance().
                getSevenMonthChallenge().getDayForDate(date);
        // A date is selectable when DateTimeUtils.isLessThan24hBetween reports under 24 hours
        // between now and it, or when its challenge day has workouts; && binds tighter than ||, so
        // the null check guards only the workouts test.
        final boolean isFutureOrToday = DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), date.getTime());
        return isFutureOrToday || sevenMonthChallengeDay != null && sevenMonthChallengeDay.hasAnyWorkouts();
    }

    @Override
    public void onProgressionChanged() {
        // The view is rebuilt only when the fragment is valid and the view exists; selectToday
        // does its own check, so it is called either way.
        if (isValid() && calendarView != null) {
            setupCalendarView();
        }
        selectToday(false);
    }

    /**
     * Base fragment methods
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables the menu that holds the Today action.
        setHasOptionsMenu(true);

        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);

        showChallengeInfo = getArguments().getBoolean(ARG_SHOW_CHALLENGE_INFO, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        /* Inflate menu resource file */
        inflater.inflate(R.menu.calendar_view, menu);
        // Tints the Today item with the accent text colour.
        MenuItemsUtils.changeMenuItemTextColor(menu.findItem(R.id.action_today), ContextCompat.getColor(getBaseActivity(), R.color.text_color_accent));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater layoutInflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View baseView = setupWithBaseView(layoutInflater, container, R.layout.fragment_calendar);
        calendarView = baseView.findViewById(R.id.calendar_view);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setDateSelectableFilter(this);

        // Posting defers setup until the calendar view's queued work runs, and today is selected
        // only after init has set the range.
        calendarView.post(() -> {
            setupCalendarView();
            selectToday(false); // Last, select today
        });
        return baseView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The click sound plays for every item, including those passed to super.
        SoundManager.getInstance().playMenuOptionsClickSound();
        switch (item.getItemId()) {
            case R.id.action_today:
                selectToday(true);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Mirrors the subscription made in onCreate so the bus no longer calls this fragment.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can throw
        // once fragment state has been saved.
        if (calendarDayDetailsDialog != null) {
            if (calendarDayDetailsDialog.getDialog() != null && calendarDayDetailsDialog.getDialog().isShowing()) {
                calendarDayDetailsDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.action_calendar));
    }

    /**
     * Shared by the Today menu action, the posted setup and progression events; it does nothing
     * unless the fragment is valid and resumed.
     */
    public void selectToday(boolean animate) {
        if (isValidAndResumed()) {
            selectCalendarDate(new Date(System.currentTimeMillis()), animate);
        }
    }
}
