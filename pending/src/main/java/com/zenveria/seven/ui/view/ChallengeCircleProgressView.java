/*
 * Draws a percentage ring from three stacked CircleProgressView layers (background, ghost, main)
 * taken from an inflated layout, and paints over them a centred percent label, an optional
 * subtitle and six thin one-degree wedges in the background colour. init reads the bar width,
 * subtitle spacing and two text appearances from the styleable attributes and turns the
 * appearances into Paint objects. On every dispatchDraw the child rings draw first, then arcBounds
 * is rebuilt from the canvas clip, computeTextRects places the text relative to it, and the wedges
 * and text are painted on top. setProgressValues stores the number shown in the label and pushes
 * values into the ghost and main layers, optionally animating the main one.
 */
package com.zenveria.seven.ui.view;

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
import com.zenveria.seven.ui.view.circleprogress.CircleProgressView;

public class ChallengeCircleProgressView extends FrameLayout {

    /**
     * Square the overlay is laid out in; it stays null until the first dispatchDraw, and
     * computeTextRects reads its centre, so it must only be called after that.
     */
    public RectF arcBounds;
    public Paint arcPaint;
    public Paint progressTextPaint;
    public RectF progressTextRect;
    public Paint subtitlePaint;
    public RectF subtitleTextRect;
    /**
     * Vertical gap between the label and subtitle, added only when a subtitle is set.
     */
    public float subtitleSpacing;

    public CircleProgressView backgroundView;
    public CircleProgressView ghostView;
    public CircleProgressView mainView;

    public String subtitle;
    /**
     * Raw value shown in the label; it is not clamped here, so 150 is drawn as "150%".
     */
    public int progress;

    public ChallengeCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Builds the label text, e.g. progress 42 gives "42%".
     */
    private String getProgressString() {
        return progress + "%";
    }

    public final void init(AttributeSet attrs) {
        // Inflation comes first because the findViewById calls below need the three ring children
        // to exist.
        inflate(getContext(), R.layout.challenge_circular_progress_view, this);

        TypedArray ta = getContext()
                .obtainStyledAttributes(attrs, R.styleable.ChallengeCircleProgressView);
        // Attributes are read by index position in the styleable array, so these numbers must
        // match the attribute order declared there: 3 and 1 are the label and subtitle text
        // appearances, 0 the bar width, 2 the spacing.
        int progressStyleSize = ta.getResourceId(3, 0);
        int progressSubtitleStyleSize = ta.getResourceId(1, 0);

        // The dimension is truncated to whole pixels (12.7 becomes 12), and the same width goes to
        // all three layers so the rings line up.
        int barWidth = (int)ta.getDimension(0, 0);
        subtitleSpacing = ta.getDimension(2, 0);

        this.ghostView = findViewById(R.id.progress_ghost);
        this.mainView = findViewById(R.id.progress_main);
        this.backgroundView = findViewById(R.id.progress_background);

        this.ghostView.setBarWidth(barWidth);
        this.mainView.setBarWidth(barWidth);
        this.backgroundView.setBarWidth(barWidth);

        // Filled paint in the background colour, used only for the wedges drawn over the rings.
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setDither(true);
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.arcPaint.setColor(getResources().getColor(R.color.background));

        // Text views are only used to resolve the text appearances into paints
        TextView progressStyleTest = new TextView(getContext());
        // The appearance is applied to a throwaway TextView so its resolved colour, size and
        // typeface can be copied into the paint below.
        TextViewCompat.setTextAppearance(progressStyleTest, progressStyleSize);

        this.progressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressTextPaint.setDither(true);
        this.progressTextPaint.setColor(progressStyleTest.getCurrentTextColor());
        this.progressTextPaint.setTextSize(progressStyleTest.getTextSize());
        this.progressTextPaint.setTypeface(progressStyleTest.getTypeface());

        TextView progressSubtitleStyleTest = new TextView(getContext());
        TextViewCompat.setTextAppearance(progressSubtitleStyleTest, progressSubtitleStyleSize);

        this.subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.subtitlePaint.setDither(true);
        this.subtitlePaint.setColor(progressSubtitleStyleTest.getCurrentTextColor());
        this.subtitlePaint.setTextSize(progressSubtitleStyleTest.getTextSize());
        this.subtitlePaint.setTypeface(progressSubtitleStyleTest.getTypeface());

        // Recycled only after every attribute read above has finished.
        ta.recycle();
    }

