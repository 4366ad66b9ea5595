/*
 * Shows a calendar whose date range comes from recorded workout sessions, and opens a details
 * dialog when the user picks a day that had workouts. The calendar is built by setupCalendarView
 * 250 ms after the view is created. It is built again on each progression-changed event, which the
 * fragment receives between onCreate and onDestroy. The fragment registers itself as the picker's
 * selection filter and listener, so isDateSelectable decides which days can be picked before
 * onDateSelected sees them. The last dialog shown is kept in a field so onPause can dismiss it.
 */
package com.zenveria.seven.ui.fragment.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.ui.adapter.general.CalendarCellDataAdapter;
import com.zenveria.seven.ui.customview.calendar.CalendarPickerView;
import com.zenveria.seven.ui.dialog.CalendarDayDetailsDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import kotlinx.collections.immutable.ExtensionsKt;

import unnamed.AppServices;

public class CalendarFragment extends BrowsableBaseFragment
        implements CalendarPickerView.OnDateSelectedListener, EventBus.ProgressionChangeListener,
        CalendarPickerView.DateSelectableFilter {
    private static final String TAG = "CalendarFragment";

    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so the
     * two calls stay paired.
     */
    private static final EventType[] uiEvents = {EventType.PROGRESSION_CHANGED};

    private static final String ARG_SHOW_CHALLENGE_INFO = "CalendarFragment.ARG_SHOW_CHALLENGE_INFO";

    /**
     * Read from the arguments in onCreate and passed to the cell adapter on every rebuild of the
     * calendar.
     */
    private boolean showChallengeInfo = false;

    private CalendarPickerView calendarView;

    /**
     * Holds the most recently shown dialog, and is never cleared, so onPause must check whether it
     * is still showing.
     */
    private CalendarDayDetailsDialog calendarDayDetailsDialog;

    /**
     * Stores the flag in the arguments Bundle, which survives fragment recreation, instead of in a
     * field.
     */
    public static CalendarFragment newInstance(boolean showChallengeInfo) {

        CalendarFragment fragment = new CalendarFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CHALLENGE_INFO, showChallengeInfo);

        fragment.setArguments(args);
        return fragment;
    }

    private void selectCalendarDate(Date date, boolean smoothScroll) {
        // The picker's IllegalArgumentException is logged and swallowed, and nothing happens while
        // calendarView is still null before onCreateView.
        try {
            if (calendarView != null) calendarView.selectDate(date, smoothScroll);
        } catch (IllegalArgumentException e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Start is day 1 of the first session's month, or of the current month. End is two months
     * after the later of the last session and now. For example, with no sessions and a current day
     * of the 15th, the range runs from the 1st to the 14th two months later.
     */
    private void setupCalendarView() {
        final SevenMonthChallenge sevenMonthChallenge =
                SevenMonthChallengeController.getInstance().getSevenMonthChallenge();

        // Both calendars start at the current time, and the no-session branch keeps that time for
        // nextYear.
        Calendar arrayCal = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();

        WorkoutSessionManager sessionManager = WorkoutSessionManager.newInstance(getRealm());
        long firstSessionTimestamp = sessionManager.getFirstWorkoutSessionTimestamp();
        long lastSessionTimestamp = sessionManager.getLastWorkoutSessionTimestamp();

        // A zero from either timestamp is treated as "no sessions recorded".
        if (firstSessionTimestamp == 0 || lastSessionTimestamp == 0) {
            // no sessions recorded: range runs from the start of this month
            arrayCal.setTimeInMillis(System.currentTimeMillis());
            arrayCal.set(Calendar.DAY_OF_MONTH, 1);//show whole month, not just few days

            nextYear.add(Calendar.MONTH, 2);
            nextYear.add(Calendar.DAY_OF_MONTH, -1);
        } else {
            arrayCal.setTimeInMillis(firstSessionTimestamp);
            arrayCal.set(Calendar.DAY_OF_MONTH, 1);//show whole month, not just few days

            // A last session in the past is replaced by now, so the range always reaches two
            // months beyond today.
            if (lastSessionTimestamp <= System.currentTimeMillis()) {
                lastSessionTimestamp = System.currentTimeMillis();
            }

            nextYear.setTimeInMillis(lastSessionTimestamp);
            nextYear.add(Calendar.MONTH, 2);
        }

        CalendarPickerView.FluentInitializer fluentInitializer =
                calendarView.init(new Date(arrayCal.getTimeInMillis()), new Date(nextYear.getTimeInMillis()),
                                new CalendarCellDataAdapter(calendarView.getContext(), sevenMonthChallenge,
                                        showChallengeInfo), Locale.getDefault(), true)
                        .inMode(CalendarPickerView.SelectionMode.SINGLE);

        // highlight today if it lies within the shown range
        Date today = new Date(System.currentTimeMillis());
        // after and before are strict comparisons, and arrayCal keeps its time of day, so only
        // dates strictly inside the range get the highlight.
        if (today.after(new Date(arrayCal.getTimeInMillis())) && today.before(new Date(nextYear.getTimeInMillis()))) {
            fluentInitializer.withHighlightedDate(today);
        }

    }

    @Override
    public boolean isDateSelectable(Date date) {
        SevenMonthChallenge sevenMonthChallenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();
        // getDayForDate can return null, which is why the workout check below tests for null
        // first.
        SevenMonthChallengeDay sevenMonthChallengeDay = sevenMonthChallenge.getDayForDate(date);
        // A date within 24 hours of now can be picked even without workouts, so today stays
        // selectable for selectToday.
        return DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(),
                date.getTime()) || (sevenMonthChallengeDay != null && sevenMonthChallengeDay.hasAnyWorkouts());
    }

    //-------------------------------- Lifecycle ---------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppServices.getInstance().getEventBus().subscribeToEvents(this, uiEvents);

        // The arguments are expected to come from newInstance; the flag defaults to false if the
        // key is absent.
        showChallengeInfo = getArguments().getBoolean(ARG_SHOW_CHALLENGE_INFO, false);
    }

    @Override
    public void onDestroy() {
        AppServices.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calendar, container, false);

        calendarView = layout.findViewById(R.id.calendar_view);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setDateSelectableFilter(this);

        // The Today action scrolls smoothly, unlike the automatic selection made after setup.
        setActionMenuItems(ExtensionsKt.persistentListOf(
                new ActionMenuItem(getString(R.string.today), () -> {
                    selectToday(true);
                    return Unit.INSTANCE;
                }, inflater.getContext().getColor(R.color.text_color_accent), R.drawable.icon_calendar)));

        return setupWithBaseView(layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.action_calendar));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up the calendar shortly after the view has been created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupCalendarView();
                selectToday(false);
            }
        }, 250);
    }

    @Override
    public void onDateSelected(Date date) {

        SevenMonthChallengeDay sevenMonthChallengeDay = SevenMonthChallengeController.getInstance()
                .getSevenMonthChallenge().getDayForDate(date);

        // Selectable days without workouts, such as an empty today, produce no sound and no
        // dialog.
        if (sevenMonthChallengeDay != null && sevenMonthChallengeDay.hasAnyWorkouts()) {
            SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
            calendarDayDetailsDialog = CalendarDayDetailsDialog.newInstance(date.getTime());
            calendarDayDetailsDialog.show(getFragmentManager(), "CalendarDayDetailsDialog");
        }
    }

    @Override
    public void onDateUnselected(Date date) {

    }

    public void selectToday(boolean smoothScroll) {
        // Does nothing unless resumed, so the selectToday call in onProgressionChanged is a no-op
        // while paused.
        if (isValidAndResumed()) {
            selectCalendarDate(new Date(System.currentTimeMillis()), smoothScroll);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        DialogFragment dialog = calendarDayDetailsDialog;
        // The field stays null until a dialog is first shown, and getDialog stays null until that
        // dialog is created, so both are checked before isShowing.
        if (dialog != null &&
                dialog.getDialog() != null &&
                calendarDayDetailsDialog.getDialog().isShowing()) {
            // Allowing state loss avoids an exception if the fragment manager's state has already
            // been saved.
            calendarDayDetailsDialog.dismissAllowingStateLoss();
        }
    }

    //------------------------------ UI Event Listeners --------------------------------------------

    @Override
    public void onProgressionChanged() {
        // Rebuilding needs the view from onCreateView; events that arrive earlier are ignored.
        if (isValid() && calendarView != null) {
            setupCalendarView();
        }

        selectToday(false);
    }

}
