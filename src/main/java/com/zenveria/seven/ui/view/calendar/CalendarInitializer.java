/*
 * Sets up a calendar picker in single-selection mode over a month range taken from stored workout
 * sessions, backed by a cell adapter built from the current seven-month challenge. The range
 * starts on day 1 of the first session's month and ends on day 1 of the month after next, counted
 * from whichever is later, the last session or now. With no sessions it runs from day 1 of the
 * current month to day 1 of the month after next. Today is highlighted only when it falls strictly
 * inside that range.
 */
package com.zenveria.seven.ui.view.calendar;

import com.zenveria.seven.domain.model.SevenMonthChallenge;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarPickerView;
import com.zenveria.seven.ui.adapter.general.CalendarCellDataAdapter;

import io.realm.Realm;

import java.util.Locale;

import org.joda.time.DateTime;

public class CalendarInitializer {

    public static void setupCalendarView(CalendarPickerView.OnDateSelectedListener listener, Realm realm, CalendarPickerView calendarPickerView, boolean useAltColorSet) {
        SevenMonthChallenge mActiveChallenge = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge();
        DateTime minDate;
        DateTime maxDate;

        // The listener is attached before init, so it is already in place when the picker is
        // populated.
        calendarPickerView.setOnDateSelectedListener(listener);

        WorkoutSessionManager sessionManager = WorkoutSessionManager.newInstance(realm);
        long firstSessionTimestamp = sessionManager.getFirstWorkoutSessionTimestamp();
        long lastSessionTimestamp = sessionManager.getLastWorkoutSessionTimestamp();
        // A zero from either timestamp selects the fallback range, even if the other is set.
        if (firstSessionTimestamp != 0 && lastSessionTimestamp != 0) {
            DateTime firstSessionDate = new DateTime(firstSessionTimestamp);
            // withMinimumValue keeps the time of day. Example for the end date: with the last
            // session in month N and now later in the same month, now is used; plusMonths gives
            // month N+1, and its last day plus one day gives day 1 of month N+2.
            minDate = firstSessionDate.dayOfMonth().withMinimumValue();
            // Take the later of the last workout and today, and add 1 month.
            maxDate = new DateTime(lastSessionTimestamp > System.currentTimeMillis() ? lastSessionTimestamp : System.currentTimeMillis())
                    .plusMonths(1)
                    .dayOfMonth().withMaximumValue()
                    .plusDays(1);
        } else {
            minDate = new DateTime().dayOfMonth().withMinimumValue();
            maxDate = minDate.plusMonths(1).dayOfMonth().withMaximumValue().plusDays(1);
        }

        // The adapter receives the challenge fetched above, and the picker is formatted in the
        // device's default locale.
        CalendarPickerView.FluentInitializer calendarFluentInit =
                calendarPickerView.init(minDate.toDate(), maxDate.toDate(), new CalendarCellDataAdapter(calendarPickerView.getContext(), mActiveChallenge, true), Locale.getDefault(), useAltColorSet)
                        .inMode(CalendarPickerView.SelectionMode.SINGLE);

        DateTime now = DateTime.now();
        // isAfter and isBefore are strict, so a moment exactly equal to either bound is not
        // highlighted.
        if (now.isAfter(minDate) && now.isBefore(maxDate)) {
            calendarFluentInit.withHighlightedDate(now.toDate());
        }

    }
}
