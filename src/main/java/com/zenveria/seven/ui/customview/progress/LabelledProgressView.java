/*
 * Combines a text label and a horizontal ProgressBar with a fixed maximum of 100. The label colour
 * and text come from styled attributes. Progress can be set instantly or animated with an
 * overshoot. The current progress survives configuration changes through a custom SavedState that
 * wraps the parent's saved state.
 */
package com.zenveria.seven.ui.customview.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenveria.seven.R;

/**
 * View layout with label and progress bar.
 */

public class LabelledProgressView extends LinearLayout {

    public ProgressBar progressBar;
    public TextView label;

    public LabelledProgressView(Context context) {
        this(context, null);
    }

    public LabelledProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 2);
    }

    public LabelledProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates without attaching, so the label and bar can be configured first; addView at the
        // end puts the row into this layout.
        View view = inflater.inflate(R.layout.labelled_progress, this, false);
        label = view.findViewById(R.id.textProgress);
        progressBar = view.findViewById(R.id.progressBar);
        // A maximum of 100 lets callers pass percentages directly.
        progressBar.setMax(100);

        int color;
        CharSequence text;

        // Attribute values are resolved from the XML, then the defStyle theme attribute, then the
        // labelled progress widget style. Index 0 is the label colour (default black) and index 1
        // is the label text, which may be null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelledProgressView, defStyle, R.style.Widget_Seven_ProgressView_Labelled);
        color = a.getColor(0, Color.BLACK);
        text = a.getText(1);
        a.recycle();

        label.setTextColor(color);
        label.setText(text);

        addView(view);
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state from another source goes straight to the parent; otherwise the parent's state is
        // unwrapped first and then the saved progress is applied.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        progressBar.setProgress(savedState.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the progress value is saved; the label comes from attributes again on recreation.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.progress = progressBar.getProgress();
        return savedState;
    }

    /**
     * Parcel layout is the parent's fields followed by one int for progress; the Parcel
     * constructor reads them in that same order.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int progress;

        public SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
        }
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setProgress(int progress, boolean animate) {
        if (animate) {
            // The "progress" property is driven through the bar's setProgress, starting from its
            // current value. The animation runs for 500 ms with overshoot tension 3, so the bar
            // briefly passes the target before it settles.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
            animation.setDuration(500);
            animation.setInterpolator(new OvershootInterpolator(3));
            animation.start();
        } else {
            progressBar.setProgress(progress);
        }
    }

}
