/*
 * Stacks three CircleProgressView rings from an inflated layout (background, ghost and main), then
 * draws on top of them in dispatchDraw: six thin separator wedges in the background color, a
 * centered percent text and an optional subtitle. The text paints copy color, size and typeface
 * from throwaway TextViews styled with the text appearances given in XML attributes.
 * setProgressValues sets the ghost ring, sets the main ring with or without animation and stores
 * the number the text shows. The three state methods swap only the main ring's gradient colors,
 * and setSubtitleText just stores text for the next draw.
 */
package com.zenveria.seven.legacy.ui.customview.challenge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

public class ChallengeCircleProgressView extends FrameLayout {
    public final Paint paint, textPaint, subtitlePaint;
    public final CircleProgressView ghostProgressView;
    public final CircleProgressView mainProgressView;
    public final CircleProgressView backgroundProgressView;
    public final float textMargin;

    public RectF progressRect, textRect, subtitleRect;
    public int progressValue;
    public String subtitleText;

    public ChallengeCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The inflated layout must contain the three ring ids looked up below.
        inflate(getContext(), R.layout.challenge_circular_progress_view, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ChallengeCircleProgressView);

        int textAppearance = a.getResourceId(R.styleable.ChallengeCircleProgressView_titleTextAppearance, 0);
        int subtitleAppearance = a.getResourceId(R.styleable.ChallengeCircleProgressView_subtitleTextAppearance, 0);
        float barWidth = a.getDimension(R.styleable.ChallengeCircleProgressView_barWidth, 0);
        textMargin = a.getDimension(R.styleable.ChallengeCircleProgressView_textMargin, 0);

        ghostProgressView = findViewById(R.id.progress_ghost);
        mainProgressView = findViewById(R.id.progress_main);
        backgroundProgressView = findViewById(R.id.progress_background);

        // All three rings get the same bar width so they overlap exactly.
        ghostProgressView.setBarWidth((int) barWidth);
        mainProgressView.setBarWidth((int) barWidth);
        backgroundProgressView.setBarWidth((int) barWidth);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // Painted in the background color so the wedges drawn over the rings read as gaps.
        paint.setColor(getResources().getColor(R.color.background));

        // A TextView resolves the text appearance style; its resolved color, size and typeface are
        // copied into a plain Paint for canvas drawing.
        TextView textPaintTextView = new TextView(getContext());
        TextViewCompat.setTextAppearance(textPaintTextView, textAppearance);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setColor(textPaintTextView.getCurrentTextColor());
        textPaint.setTextSize(textPaintTextView.getTextSize());
        textPaint.setTypeface(textPaintTextView.getTypeface());

        TextView subtitleTextView = new TextView(getContext());
        TextViewCompat.setTextAppearance(subtitleTextView, subtitleAppearance);
        subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setDither(true);
        subtitlePaint.setColor(subtitleTextView.getCurrentTextColor());
        subtitlePaint.setTextSize(subtitleTextView.getTextSize());
        subtitlePaint.setTypeface(subtitleTextView.getTypeface());

