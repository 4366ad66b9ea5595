/*
 * Shows a month calendar of workout history for the seven-month challenge, with cells drawn by
 * CalendarCellDataAdapter and an optional challenge-info mode passed in through fragment
 * arguments. The visible range comes from the first and last stored workout session timestamps, or
 * from the current month when none exist, and is rebuilt whenever a progression-changed event
 * arrives. Calendar setup and selecting today wait 250 ms after the view is created, and a Today
 * action selects today again with animation. Tapping a day that has workouts opens a details
 * dialog, which is dismissed on pause. The event subscription made in onCreate is removed in
 * onDestroy.
 */
package com.zenveria.seven.legacy.ui.fragment.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.SevenMonthChallenge;
import com.zenveria.seven.domain.model.SevenMonthChallengeDay;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.ui.adapter.general.CalendarCellDataAdapter;
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarPickerView;
import com.zenveria.seven.legacy.ui.dialog.CalendarDayDetailsDialog;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import kotlinx.collections.immutable.ExtensionsKt;

public class CalendarFragment extends BrowsableBaseFragment implements CalendarPickerView.OnDateSelectedListener, EventBus.ProgressionChangeListener, CalendarPickerView.DateSelectableFilter {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_SHOW_CHALLENGE_INFO = "CalendarFragment.ARG_SHOW_CHALLENGE_INFO";

    /**
     * The same array is passed to subscribe and unsubscribe so that both calls cover the same
     * event types.
     */
    private static final EventType[] uiEvents = new EventType[] {
            EventType.PROGRESSION_CHANGED
    };

    private static final String TAG = "CalendarFragment";

    private CalendarPickerView calendarView;
    /**
     * Kept in a field so onPause can dismiss a dialog that is still showing.
     */
    private CalendarDayDetailsDialog calendarDayDetailsDialog;

    private boolean showChallengeInfo = false;

    public static CalendarFragment newInstance(boolean showChallengeInfo) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_SHOW_CHALLENGE_INFO, showChallengeInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Does nothing before onCreateView has set calendarView; an IllegalArgumentException from the
     * picker is logged through ErrorHandler instead of propagating.
     */
    private void selectCalendarDate(Date date, boolean animate) {
        try {
            if (calendarView != null)
                calendarView.selectDate(date, animate);
        } catch (IllegalArgumentException e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Dereferences calendarView without a check, so it must only run after onCreateView.
     */
    private void setupCalendarView() {
        SevenMonthChallenge sevenMonthChallenge = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge();

        Calendar toCal = Calendar.getInstance();
        Calendar fromCal = Calendar.getInstance();

        // selectable range
        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(getRealm());
        long firstWorkoutSessionTimestamp = workoutSessionManager.getFirstWorkoutSessionTimestamp();
        long lastWorkoutSessionTimestamp = workoutSessionManager.getLastWorkoutSessionTimestamp();

        // A zero from either timestamp is taken to mean there are no sessions.
        if (firstWorkoutSessionTimestamp != 0 && lastWorkoutSessionTimestamp != 0) {
            fromCal.setTimeInMillis(firstWorkoutSessionTimestamp);
            fromCal.set(Calendar.DAY_OF_MONTH, 1);
            // The range ends two months after the later of the last session and now, so it always
            // reaches past today; for example, a last session two weeks ahead gives an end two
            // months after that session.
            toCal.setTimeInMillis(Math.max(lastWorkoutSessionTimestamp, System.currentTimeMillis()));
            toCal.add(Calendar.MONTH, 2);
        } else {
            // Without sessions the range runs from the 1st of this month to two months from today
            // minus one day, so the 15th of a month gives the 1st to the 14th two months later.
            fromCal.setTimeInMillis(System.currentTimeMillis());
            fromCal.set(Calendar.DAY_OF_MONTH, 1);
            toCal.add(Calendar.MONTH, 2);
            toCal.add(Calendar.DAY_OF_MONTH, -1);
        }

        CalendarPickerView.FluentInitializer fluentInitializer = calendarView.init(new Date(fromCal.getTimeInMillis()), new Date(toCal.getTimeInMillis()), new CalendarCellDataAdapter(calendarView.getContext(), sevenMonthChallenge, showChallengeInfo), Locale.getDefault(), true)
                .inMode(CalendarPickerView.SelectionMode.SINGLE);

        Date today = new Date(System.currentTimeMillis());
        // Both comparisons are strict, so today is highlighted only when it lies strictly inside
        // the range.
        if (today.after(new Date(fromCal.getTimeInMillis())) && today.before(new Date(toCal.getTimeInMillis()))) {
            fluentInitializer.withHighlightedDate(today);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);
        // Falls back to false when the key is missing.
        showChallengeInfo = getArguments().getBoolean(ARG_SHOW_CHALLENGE_INFO, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);

        calendarView = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setDateSelectableFilter(this);

        // The Today item calls selectTodayUnit, which animates the selection.
        setActionMenuItems(ExtensionsKt.persistentListOf(new ActionMenuItem(getString(R.string.today), this::selectTodayUnit, inflater.getContext().getColor(R.color.text_color_accent), Integer.valueOf(R.drawable.icon_calendar))));

        return setupWithBaseView(view);
    }

    /**
     * Wraps selectToday so it can serve as a Kotlin function value that returns Unit.
     */
    private Unit selectTodayUnit() {
        selectToday(true);
        return Unit.INSTANCE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delayed run builds the calendar and then selects today without animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupCalendarView();
                selectToday(false);
            }
        }, 250);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.action_calendar));
    }

    @Override
    public void onDateSelected(Date date) {
        // Days with no workouts, or no matching challenge day, play no sound and open no dialog.
        SevenMonthChallengeDay day = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge().getDayForDate(date);
        if (day != null && day.hasAnyWorkouts()) {
            SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);

            calendarDayDetailsDialog = CalendarDayDetailsDialog.newInstance(date.getTime());
            // The dialog is always created, but it is shown only while the fragment is added.
            if (isAdded())
                calendarDayDetailsDialog.show(getParentFragmentManager(), "CalendarDayDetailsDialog");
        }
    }

    @Override
    public void onDateUnselected(Date date) {
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss avoids the exception that a plain dismiss raises after state
        // has been saved.
        if (calendarDayDetailsDialog != null && calendarDayDetailsDialog.getDialog() != null && calendarDayDetailsDialog.getDialog().isShowing()) {
            calendarDayDetailsDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isDateSelectable(Date date) {
        SevenMonthChallengeDay day = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge().getDayForDate(date);
        // A date can be selected when it is less than 24 hours from now by DateTimeUtils, or when
        // it belongs to a challenge day with workouts.
        return DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), date.getTime()) || (day != null && day.hasAnyWorkouts());
    }

    @Override
    public void onProgressionChanged() {
        // The range is rebuilt only once the view exists; selectToday runs anyway and makes its
        // own resumed check.
        if (isValid()) {
            if (calendarView != null) {
                setupCalendarView();
            }
        }
        selectToday(false);
    }

    /**
     * Does nothing unless the fragment is valid and resumed.
     */
    public void selectToday(boolean shouldAnimate) {
        if (isValidAndResumed()) {
            this.selectCalendarDate(new Date(System.currentTimeMillis()), shouldAnimate);
        }
    }
}
