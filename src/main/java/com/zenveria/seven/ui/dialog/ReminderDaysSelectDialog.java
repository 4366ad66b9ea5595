/*
 * Shows a multi-select list of weekday names that starts at the locale's first day of the week,
 * and reports the chosen days back as a map. Days are keyed by their index in
 * DateFormatSymbols.getWeekdays(), which matches the Calendar day constants, while the dialog
 * works with list positions. mapIndexToDayIndex records which day sits at each position, so the
 * confirmed selection can be turned back into day keys.
 */
package com.zenveria.seven.ui.dialog;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReminderDaysSelectDialog {

    public interface OnDaysSelectedListener {
        void onDaysSelected(Map<Integer, Boolean> days);
    }

    public static void showDialog(BaseActivity activity, Map<Integer, Boolean> oldDays, OnDaysSelectedListener listener) {
        //Fill dialog item list
        ArrayList<String> items = new ArrayList<>();
        ArrayList<Integer> selectedIndexes = new ArrayList<>();
        Map<Integer, Integer> mapIndexToDayIndex = new HashMap<>();
        int currentIndex = 0;
        Locale locale = Locale.getDefault();
        // getWeekdays() holds the names at the Calendar day constants 1 to 7 and leaves slot 0
        // empty, so the empty checks below skip that unused slot.
        String[] weekDays = new DateFormatSymbols(locale).getWeekdays();
        int firstDayOfWeek = Calendar.getInstance(locale).getFirstDayOfWeek();
        //After first day of week
        for (int i = firstDayOfWeek; i < weekDays.length; i++) {
            if (!weekDays[i].isEmpty()) {
                items.add(weekDays[i]);
                // A day that is absent from oldDays, or mapped to null, starts unchecked.
                Boolean enabled = oldDays.get(i);
                if (enabled != null && enabled)
                    selectedIndexes.add(currentIndex);
                mapIndexToDayIndex.put(currentIndex, i);
                currentIndex++;
            }
        }

        for (int i = 0; i < firstDayOfWeek; i++) {
            if (!weekDays[i].isEmpty()) {
                items.add(weekDays[i]);
                Boolean enabled = oldDays.get(i);
                if (enabled != null && enabled)
                    selectedIndexes.add(currentIndex);
                mapIndexToDayIndex.put(currentIndex, i);
                currentIndex++;
            }
        }

        RecyclerCheckableDialog dialog = RecyclerCheckableDialog.newInstance(new RecyclerCheckableDialog.DialogBuilder()
                .withTitle(activity.getString(R.string.when_do_you_want_to_work_out))
                .withItemNames(items)
                .withSelectedItemsMultiple(selectedIndexes)
                .withPositiveButton(activity.getString(R.string.ok))
                .withNegativeButtonText(activity.getString(R.string.cancel)));
        dialog.setBehaviour(RecyclerCheckableDialog.Behaviour.SELECT_MULTIPLE);
        dialog.setOnMultipleItemsSelectedListener((tag, newItems, changedItems) -> {
            //Convert indexes to days map
            Map<Integer, Boolean> map = new HashMap<>();
            // Every listed position gets an entry, so the result holds true or false for each day
            // shown, not only for the checked ones.
            for (int i = 0; i < mapIndexToDayIndex.size(); i++) {
                @Nullable Integer dayIndex = mapIndexToDayIndex.get(i);
                if (dayIndex != null)
                    map.put(dayIndex, newItems.contains(i));
            }
            // With a null listener the confirmed selection is simply dropped.
            if (listener != null)
                listener.onDaysSelected(map);
        });
        dialog.show(activity.getSupportFragmentManager(), "select_days");
    }
}
