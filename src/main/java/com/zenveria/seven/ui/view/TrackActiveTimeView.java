/*
 * Shows a duration in seconds as three zero-padded value and label pairs, choosing the units by
 * size. setActiveTimeSeconds stores the value and, for at least one full day, renders days, hours
 * and minutes; otherwise it renders hours, minutes and seconds. Both render methods read the
 * stored activeTimeSeconds and rewrite all six text views, so the labels change together with the
 * values.
 */
package com.zenveria.seven.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class TrackActiveTimeView extends LinearLayout {

    /**
     * Starts at 0, but the views show whatever the layout defines until setActiveTimeSeconds is
     * first called.
     */
    private int activeTimeSeconds = 0;
    private TextView labelBigView;
    private TextView labelMidView;
    private TextView labelSmallView;
    private TextView valueBigView;
    private TextView valueMidView;
    private TextView valueSmallView;

    public TrackActiveTimeView(Context context) {
        super(context);
        initViews(context, null);
    }

    public TrackActiveTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    @SuppressLint("DefaultLocale")
    private void showDaysHoursMinutes() {
        // Example: 90061 seconds gives 90061 / 86400 = 1 day, 90061 / 3600 = 25, then % 24 = 1
        // hour, and 90061 % 3600 = 61, then / 60 = 1 minute, shown as 01, 01, 01 with the leftover
        // second dropped. %02d pads but never truncates, so 100 days shows as 100.
        valueBigView.setText(String.format("%02d", activeTimeSeconds / (24 * 3600)));
        valueMidView.setText(String.format("%02d", activeTimeSeconds / 3600 % 24));
        valueSmallView.setText(String.format("%02d", activeTimeSeconds % 3600 / 60));

        labelBigView.setText(getResources().getString(R.string.days));
        labelMidView.setText(getResources().getString(R.string.hours));
        labelSmallView.setText(getResources().getString(R.string.minutes));
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root but attachToRoot false lets the XML root's layout attributes
        // become LinearLayout params; addView below then attaches it.
        View rootView = layoutInflater.inflate(R.layout.track_active_time, this, false);

        valueBigView = (TextView) rootView.findViewById(R.id.valueBig);
        valueMidView = (TextView) rootView.findViewById(R.id.valueMid);
        valueSmallView = (TextView) rootView.findViewById(R.id.valueSmall);

        labelBigView = (TextView) rootView.findViewById(R.id.labelBig);
        labelMidView = (TextView) rootView.findViewById(R.id.labelMid);
        labelSmallView = (TextView) rootView.findViewById(R.id.labelSmall);

        addView(rootView);
    }

    @SuppressLint("DefaultLocale")
    private void showHoursMinutesSeconds() {
        // Example: 3725 seconds gives 1 hour, then 125 / 60 = 2 minutes, and 5 seconds, shown as
        // 01, 02, 05.
        valueBigView.setText(String.format("%02d", activeTimeSeconds / 3600));
        valueMidView.setText(String.format("%02d", activeTimeSeconds % 3600 / 60));
        valueSmallView.setText(String.format("%02d", activeTimeSeconds % 60));

        labelBigView.setText(getResources().getString(R.string.hours));
        labelMidView.setText(getResources().getString(R.string.minutes));
        labelSmallView.setText(getResources().getString(R.string.seconds));
    }

    public void setActiveTimeSeconds(int seconds) {
        this.activeTimeSeconds = seconds;
        // The boundary is 86400 seconds; 86399 still takes the hours branch and shows 23, 59, 59.
        if (seconds >= 3600 * 24) {
            showDaysHoursMinutes();
        } else {
            showHoursMinutesSeconds();
        }
    }
}
