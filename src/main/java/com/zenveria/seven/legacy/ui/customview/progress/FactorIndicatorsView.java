/*
 * Groups three LabelledProgressView rows for cardio, strength and mobility, which the constructor
 * inflates from a layout and looks up by id. setProgress takes fractional values and forwards each
 * to its row as an integer percentage, animated only when asked; the three-argument form never
 * animates.
 */
package com.zenveria.seven.legacy.ui.customview.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenveria.seven.R;

public class FactorIndicatorsView extends FrameLayout {

  public final LabelledProgressView cardioProgress;
  public final LabelledProgressView strengthProgress;
  public final LabelledProgressView mobilityProgress;

  public FactorIndicatorsView(final Context context) {
    this(context, null);
  }

  public FactorIndicatorsView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    View.inflate(getContext(), R.layout.factor_indicators_view, this);
    cardioProgress = (LabelledProgressView) findViewById(R.id.progress_cardio);
    strengthProgress = (LabelledProgressView) findViewById(R.id.progress_strength);
    mobilityProgress = (LabelledProgressView) findViewById(R.id.progress_mobility);
  }

  public void setProgress(final float cardio, final float strength, final float mobility) {
    setProgress(cardio, strength, mobility, false);
  }

  /**
   * @param cardio value in range between 0 and 1
   */
  public void setProgress(final float cardio, final float strength, final float mobility, final boolean animate) {
    // Fractions are scaled to the row's 0 to 100 range and truncated toward zero, e.g. 0.756
    // becomes 75; values outside 0 to 1 are not clamped here.
    cardioProgress.setProgress((int) (cardio * 100), animate);
    strengthProgress.setProgress((int) (strength * 100), animate);
    mobilityProgress.setProgress((int) (mobility * 100), animate);
  }
}
