/*
 * Shows the weekdays as a checklist, in the order of the current locale's week, and turns entries
 * of a day map on or off. The map arrives as a JSON string in the arguments and is parsed in
 * onCreate. getAdapterData rebuilds the rows from that map each time. Each tap flips one entry,
 * refuses to leave zero days enabled, passes the same map to the listener and rebuilds the list.
 * The enabled days, as text, head the list inside a bottom sheet and become the screen title
 * otherwise.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.R;
import com.zenveria.seven.model.plans.PlanDaysUtils;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.CheckableItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DaysSelectFragment extends BaseRecyclerFragment {

    public OnDaysSelectedListener listener;

    public static String ARG_DAYS = "DaysSelectFragment.ARG_DAYS";

    /**
     * Keys are Calendar day numbers, the same values used to index
     * DateFormatSymbols.getWeekdays(). Each tap changes this one map in place, and the listener
     * receives this same map.
     */
    public Map<Integer, Boolean> days;

    public interface OnDaysSelectedListener {
        void onDaysSelected(Map<Integer, Boolean> days);
    }

    public static DaysSelectFragment newInstance(final Map<Integer, Boolean> days) {
        final DaysSelectFragment fragment = new DaysSelectFragment();
        final Bundle args = new Bundle();
        final Gson gson = new Gson();
        // The map travels as a JSON string. Gson writes the Integer keys as JSON strings, and
        // onCreate reads them back as Integers through the TypeToken.
        args.putSerializable(ARG_DAYS, gson.toJson(days));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        final List<AdapterItem> data = new ArrayList<>();

        String enabledDaysText = PlanDaysUtils.getEnabledDaysAsString(days);
        if (isInBottomSheet()) {
            final TitleItem titleItem = new TitleItem()
                    .withText(enabledDaysText)
                    .withTopPadding(getSpacing(Spacing.M))
                    .withBottomPadding(getSpacing(Spacing.XS));

            data.add(titleItem);
        } else {
            setTitle(enabledDaysText);
        }

        List<String> items = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();
        Map<Integer, Integer> indexMapper = new HashMap<>();
        Locale locale = Locale.getDefault();

        // getWeekdays() returns an array indexed by Calendar day constants, with an empty entry at
        // index 0, which both loops skip.
        final String[] weekDays = new DateFormatSymbols(locale).getWeekdays();
        Calendar cal = Calendar.getInstance(locale);
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        int mappedIndex = 0;
        // The two loops rotate the week so it starts at the locale's first day. For example, with
        // MONDAY (2) first, days 2..7 take positions 0..5, then index 0 is skipped and day 1
        // (Sunday) takes position 6. indexMapper keeps position to day, so it maps 6 to 1.
        for (int day = firstDayOfWeek; day < weekDays.length; day++) {
            if (weekDays[day].isEmpty())
                continue;
            items.add(weekDays[day]);
            Boolean dayEnabled = days.get(day);
            if (dayEnabled != null && dayEnabled)
                selected.add(mappedIndex);
            indexMapper.put(mappedIndex, day);
            mappedIndex++;
        }
        for (int day = 0; day < firstDayOfWeek; day++) {
            if (weekDays[day].isEmpty())
                continue;
            items.add(weekDays[day]);
            Boolean dayEnabled = days.get(day);
            if (dayEnabled != null && dayEnabled)
                selected.add(mappedIndex);
            indexMapper.put(mappedIndex, day);
            mappedIndex++;
        }

        for (int i = 0; i < items.size(); i++)
            data.add(new CheckableItem<>(null, items.get(i), null, selected.contains(i), i, position -> {
                // position is the row index i passed below. It is turned back into a Calendar day
                // through indexMapper. Days the map lacks are never toggled.
                Integer realDayNumber = indexMapper.get(position);
                if (realDayNumber == null) return;
                Boolean realDayEnabled = days.get(realDayNumber);
                if (realDayEnabled == null) return;
                days.put(realDayNumber, !realDayEnabled);

                // Puts the flipped day back to true, so at least one day always stays enabled. The
                // listener is not told about a change that was refused.
                if (PlanDaysUtils.getNumEnabledDays(days) == 0) {
                    // The user deselected all days.
                    days.put(realDayNumber, true);

                    SevenToast.newInstance(requireContext())
                            .setType(SevenToastType.TOAST_ERROR)
                            .setTitle(getString(R.string.no_days_selected))
                            .setSubtitle(getString(R.string.select_at_least_one_day))
                            .show();
                } else if (listener != null) {
                    // The user changed days.
                    listener.onDaysSelected(days);
                }

                // Rebuilds the rows in both branches, so the checkmarks and the title text always
                // match the map.
                refreshRecyclerView();
            }).withReducedSize());

        data.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));

        return data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gson gson = new Gson();
        // The TypeToken keeps the generic Map<Integer, Boolean> type, which plain Class objects
        // lose to erasure.
        Type stringStringMap = new TypeToken<Map<Integer, Boolean>>(){}.getType();
        // Relies on the arguments that newInstance sets. getArguments() is not null-checked here.
        days = gson.fromJson(getArguments().getString(ARG_DAYS), stringStringMap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        SevenRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        setRecyclerView(recyclerView);
        return setupWithBaseView(rootView);
    }

    public void setListener(OnDaysSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the list on every resume, so it shows the current contents of days.
        refreshRecyclerView();
    }
}
