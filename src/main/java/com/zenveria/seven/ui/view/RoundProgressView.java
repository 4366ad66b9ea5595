/*
 * Draws a circular gauge: a 280-degree wedge track starting at 130 degrees, a secondary and a
 * primary progress wedge scaled from 0–100, six tick marks and a thin outline. A filled inner oval
 * then hides the wedge centers and leaves a ring, with a percentage label and an optional subtitle
 * centered inside. Paints come from styled attributes in readAttributes. Geometry is computed in
 * onSizeChanged, which must run before onDraw, and updateBounds recomputes text placement whenever
 * the label or subtitle changes. Touches swap in pressed colors, setProgress can animate through
 * the progressValue property, and only the primary progress is kept by instance-state saving.
 */
package com.zenveria.seven.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class RoundProgressView extends View {

	private Paint centerPaint;
	private Paint progressPaint;
	private Paint secondaryProgressPaint;
	private Paint strokePaint;
	private Paint tickPaint;
	private Paint trackPaint;

	private int secondaryProgressColor;
	private int progressColor;
	private int labelColor;
	private Paint progressTextPaint;
	private Paint subtitlePaint;

	private RectF progressBounds;
	private RectF innerBounds;
	private RectF innerOval;
	private RectF progressTextBounds;
	private RectF subtitleTextBounds;

	/**
	 * Ring thickness in pixels: the distance by which innerBounds is inset from progressBounds on
	 * every side.
	 */
	private int ringInset;

	/**
	 * Nominally 0–100. Drawing clamps anything above 100 to a full sweep, but the label shows the
	 * raw number, so 150 reads "150%".
	 */
	private int progress;
	private int secondaryProgress;
	String subtitle;

	/**
	 * These pressed colors are written into the paints only while a touch is down. Both stay 0
	 * until their setters are called.
	 */
	private int progressColorPressed;
	private int labelColorPressed;
	private Paint shadowPaint;

	/**
	 * When false, onTouchEvent skips the pressed-color changes and defers straight to View.
	 */
	private boolean allowTouchEvents = true;

	public RoundProgressView(Context context) {
		this(context, null);
	}

	public RoundProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 3);
	}

	public RoundProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	/**
	 * Stacks the percentage label above the subtitle as one block centered on the ring's center,
	 * with a 10dp gap only when a subtitle exists. For example, a 60×40 label, an 80×20 subtitle
	 * and a 30-pixel gap give an 80×90 block: the label's box takes the top 40 and the subtitle's
	 * box the bottom 20, each centered horizontally. It returns early until onSizeChanged creates
	 * progressBounds, and onSizeChanged then calls it again.
	 */
	private void updateBounds() {
		if (progressBounds == null) return;

		String progressString = getProgressString();
		// One Rect is reused, so the label's width and height are copied out before the subtitle
		// measurement overwrites it.
		Rect rect = new Rect();
		progressTextPaint.getTextBounds(progressString, 0, progressString.length(), rect);
		float progressWidth = rect.width();
		float progressHeight = rect.height();

		boolean hasSubtitle = !TextUtils.isEmpty(subtitle);
		if (hasSubtitle) {
			subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), rect);
		}
		float subtitleWidth = hasSubtitle ? rect.width() : 0;
		float subtitleHeight = hasSubtitle ? rect.height() : 0;

		float cx = progressBounds.centerX();
		float cy = progressBounds.centerY();
		float gap = hasSubtitle ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
								getResources().getDisplayMetrics()) : 0;
		float totalWidth = Math.max(progressWidth, subtitleWidth);
		float totalHeight = gap + progressHeight + subtitleHeight;

		RectF contentBounds = new RectF(cx - totalWidth / 2f, cy - totalHeight / 2f,
										cx + totalWidth / 2f, cy + totalHeight / 2f);

		// onDraw passes left and bottom as the text origin, so each box's bottom acts as the text
		// baseline.
		progressTextBounds = new RectF(cx - progressWidth / 2f, contentBounds.top,
								   	   cx + progressWidth / 2f, contentBounds.top + progressHeight);
		subtitleTextBounds = new RectF(cx - subtitleWidth / 2f, contentBounds.bottom - subtitleHeight,
									   cx + subtitleWidth / 2f, contentBounds.bottom);
	}

	/**
	 * Attributes are read by index from the styleable array, with hard-coded fallbacks and the
	 * Widget_RoundProgressView default style. The TypedArray is recycled before any paint is
	 * built, so every value is copied out first.
	 */
	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView,
				defStyle, R.style.Widget_RoundProgressView);

		progressColor = a.getColor(4, 0xFF76BEBA);
		final int progressColorSecondary = a.getColor(5, 0xFF76BEBA);
		final int trackColor = a.getColor(3, 0xFFF6ECE0);
		final int centerColor = a.getColor(0, 0xFFFFFFFF);

		// labelColor keeps the resting text color so that the end of a touch can restore it.
		final int textColor = labelColor = a.getColor(1, 0xFF76BEBA);
		final int textSize = a.getDimensionPixelSize(8, 48);
		final int subtitleSize = a.getDimensionPixelSize(7, 20);
		final String fontAsset = a.getString(9);

		int minSize = (int) a.getDimension(6,
				getResources().getDimension(R.dimen.track_progress_min_size));
		ringInset = a.getDimensionPixelSize(2, 16);

		a.recycle();

		// This minimum size becomes getSuggestedMinimumHeight, which onMeasure uses to size the
		// view.
		setMinimumWidth(minSize);
		setMinimumHeight(minSize);

		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setDither(true);
		trackPaint.setStyle(Paint.Style.FILL);
		trackPaint.setColor(trackColor);

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setDither(true);
		centerPaint.setStyle(Paint.Style.FILL);
		centerPaint.setColor(centerColor);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setDither(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(progressColor);

		secondaryProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		secondaryProgressPaint.setDither(true);
		secondaryProgressPaint.setStyle(Paint.Style.FILL);
		secondaryProgressPaint.setColor(progressColorSecondary);

		tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickPaint.setDither(true);
		tickPaint.setStyle(Paint.Style.FILL);
		tickPaint.setColor(CommonUtils.getColor(context, android.R.color.white));

		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setDither(true);
		shadowPaint.setColor(0xFF101010);
		shadowPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setDither(true);
		strokePaint.setColor(0xFF101010);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1);
		strokePaint.setAlpha(60);

		progressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressTextPaint.setDither(true);
		progressTextPaint.setTextSize(textSize);
		progressTextPaint.setColor(textColor);

		subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		subtitlePaint.setDither(true);
		subtitlePaint.setTextSize(subtitleSize);
		subtitlePaint.setColor(textColor);

		// Custom fonts load from assets only at run time. setTypeface writes to both text paints,
		// so it must come after they are created.
		if (fontAsset != null && !isInEditMode()) {
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAsset);
			setTypeface(Typeface.create(typeface, Typeface.NORMAL));
		}

		// Preview values for layout editors. setSubtitle's updateBounds returns early here because
		// no bounds exist yet.
		if (isInEditMode()) {
			progress = 65;
			setSubtitle("3 days");
		}

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	}

	private void invalidateView() {
		postInvalidateOnAnimation();
	}

	/**
	 * The central label, e.g. progress 65 gives "65%".
	 */
	private String getProgressString() {
		return progress + "%";
	}

	public int getProgressValue() {
		return progress;
	}

	/**
	 * Layers are painted in order, each over the last. The track, secondary progress, primary
	 * progress, ticks and outline are all wedges that reach the center (useCenter is true), and
	 * the inner oval painted afterwards covers their inner part, so only a ring shows. Progress is
	 * clamped to 100 before scaling to 280 degrees: 65 gives 65 × 280 / 100 = 182 degrees from
	 * 130.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw the track
		canvas.drawArc(progressBounds, 130, 280, true, trackPaint);

		// Draw the secondary progress
		if (secondaryProgress != 0) {
			final float sweep = Math.min(100, secondaryProgress) * 280f / 100f;
			canvas.drawArc(progressBounds, 130, sweep, true, secondaryProgressPaint);
		}

		// Draw the progress
		if (progress != 0) {
			final float sweep = Math.min(100, progress) * 280f / 100f;
			canvas.drawArc(progressBounds, 130, sweep, true, progressPaint);
		}

		// Draw the ticks
		for (int i = 1; i <= 6; i++) {
			// Ticks sit at 170, 210, … 370 degrees, every 40 degrees, which splits the 280-degree
			// track into seven equal segments. Each tick is 1.5 degrees wide.
			canvas.drawArc(progressBounds, 130 + 40 * i, 1.5f, true, tickPaint);
		}

		// Draw the outline
		canvas.drawArc(progressBounds, 130, 280, true, strokePaint);
		canvas.drawArc(innerBounds, 130, 280, true, strokePaint);

		// Draw the inner circle
		canvas.drawOval(innerOval, centerPaint);

		// Draw text
		canvas.drawText(getProgressString(), progressTextBounds.left, progressTextBounds.bottom, progressTextPaint);
		if (!TextUtils.isEmpty(subtitle)) {
			canvas.drawText(subtitle, subtitleTextBounds.left, subtitleTextBounds.bottom, subtitlePaint);
		}
	}

	/**
	 * Height resolves from padding plus the minimum height. The width then takes that resolved
	 * size under the same height spec, so the request is a square and the width spec is never
	 * consulted.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSizeAndState(getPaddingTop() + getPaddingBottom() +
				getSuggestedMinimumHeight(), heightMeasureSpec, 1);
		// Width is resolved from the height spec as well
		int width = resolveSizeAndState(MeasureSpec.getSize(height), heightMeasureSpec, 0);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// States not created by onSaveInstanceState go straight to View.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());

		// Restoring through setProgressValue recomputes text bounds and redraws without animation.
		setProgressValue(savedState.progress);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.progress = progress;
		return savedState;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Fits the largest square into the padded area, anchored at the top-left padding corner.
		// For example, w 300, h 200 and 10 padding on every side give size min(280, 180) = 180, so
		// progressBounds becomes (10, 10, 190, 190).
		super.onSizeChanged(w, h, oldw, oldh);

		float size = Math.min((float) w - (getPaddingLeft() + getPaddingRight()),
				(float) h - (getPaddingTop() + getPaddingBottom()));
		progressBounds = new RectF(0, 0, size, size);
		progressBounds.offsetTo(getPaddingLeft(), getPaddingTop());

		// The ring thickness comes from ringInset, not from the measured size. For
		// example, ringInset 16 insets the inner bounds by 16 on each side.
		final float inset = ringInset;
		innerBounds = new RectF(progressBounds);
		innerBounds.inset(inset, inset);

		innerOval = new RectF(innerBounds);
		// One pixel smaller than innerBounds, so the inner outline stroke drawn on innerBounds is
		// not painted over by the oval.
		innerOval.inset(1, 1);

		updateBounds();
	}

	/**
	 * Pressed colors go straight into the paints without changing progressColor and labelColor. On
	 * up, cancel or outside events the setters then restore the resting colors. Every path returns
	 * View's handling, so clicks and other default behavior still happen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!allowTouchEvents) return super.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			progressTextPaint.setColor(labelColorPressed);
			subtitlePaint.setColor(labelColorPressed);
			progressPaint.setColor(progressColorPressed);
			invalidateView();
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			setProgressColor(progressColor);
			setLabelColor(labelColor);
		}

		return super.onTouchEvent(event);
	}

	public void setAllowTouchEvents(boolean allowTouchEvents) {
		this.allowTouchEvents = allowTouchEvents;
	}

	/**
	 * This color is also what gets restored after a touch ends.
	 */
	public void setLabelColor(int color) {
		labelColor = color;
		progressTextPaint.setColor(color);
		subtitlePaint.setColor(color);
		invalidateView();
	}

	public void setLabelColorPressed(int labelColorPressed) {
		this.labelColorPressed = labelColorPressed;
	}

	/**
	 * Animation runs from the current progress to value through the progressValue property, which
	 * ObjectAnimator resolves by name to setProgressValue. Duration is 200 ms per 10 points of
	 * clamped change: 20 to 65 gives 45 / 10 × 200 = 900 ms, and a change that stays above 100
	 * gives 0. The animator targets the unclamped value; only the duration uses the clamp.
	 * Secondary progress is set at once.
	 */
	public void setProgress(int value, int secondary, boolean animated) {
		if (animated) {
			final int start = Math.min(100, this.progress);
			final int end = Math.min(100, value);
			int duration = (int) (Math.abs(end - start) / 10f * 200f);

			ObjectAnimator animator = ObjectAnimator.ofInt(this, "progressValue", start, value);
			animator.setDuration(duration);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.start();

			setProgressValueSecondary(secondary);
		} else {
			setProgressValue(value);
			setProgressValueSecondary(secondary);
		}
	}

	/**
	 * Sets secondary progress to 0, which onDraw skips.
	 */
	public void setProgress(int value, boolean animated) {
		setProgress(value, 0, animated);
	}

	public void setProgressColor(int color) {
		progressColor = color;
		progressPaint.setColor(color);
		invalidateView();
	}

	public void setProgressColorPressed(int progressColorPressed) {
		this.progressColorPressed = progressColorPressed;
	}

	/**
	 * Used by ObjectAnimator.
	 *
	 * @param value Progress [0-100]
	 */
	@Keep
	public void setProgressValue(int value) {
		// Text bounds are recomputed because the label width changes with its digits, e.g. from
		// "9%" to "10%".
		progress = value;
		updateBounds();
		invalidateView();
	}

	/**
	 * @param value Secondary progress [0-100]
	 */
	@Keep
	public void setProgressValueSecondary(int value) {
		secondaryProgress = value;
		updateBounds();
		invalidateView();
	}

	public void setSecondaryProgressColor(int color) {
		secondaryProgressColor = color;
		secondaryProgressPaint.setColor(color);
		invalidateView();
	}

	/**
	 * A null or empty subtitle hides it and removes the 10dp gap from the text layout.
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		updateBounds();
		invalidateView();
	}

	/**
	 * Covers both the label and the subtitle. Text is measured with the new face on the next
	 * updateBounds call, which a progress, subtitle or size change triggers.
	 */
	public void setTypeface(Typeface typeface) {
		progressTextPaint.setTypeface(typeface);
		subtitlePaint.setTypeface(typeface);
		invalidateView();
	}

	/**
	 * Carries only the primary progress. The parcel holds the superclass state first and then one
	 * int, so the parcel constructor reads in the same order that writeToParcel writes.
	 */
	static class SavedState extends BaseSavedState {

		int progress;

		private SavedState(Parcel parcel) {
			super(parcel);
			progress = parcel.readInt();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Parcelable needs this public static CREATOR. The two overridden methods delegate to the
		 * helper methods above them.
		 */
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			public SavedState parseFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArrayOfSize(int size) {
				return new SavedState[size];
			}

			@Override
			public SavedState createFromParcel(Parcel in) {
				return parseFromParcel(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return newArrayOfSize(size);
			}
		};

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(progress);
		}

	}

}
