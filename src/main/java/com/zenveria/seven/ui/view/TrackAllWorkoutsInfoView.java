/*
 * Displays three counters (completed, consecutive and circuits) by inflating a layout and writing
 * each number as plain text. Each setter stores its value in a field and then writes it to the
 * matching text view, so each getter returns the last value set, or 0 if that setter never ran.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class TrackAllWorkoutsInfoView extends FrameLayout {

    private TextView completedValueView;
    private TextView consecutiveValueView;
    private TextView circuitsValueView;
    /**
     * These fields track the numbers given to the setters; the text views keep whatever the layout
     * defines until the matching setter is called, while the getters already report 0.
     */
    private int valueCompleted = 0;
    private int valueConsecutive = 0;
    private int valueCircuits = 0;

    public TrackAllWorkoutsInfoView(Context context) {
        super(context);
        initViews(context, null);
    }

    public TrackAllWorkoutsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with this as root but not attached, so the XML root's layout attributes become
        // FrameLayout params before addView attaches it.
        View rootView = layoutInflater.inflate(R.layout.track_all_workouts_info, this, false);

        // Initialize views from rootView.
        completedValueView = (TextView) rootView.findViewById(R.id.completedValue);
        consecutiveValueView = (TextView) rootView.findViewById(R.id.consecutiveValue);
        circuitsValueView = (TextView) rootView.findViewById(R.id.circuitsValue);

        addView(rootView);
    }

    public int getValueCircuits() {
        return valueCircuits;
    }

    public int getValueCompleted() {
        return valueCompleted;
    }

    public int getValueConsecutive() {
        return valueConsecutive;
    }

    public void setValueCircuits(int valueCircuits) {
        this.valueCircuits = valueCircuits;
        // String.valueOf writes the int with no grouping or padding, so 1200 shows as 1200 and a
        // negative value keeps its minus sign.
        this.circuitsValueView.setText(String.valueOf(valueCircuits));
    }

    public void setValueCompleted(int valueCompleted) {
        this.valueCompleted = valueCompleted;
        this.completedValueView.setText(String.valueOf(valueCompleted));
    }

    public void setValueConsecutive(int valueConsecutive) {
        this.valueConsecutive = valueConsecutive;
        this.consecutiveValueView.setText(String.valueOf(valueConsecutive));
    }
}
