/*
 * Click handler that picks a list position one step past the calendar's visible range and passes
 * the adapter value for that position, from a, to calendar.g. Kind 0 steps forward from the first
 * visible item. Any other kind steps back from the last one. Each branch writes a marker into the
 * adapter's k field before a and g run.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialCalendar;

public final class MonthNavigationClickListener implements View.OnClickListener {
    public final byte id;
    public final MaterialCalendar calendar;
    public final com.google.android.material.datepicker.p pageAdapter;

    public MonthNavigationClickListener(MaterialCalendar materialCalendar, com.google.android.material.datepicker.p pageAdapter, byte kind) {
        this.id = kind;
        this.calendar = materialCalendar;
        this.pageAdapter = pageAdapter;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.id;
        com.google.android.material.datepicker.p pVar = this.pageAdapter;
        MaterialCalendar materialCalendar = this.calendar;
        switch (kind) {
            case 0: {
                // Example: first visible position 4 gives a(5), with k set to 2.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) materialCalendar.o.getLayoutManager();
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                pVar.k = 2;
                materialCalendar.g(pVar.a(findFirstVisibleItemPosition + 1));
                return;
            }
            default: {
                // Example: last visible position 4 gives a(3), with k set to 1. When nothing is
                // visible, LinearLayoutManager reports -1, so this branch asks for -2 and kind 0
                // asks for 0.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) materialCalendar.o.getLayoutManager();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                pVar.k = 1;
                materialCalendar.g(pVar.a(findLastVisibleItemPosition - 1));
                return;
            }
        }
    }
}
