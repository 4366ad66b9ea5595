/*
 * Builds the eight bars of the calorie graph once, at construction: seven daily values for the
 * last seven days and an eighth average bar. The last seven entries of daysInUse are taken as
 * those days in order, with the final entry as today, and each is paired with a short weekday
 * label computed from the current clock. getLabel and getValue then return the stored arrays by
 * index 0 to 7.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;

import com.zenveria.seven.R;
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.ui.view.CaloriesGraphView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalorieGraphAdapter implements CaloriesGraphView.ChartViewAdapter {
    private final int[] calories = {0, 0, 0, 0, 0, 0, 0, 0};
    private final String[] labels = new String[8];

    public CalorieGraphAdapter(ArrayList<SevenMonthChallengeDay> daysInUse, Context context) {
        int average = 0;
        // Each pass fills label slot 6 - i but calorie slot i; across the loop, slot k gets the
        // weekday 6 - k days ago and entry size - 7 + k, so the last entry lines up with today.
        // With 3 entries, slots 4 to 6 take entries 0 to 2 and slots 0 to 3 stay 0.
        for (int i = 6; i >=0 ; i--) {
            this.labels[6 - i] = this.getDateNameForDay(i);

            int calories = 0;
            if (daysInUse.size() - 7 + i >= 0) {
                calories = daysInUse.get(daysInUse.size() - 7 + i).getCalories();
            }
            this.calories[i] = calories;

            average = average + calories;
        }
        this.labels[7] = context.getString(R.string.average_general);
        // Always divides by 7, even when fewer days exist, using integer division: a 1000-calorie
        // total gives 142.
        this.calories[7] = average / 7;
    }

    public static String getDateNameForDay(int daysAgo) {
        Locale locale = Locale.getDefault();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE", locale);
        calendar.add(Calendar.DATE, daysAgo * -1);
        String output = dateFormat.format(calendar.getTime());

        // For pt_PT the weekday name is cut to its first three characters and given a trailing
        // period.
        if (locale.toString().equals("pt_PT")) {
            output = output.substring(0, 3) + ".";
        }
        return output;
    }

    @Override
    public String getLabel(int index) {
        return this.labels[index];
    }

    @Override
    public int getValue(int index) {
        return this.calories[index];
    }
}