        // Recycled only after every attribute has been read.
        a.recycle();
    }

    private String getProgressString() {
        // Puts the percent sign first: 45 gives "%45".
        return "%" + progressValue;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so the rings sit beneath the wedges and text.
        super.dispatchDraw(canvas);

        // The ring area is a square sized by the canvas height and centered horizontally: a 300 by
        // 200 clip gives drawWidth 200, halfWidth 50 and a square from x 50 to 250.
        float drawWidth = canvas.getClipBounds().height();
        float halfWidth = (canvas.getClipBounds().width() - drawWidth) / 2;

        progressRect = new RectF(halfWidth, 0, drawWidth + halfWidth, drawWidth);

        String progressString = getProgressString();
        // The same Rect is reused for the subtitle bounds after the percent text size has been
        // read from it.
        Rect textRect = new Rect();
        textPaint.getTextBounds(progressString, 0, progressString.length(), textRect);
        float textWidth = textRect.width();
        float textHeight = textRect.height();

        float subtitleWidth = 0;
        float subtitleHeight = 0;
        String subtitleString = subtitleText;
        boolean hasSubtitle = !TextUtils.isEmpty(subtitleString);

        if (hasSubtitle) {
            subtitlePaint.getTextBounds(subtitleString, 0, subtitleString.length(), textRect);
        }

        if (hasSubtitle) {
            subtitleWidth = textRect.width();
        }

        if (hasSubtitle) {
            subtitleHeight = textRect.height();
        }

        float centerX = progressRect.centerX();
        float centerY = progressRect.centerY();

        //Not ideal but only use this gap between the two texts if there is a subtitle
        float progressBunchHeight = hasSubtitle ? textMargin : 0;
        // Height of the text block: the percent text plus the subtitle, plus the margin only when
        // a subtitle exists.
        progressBunchHeight += (textHeight + subtitleHeight);

        float bunchWidth = Math.max(textWidth, subtitleWidth);
        // The text block sits directly above the ring's center, its bottom edge on the center
        // line.
        RectF ProgressBunchRect = new RectF(
                centerX - bunchWidth / 2,
                centerY - progressBunchHeight,
                centerX + bunchWidth / 2,
                centerY);

        // Top and bottom are equal; the value is the baseline, 1.5 text heights below the block's
        // top.
        this.textRect = new RectF(
                centerX - (textWidth / 2),
                ProgressBunchRect.top + textHeight * 1.5f,
                centerX + textWidth / 2,
                ProgressBunchRect.top + textHeight * 1.5f);

        // The subtitle baseline is its height plus half again below the center line.
        this.subtitleRect = new RectF(
                centerX - (subtitleWidth / 2),
                ProgressBunchRect.bottom + subtitleHeight,
                centerX + subtitleWidth / 2,
                ProgressBunchRect.bottom + subtitleHeight * 1.5f);

        // Six wedges start at 125.267715 plus 40.494938 times i, wrapped past 360: i = 1 gives
        // 165.762653, i = 6 gives 368.237343, wrapped to 8.237343.
        for (int i=1; i<7; i++) {
            float startingArc = 40.494938f * i;
            startingArc += 125.267715f;

            if (startingArc > 360) {
                startingArc -= 360;
            }
            // A one-degree sector drawn from the center, covering the rings beneath in the
            // background color.
            canvas.drawArc(progressRect, startingArc, 1, true, paint);
        }

        // drawText takes the left edge and the baseline, which is why the rects' left and bottom
        // are used.
        canvas.drawText(
                getProgressString(),
                this.textRect.left,
                this.textRect.bottom, 
                textPaint);

        if (!TextUtils.isEmpty(subtitleText)) {
            canvas.drawText(
                    subtitleText,
                this.subtitleRect.left,
                    this.subtitleRect.bottom, 
                    subtitlePaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setProgressActive() {
        int[] colors = {
                getResources().getColor(R.color.progress_primary),
                getResources().getColor(R.color.progress_primary_end)};
        this.mainProgressView.setBarColor(colors);
    }

    public void setProgressPaused() {
        int[] colors = {
                getResources().getColor(R.color.progress_paused),
                getResources().getColor(R.color.progress_paused_end)};
        this.mainProgressView.setBarColor(colors);
    }

    public void setProgressDead() {
        int[] colors = {
                getResources().getColor(R.color.progress_dead),
                getResources().getColor(R.color.progress_dead_end)};
        this.mainProgressView.setBarColor(colors);
    }

    public void setProgressValues(int currentProgress, int ghostProgress, boolean isAnimated) {
        // Requests a redraw so dispatchDraw picks up the new percent text.
        invalidate();

        this.progressValue = currentProgress;

        // The ghost value is capped at 100 both as the target and in the ring's current value
        // field.
        ghostProgressView.setValue(Math.min(100, ghostProgress));
        ghostProgressView.mCurrentValue = Math.min(100, ghostProgress);

        if (isAnimated) {
            int max = Math.min(100, this.progressValue);
            // Duration is 20 ms per percent with a 500 ms floor: 80 gives 1600 ms, 10 gives 200
            // raised to 500, and the cap at 100 limits it to 2000 ms.
            int animationDuration = Math.max((int) (max / 10.0f * 200.0f), 500);

            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            this.mainProgressView.setValueInterpolator(interpolator);
            // The animation always starts from 0, so each animated call replays the fill from
            // empty.
            this.mainProgressView.setValueAnimated(0, this.progressValue, animationDuration);
        } else {
            // Here the target is passed uncapped while the current value field is capped at 100.
            this.mainProgressView.setValue(this.progressValue);
            this.mainProgressView.mCurrentValue = Math.min(100, currentProgress);
        }
    }

    public void setSubtitleText(String subtitleText) {
        // Stores the text only; it is drawn on the next draw pass.
        this.subtitleText = subtitleText;
    }
}