    /**
     * Measures both strings with getTextBounds and stacks them around the centre of arcBounds.
     * With centre (100,100), label bounds 60x40 and no subtitle, totalRect top is 60 and the label
     * baseline is 60+60=120, left edge 70. Adding a subtitle of height 20 with spacing 10 moves
     * the top to 30 and the label baseline to 90, while the subtitle baseline sits at 100+30=130.
     */
    public final void computeTextRects() {
        //progress
        String progressString = getProgressString();

        Rect drawRect = new Rect();
        this.progressTextPaint.getTextBounds(progressString, 0, progressString.length(), drawRect);
        float progressWidth = drawRect.width();
        float progressHeight = drawRect.height();

        //subtitle
        boolean hasSubtitle = !TextUtils.isEmpty(this.subtitle);
        if (hasSubtitle) {
            // drawRect is reused, so this overwrites the label bounds; that is only harmless
            // because their width and height were already copied out above.
            this.subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), drawRect);
        }
        // Without a subtitle every subtitle measure is 0, so its rect collapses to a point at the
        // centre.
        float subtitleWidth = hasSubtitle ? drawRect.width() : 0;
        float subtitleHeight = hasSubtitle ? drawRect.height() : 0;

        float centerX = arcBounds.centerX();
        float centerY = arcBounds.centerY();

        float spacing = hasSubtitle ? subtitleSpacing : 0;

        float maxWidth = Math.max(progressWidth, subtitleWidth);

        // Its bottom is the arc centre and it reaches upward by the combined text height plus
        // spacing; only its top and bottom feed the rects below.
        RectF totalRect = new RectF(
                centerX-(maxWidth/2),
                centerY-(progressHeight + spacing + subtitleHeight),
                centerX+(maxWidth/2),
                centerY);
        // Zero-height rect whose top and bottom are both the baseline later passed to drawText.
        this.progressTextRect = new RectF(
                centerX-progressWidth/2,
                totalRect.top+progressHeight*1.5f,
                centerX+progressWidth/2,
                totalRect.top+progressHeight*1.5f);

        // The subtitle goes below the centre, with its baseline at centre plus 1.5 times its own
        // height.
        this.subtitleTextRect = new RectF(
                centerX-subtitleWidth/2,
                totalRect.bottom + subtitleHeight,
                centerX+subtitleWidth/2,
                totalRect.bottom + subtitleHeight*1.5f);

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children draw first, so everything painted after this call lands on top of the
        // rings.
        super.dispatchDraw(canvas);

        // Holds the full clip height; the arc square uses it as its side and is centred
        // horizontally. A 300x200 clip gives marginLeft 50 and arcBounds (50,0,250,200); when the
        // width is below the height, the margin turns negative.
        float halfViewHeight = canvas.getClipBounds().height();

        float marginLeft = canvas.getClipBounds().width();
        marginLeft = (marginLeft-halfViewHeight)/2.f;

        this.arcBounds = new RectF(
                marginLeft,
                0,
                halfViewHeight+marginLeft,
                halfViewHeight
        );

        //calculate the text boxes

        computeTextRects();

        //dots
        for (int i = 1; i < 7; i++) {
            // Start angles rise by a fixed step from i=1 to i=6; only i=6 passes 360, at
            // 368.237343, and the next line wraps it to 8.237343.
            float angle = 125.267715f + 40.494938f * i;
            if (angle > 360) {
                angle -= 360;
            }
            // One-degree sweep with useCenter true, so each wedge is a thin pie slice filled from
            // the centre of arcBounds.
            canvas.drawArc(arcBounds, angle, 1.0f, true, arcPaint);
        }

        //progress
        String progressString = getProgressString();
        // drawText treats the y argument as the baseline, which is why the rect's bottom is
        // passed.
        canvas.drawText(progressString, this.progressTextRect.left, this.progressTextRect.bottom, this.progressTextPaint);

        // subtitleTextRect is computed even when empty, but drawing is skipped.
        if (!TextUtils.isEmpty(this.subtitle)) {
            canvas.drawText(this.subtitle, this.subtitleTextRect.left, this.subtitleTextRect.bottom, this.subtitlePaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setProgressActive() {
        mainView.setBarColor(getResources().getColor(R.color.progress_primary), getResources().getColor(R.color.progress_primary_end));
    }

    public void setProgressDead() {
        mainView.setBarColor(getResources().getColor(R.color.progress_dead), getResources().getColor(R.color.progress_dead_end));
    }

    public void setProgressPaused() {
        mainView.setBarColor(getResources().getColor(R.color.progress_paused), getResources().getColor(R.color.progress_paused_end));
    }

    /**
     * The ghost layer is clamped to 100 and its mCurrentValue is set directly as well as through
     * setValue.
     */
    public void setProgressValues(int progress, int ghostProgress, boolean animate) {
        invalidate();
        this.progress = progress;
        ghostView.setValue(Math.min(100, ghostProgress));
        ghostView.mCurrentValue = Math.min(100, ghostProgress);
        if (animate) {
            int minDuration = 500;
            // 20 ms per percent capped at 100 percent: 42 gives 840 ms, 100 or more gives 2000 ms,
            // and 10 gives 200, which the next line raises to 500.
            int duration = (int)((float)Math.min(100, this.progress) / 10.0f * 200.0f);
            duration = Math.max(duration, minDuration);

            mainView.setValueInterpolator(new AccelerateDecelerateInterpolator());

            // The animation always starts from 0 and receives the unclamped progress.
            mainView.setValueAnimated(0, progress, duration);

        } else {
            // setValue gets the raw value while mCurrentValue is clamped to 100.
            mainView.setValue(this.progress);
            mainView.mCurrentValue = Math.min(100, progress);
        }
    }

    /**
     * Only stores the text; nothing here requests a redraw, so it shows at the next draw, such as
     * one triggered by setProgressValues.
     */
    public void setSubtitleText(String subtitle) {
        this.subtitle = subtitle;
    }
}
