/*
 * Draws a ring-shaped pie gauge with segmentCount equal wedges. The filled wedge starts at the top
 * and runs clockwise, and the current progress number sits in the middle. Two fields hold one
 * value together: progress is the integer count, and chartProgress is its sweep in degrees.
 * setProgressValue writes the count and then derives the angle. The animated path moves the angle,
 * and setChartProgress floors it back into a count. Geometry is built in onSizeChanged, and onDraw
 * draws nothing until that has run. The enabled flag picks colors from two ColorStateLists, and
 * only progress is kept across instance-state save and restore.
 */
package com.zenveria.seven.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zenveria.seven.R;

public class SegmentedProgressView extends View {

    /**
     * State sets passed to getColorForState, so each ColorStateList can resolve an enabled and a
     * disabled color.
     */
    private static final int[] enabledStateSet = new int[] {android.R.attr.state_enabled};
    private static final int[] disabledStateSet = new int[] {-android.R.attr.state_enabled};

    private float defaultTextSize;
    private ColorStateList textColors;
    private ColorStateList progressColors;

    private Paint textPaint;
    private Paint progressPaint;
    private Paint circlePaint;
    private Paint segmentPaint;

    private RectF arcBounds;
    private RectF innerOval;
    private RectF outerOval;

    private float segmentAngle;
    /**
     * Sweep of the filled wedge in degrees, kept in step with progress: 0 for no progress and 360
     * when progress equals segmentCount.
     */
    private float chartProgress;
    private int segmentCount;
    private int progress;
    private float textSize;
    private int textX;
    private final boolean defaultFlag;
    private int centerX;
    private int textBaseline;
    private boolean enabledState = true;
    private ObjectAnimator progressAnimator;

    public SegmentedProgressView(Context context) {
        this(context, null);
    }

