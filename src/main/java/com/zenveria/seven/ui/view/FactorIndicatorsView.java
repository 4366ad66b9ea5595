/*
 * Inflates three labelled progress indicators for cardio, strength and mobility and sets all three
 * together from fractional scores.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class FactorIndicatorsView extends FrameLayout {

	public LabelledProgressView mobilityProgress;
	public LabelledProgressView strengthProgress;
	public LabelledProgressView cardioProgress;

	public FactorIndicatorsView(@NonNull Context context) {
		this(context, null);
	}

	public FactorIndicatorsView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}


	public final void initViews() {
		inflate(getContext(), R.layout.factor_indicators_view, this);

		this.cardioProgress = findViewById(R.id.progress_cardio);
		this.strengthProgress = findViewById(R.id.progress_strength);
		this.mobilityProgress = findViewById(R.id.progress_mobility);
	}

	public void setProgress(float cardio, float strength, float mobility) {
		setProgress(cardio, strength, mobility, false);
	}

	/**
	 * Each fraction is scaled to an integer percent by truncation, so 0.456 becomes 45; the
	 * three-argument overload passes animate as false.
	 */
	public void setProgress(float cardio, float strength, float mobility, boolean animate) {
		this.cardioProgress.setProgress((int)(cardio * 100f), animate);
		this.strengthProgress.setProgress((int)(strength * 100f), animate);
		this.mobilityProgress.setProgress((int)(mobility * 100f), animate);
	}


}
