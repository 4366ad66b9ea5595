/*
 * Shows a text label beside a ProgressBar whose range is fixed at 0 to 100, both inflated from a
 * layout into this linear layout. The label's text and color come from the LabelledProgressView
 * styleable, resolved from XML, the given default style attribute and then a default style
 * resource. Progress can be set at once or animated, and its current value is kept across
 * instance-state save and restore through SavedState and SavedStateCreator.
 */
package com.zenveria.seven.legacy.ui.customview.progress;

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

public class LabelledProgressView extends LinearLayout {

  public final TextView textView;
  public final ProgressBar progressBar;

  public LabelledProgressView(final Context context) {
    this(context, null);
  }

  public LabelledProgressView(final Context context, final AttributeSet attrs) {
    this(context, attrs, R.styleable.SevenTheme_labelledProgressViewStyle);
  }

  public LabelledProgressView(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflated without attaching so the child views can be configured before addView makes the
    // layout this view's child.
    final View view = LayoutInflater.from(context).inflate(R.layout.labelled_progress, this, false);
    textView = (TextView) view.findViewById(R.id.textProgress);
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    // Callers therefore pass percentages.
    progressBar.setMax(100);

    TypedArray attributesArray = context
        .obtainStyledAttributes(attrs, R.styleable.LabelledProgressView,
            defStyleAttr, R.style.Widget_Seven_ProgressView_Labelled);
    // Black is used when no XML, default style attribute or default style sets a color.
    int textColor = attributesArray.getColor(R.styleable.LabelledProgressView_textColor, Color.BLACK);
    CharSequence textIndicator = attributesArray.getText(R.styleable.LabelledProgressView_textIndicator);
    attributesArray.recycle();

    textView.setTextColor(textColor);
    textView.setText(textIndicator);

    addView(view);
  }

  @Override public boolean isInEditMode() {
    return super.isInEditMode();
  }

  @Override public void onRestoreInstanceState(final Parcelable state) {
    // States not produced by this class's onSaveInstanceState are passed straight to the parent.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    final SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    // The restored value is applied without animation.
    progressBar.setProgress(savedState.progress);
  }

  @Override public Parcelable onSaveInstanceState() {
    final Parcelable superState = super.onSaveInstanceState();
    final SavedState savedState = new SavedState(superState);
    savedState.progress = progressBar.getProgress();
    return savedState;
  }

  public void setProgress(final int progressValue) {
    setProgress(progressValue, false);
  }

  /**
   * @param progressValue should be between 0 and 100
   */
  public void setProgress(final int progressValue, final boolean animate) {
    if (animate) {
      // Animates the bar's "progress" property from its current value to the target, e.g. 40 to 80
      // over 500 ms; overshoot tension 3 makes it pass the target briefly before settling.
      ObjectAnimator animator = ObjectAnimator
          .ofInt(progressBar, "progress", progressBar.getProgress(), progressValue);
      animator.setDuration(500);
      animator.setInterpolator(new OvershootInterpolator(3));
      animator.start();
    } else {
      progressBar.setProgress(progressValue);
    }
  }

  public static class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    public int progress;

    public SavedState(final Parcel source) {
      super(source);
    }

    public SavedState(final Parcelable superState) {
      super(superState);
    }

    @Override public final void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      // Written after the parent state; SavedStateCreator reads it back in the same order.
      out.writeInt(this.progress);
    }
  }
}