    public SegmentedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 2);
    }

    public SegmentedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultFlag = false;
        init(context, attrs, defStyleAttr);
    }

    /**
     * Maps a count to a sweep: with 30 segments, a progress of 15 gives 360 × 0.5 = 180 degrees.
     */
    private float progressToAngle(int progress){
        return 360f * ((float) progress / this.segmentCount);
    }

    /**
     * Inverse of progressToAngle, rounded down, so mid-animation angles report the last completed
     * segment: with 30 segments, 179.9 degrees gives floor(14.99) = 14.
     */
    private int angleToProgress(float angle){
        return (int) Math.floor(this.segmentCount * (angle / 360f));
    }

    private void updateTextPosition(){
        if (innerOval!=null) {
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // below the centre: with ascent -20 and descent 6, the baseline is centerY + 7 and the
            // glyphs sit vertically centred.
            this.textBaseline = (int) (innerOval.centerY() - ((textPaint.ascent() + textPaint.descent()) / 2));
            // Horizontal start is the centre minus half the measured text width, which centres the
            // digits however many there are.
            this.textX = (int) (centerX - (textPaint.measureText(String.valueOf(this.progress)) / 2.0f));
        }
    }

    @TargetApi(16)
    private void invalidateView() {
        // On API 16 and later the redraw is tied to the next animation frame; both branches only
        // schedule a redraw, so they can be called from any thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            postInvalidate();
        }
    }

    public void addProgress(int p, boolean animate){
        this.setProgress(p + this.progress, animate);
    }

    public int getProgress(){
        return this.progress;
    }

    public int getProgressColor(){
        // Falls back to the given default when the list has no entry matching the current state
        // set.
        return progressColors.getColorForState(enabledState ? enabledStateSet : disabledStateSet, -8995142);
    }

    public int getProgressValue(){
        return this.progress;
    }

    public int getTextColor(){
        return textColors.getColorForState(enabledState ? enabledStateSet : disabledStateSet, -3057086);
    }

    public float getTextSize(){
        return this.textSize;
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr){
        // Styled attributes are read by index into R.styleable.SegmentedProgressView, with each
        // second argument as the default when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedProgressView, defStyleAttr, R.style.Widget_SegmentedProgressView);
        int segmentCount = a.getInteger(4, 30);
        ColorStateList progressColors = a.getColorStateList(2);
        int segmentColor = a.getColor(5, -197126);
        int segmentStrokeColor = a.getColor(6, -197126);
        ColorStateList textColors = a.getColorStateList(0);
        this.defaultTextSize = a.getDimensionPixelSize(1, 24);
        this.textSize = this.defaultTextSize;
        String fontAssetName = a.getString(3);
        a.recycle();

        // Without these defaults the color getters would call getColorForState on null lists.
        if (textColors == null) textColors = ColorStateList.valueOf(-3057086);
        if (progressColors == null) progressColors = ColorStateList.valueOf(-8995142);

        this.textColors = textColors;
        this.progressColors = progressColors;

        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(getProgressColor());

        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(segmentColor);

        this.segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setStrokeWidth(3.0f);
        segmentPaint.setColor(segmentStrokeColor);

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getTextColor());
        textPaint.setTextSize(this.textSize);

        // Asset fonts are skipped in edit mode, so the layout preview draws with the default
        // typeface.
        if (fontAssetName!=null && !this.isInEditMode()){
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            setTypeface(Typeface.create(tf, Typeface.NORMAL));
        }

        // Must run after textPaint exists, because it calls setProgressValue, which measures text;
        // it also starts the gauge full, with progress equal to segmentCount.
        setSegmentsNumber(segmentCount);
    }

    @Override
    public boolean isEnabled(){
        return this.enabledState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // innerOval is only set in onSizeChanged, so nothing is drawn before the first layout.
        if (this.innerOval!=null) {
            // Paint order matters: background disc, filled wedge, segment outlines, then the
            // outer-inset disc on top, which hides the centre and leaves only a ring of wedges.
            canvas.drawOval(this.innerOval, this.circlePaint);
            canvas.drawArc(this.arcBounds, 270f, this.chartProgress, true, this.progressPaint);
            for(int i = 0; i < this.segmentCount; i++) {
                // Each pass strokes a pie slice from the top with sweep segmentAngle × i; its
                // closing radius lands on boundary i, so the loop draws every divider. The i = 0
                // pass has zero sweep.
                canvas.drawArc(this.arcBounds, 270f, this.segmentAngle * (float) i, true, this.segmentPaint);
            }
            canvas.drawOval(this.outerOval, this.circlePaint);
            // A zero count draws no number, leaving the centre blank.
            if (this.progress != 0) {
                canvas.drawText(String.valueOf(this.progress), textX, this.textBaseline, this.textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes only from padding and the suggested minimum, resolved against the parent's
        // width spec.
        int width = this.getPaddingLeft() + this.getPaddingRight() + this.getSuggestedMinimumWidth();
        width = resolveSizeAndState(width, widthMeasureSpec, 1);
        // Height starts from the resolved width so the view asks to be square before the height
        // spec is applied.
        int height = MeasureSpec.getSize(width);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SegmentedProgressView.SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SegmentedProgressView.SavedState ss = (SegmentedProgressView.SavedState)state;
            super.onRestoreInstanceState(ss.getSuperState());
            // Restores through setProgressValue, not setProgress, so the angle, text position and
            // redraw all follow without an animation.
            setProgressValue(ss.progressValue);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SegmentedProgressView.SavedState ss = new SegmentedProgressView.SavedState(superState);
        ss.progressValue = this.progress;
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int xPad = getPaddingLeft() + getPaddingRight();
        int yPad = getPaddingTop() + getPaddingBottom();
        int width = w - xPad;
        int height = h - yPad;
        // The gauge is a square as large as the smaller padded side: with w = 300, h = 200 and 10
        // px padding all round, the diameter is 180 and arcBounds becomes (10, 10, 190, 190).
        float diameter = (float) Math.min(width, height);
        arcBounds = new RectF(0f, 0f, diameter, diameter);
        arcBounds.offsetTo(getPaddingLeft(), getPaddingTop());

        // Unit 1 is COMPLEX_UNIT_DIP, so the ring is 16 dp thick at any screen density.
        float strokeWidth = TypedValue.applyDimension(1, 16f, getResources().getDisplayMetrics());
        this.outerOval = new RectF(arcBounds);
        this.outerOval.inset(strokeWidth, strokeWidth);

        this.innerOval = new RectF(arcBounds);
        // Slight inset so the background disc sits just inside the wedge edges.
        this.innerOval.inset(2f, 2f);

        centerX = (int) innerOval.centerX();
        updateTextPosition();
    }

    public void reset() {
        // Resets to a full gauge, where progress equals segmentCount, not to zero.
        this.setProgress(this.segmentCount, false);
    }

    protected void setChartProgress(float progress) {
        this.chartProgress = progress;
        // Derives the count from the animated angle each time, so the number changes as the wedge
        // crosses segment boundaries.
        this.progress = angleToProgress(progress);
        textX = (int) (centerX - textPaint.measureText(String.valueOf(this.progress)) / 2.0f);
        invalidateView();
    }

    @Override
    public void setEnabled(boolean shouldEnabled){
        this.enabledState = shouldEnabled;
        this.updateViewColors();
        this.invalidateView();
    }

    public void setEnabled(boolean shouldEnabled, boolean animate){
        if (animate){
            this.setEnabledWithAnimation(shouldEnabled);
        }else {
            this.setEnabled(shouldEnabled);
        }
    }

    public void setEnabledWithAnimation(final boolean shouldEnabled){
        this.clearAnimation();
        // Text size is reset first, so repeated calls pulse from the default size and not from a
        // size left over from a previous animation.
        textSize = defaultTextSize;//default

        AnimatorSet animatorSet = new AnimatorSet();
        // Pulses the text from its size to 1.4× over 100 ms and back over the next 100 ms: the
        // shrink has a 100 ms start delay, so playing both together runs them one after the other
        // (24 px goes to 33.6 px and back to 24 px).
        ObjectAnimator sizeUpAnimator = ObjectAnimator.ofFloat(this, "textSize", new float[]{this.textSize, this.textSize * 1.4f});
        sizeUpAnimator.setDuration(100);
        sizeUpAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator sizeDownAnimator = ObjectAnimator.ofFloat(this, "textSize", new float[]{this.textSize * 1.4f, this.textSize});
        sizeDownAnimator.setDuration(100);
        sizeDownAnimator.setStartDelay(100);
        sizeDownAnimator.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(sizeUpAnimator, sizeDownAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The enabled state and its colors change only after the pulse finishes.
                setEnabled(shouldEnabled);
            }
        });
    }

    public void setProgress(int progress, boolean animate){
        // A target equal to the current count is ignored, whether or not an animation is
        // requested.
        if (progress!=this.progress) {
            if (animate) {
                // Animates the angle from its current value to the target angle over 500 ms;
                // progress is not set directly on this path.
                progressAnimator = ObjectAnimator.ofFloat(this, "chartProgress", new float[]{this.chartProgress, progressToAngle(progress)});
                progressAnimator.setDuration(500);
                progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                progressAnimator.start();
            } else {
                // A running animator is cancelled first so its later frames cannot overwrite the
                // value set here.
                if (progressAnimator!=null){
                    progressAnimator.cancel();
                }
                setProgressValue(progress);
            }
        }
    }

    public void setProgressValue(int p){
        this.progress = p;
        this.textX = (int) (centerX - textPaint.measureText(String.valueOf(this.progress)) / 2);
        chartProgress = this.progressToAngle(p);
        invalidateView();
    }

    public void setSegmentsNumber(int segmentsCount){
        this.segmentCount = segmentsCount;
        // Degrees per wedge: 30 segments give 12 degrees each.
        this.segmentAngle = 360f / segmentsCount;
        setProgressValue(segmentsCount);
    }

    public void setTextSize(float size){
        this.textSize = size;
        this.textPaint.setTextSize(size);
        // Text position depends on the paint's size, so it is recomputed before the redraw.
        updateTextPosition();
        invalidateView();
    }

    public void setTypeface(Typeface typeFace){
        this.textPaint.setTypeface(typeFace);
        invalidateView();
    }

    public void updateViewColors(){
        this.textPaint.setColor(getTextColor());
        this.progressPaint.setColor(getProgressColor());
    }

    /**
     * Parcelable holder that adds progressValue after the superclass state; read order in the
     * parcel constructor must match the write order in writeToParcel.
     */
    static class SavedState extends BaseSavedState {
        int progressValue;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            this.progressValue = in.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progressValue);
        }
    }
}
