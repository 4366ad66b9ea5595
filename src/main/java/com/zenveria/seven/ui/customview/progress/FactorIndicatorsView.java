/*
 * Groups three labelled progress bars for cardio, strength and mobility into one inflated layout.
 * The caller passes fractions, and each is scaled to the bars' 0–100 range.
 */
package com.zenveria.seven.ui.customview.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class FactorIndicatorsView extends FrameLayout {

    public LabelledProgressView cardioIndicator;
    public LabelledProgressView strengthIndicator;
    public LabelledProgressView mobilityIndicator;

    public FactorIndicatorsView(@NonNull Context context) {
        this(context, null);
    }

    public FactorIndicatorsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.factor_indicators_view, this);
        cardioIndicator = findViewById(R.id.progress_cardio);
        strengthIndicator = findViewById(R.id.progress_strength);
        mobilityIndicator = findViewById(R.id.progress_mobility);
    }

    public void setProgress(float cardioProgress, float strengthProgress, float mobilityProgress) {
        // Sets the values immediately without animation.
        setProgress(cardioProgress, strengthProgress, mobilityProgress, false);
    }

    public void setProgress(float cardioProgress, float strengthProgress, float mobilityProgress, boolean animate) {
        // Fractions are multiplied by 100 and truncated, so 0.756 becomes 75; the inputs are
        // expected to be in the 0–1 range to fit the bar maximum.
        cardioIndicator.setProgress((int) (cardioProgress * 100.f), animate);
        strengthIndicator.setProgress((int) (strengthProgress * 100.f), animate);
        mobilityIndicator.setProgress((int) (mobilityProgress * 100.f), animate);
    }
}
