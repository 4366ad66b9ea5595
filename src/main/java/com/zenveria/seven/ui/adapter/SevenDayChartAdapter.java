package com.zenveria.seven.ui.adapter;

import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.ui.view.SevenDayChartView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The last seven days of the 7-month challenge for the seven-day chart, oldest first: each day's
 * short weekday name and its number of workouts (Seven's and others'). Days before the challenge
 * count 0.
 */
public class SevenDayChartAdapter implements SevenDayChartView.ChartViewAdapter {

    private static final int[] DEMO_VALUES = {1, 2, 1, 3, 2, 4, 3};

    private final String[] labels = new String[7];
    private final int[] values = new int[7];

    public SevenDayChartAdapter(List<SevenMonthChallengeDay> challengeDays) {
        SimpleDateFormat weekday = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int position = 0; position < 7; position++) {
            int daysAgo = 6 - position;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
            labels[position] = weekday.format(calendar.getTime());
            int index = challengeDays.size() - 1 - daysAgo;
            if (index >= 0) {
                SevenMonthChallengeDay day = challengeDays.get(index);
                values[position] = day.getNumSevenWorkouts() + day.getNumExternalWorkouts();
            }
        }
    }

    /**
     * Shows sample values in place of the user's (demonstration mode).
     */
    public SevenDayChartAdapter withDemoData() {
        System.arraycopy(DEMO_VALUES, 0, values, 0, 7);
        return this;
    }

    @Override
    public String getLabel(int position) {
        return labels[position];
    }

    @Override
    public int getValue(int position) {
        return values[position];
    }
}
