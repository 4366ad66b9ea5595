/*
 * Combines a label and a ProgressBar with a range of 0 to 100 in one layout, styled from the
 * LabelledProgressView attributes with a fallback style. Progress can be set at once or animated.
 * Only the progress value is kept across state save and restore, through the nested SavedState
 * parcel; the label text and colour come back from attributes when the view is rebuilt.
 */
package com.zenveria.seven.ui.view;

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
 * A custom view that combines a ProgressBar with a Label
 */
public class LabelledProgressView extends LinearLayout {

    public TextView mTextView;
    public ProgressBar mProgressBar;

    public LabelledProgressView(Context context) {
        this(context, null);
    }

    public LabelledProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 2);
    }

    public LabelledProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs, defStyle);
    }

    public final void initViews(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without attaching, so the views can be looked up and set up before addView
        // inserts the whole layout as one child.
        final View viewToInflate = inflater.inflate(R.layout.labelled_progress, this, false);

        mTextView = (TextView)viewToInflate.findViewById(R.id.textProgress);
        mProgressBar = (ProgressBar)viewToInflate.findViewById(R.id.progressBar);

        mProgressBar.setMax(100);

        // defStyle is the theme attribute for defaults, and Widget_Seven_ProgressView_Labelled is
        // the style used when the theme gives none; the label colour falls back to black if
        // neither sets it, and the label text may be null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelledProgressView,
                defStyle, R.style.Widget_Seven_ProgressView_Labelled);

        int labelColor = a.getColor(0, Color.BLACK);
        CharSequence labelText = a.getText(1);

        a.recycle();

        mTextView.setTextColor(labelColor);
        mTextView.setText(labelText);

        addView(viewToInflate);
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that onSaveInstanceState did not produce goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());

        mProgressBar.setProgress(ss.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.progress = mProgressBar.getProgress();

        return ss;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * Animated updates run from the current value to the target over 500 ms with an overshoot
     * interpolator of tension 3, so the bar passes the target and settles back. Values beyond the
     * max are clamped by the bar, and getProgress returns intermediate values until the animator
     * ends.
     */
    public void setProgress(int aProgress, boolean animate) {
        if (animate) {
            @SuppressWarnings("PrivateResource")
            ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress",
                    mProgressBar.getProgress(), aProgress);

            animation.setDuration(500);
            animation.setInterpolator(new OvershootInterpolator(3));
            animation.start();

            return;
        }

        mProgressBar.setProgress(aProgress);
    }

    /**
     * Saved State
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel p) {
                return new SavedState(p);
            }

            @Override
            public SavedState[] newArray(int len) {
                return new SavedState[len];
            }
        };

        /**
         * Written after the superclass state and read back in the same order, so both constructors
         * and writeToParcel must stay in step.
         */
        public int progress;

        public SavedState(Parcel parcel) {
            super(parcel);

            progress = parcel.readInt();
        }

        public SavedState(Parcelable state) {
            super(state);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);

            parcel.writeInt(progress);
        }
    }
}
