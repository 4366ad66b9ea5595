/*
 * Draws a seven-point line chart with a fill under the line, over a fixed grid of six lines for
 * values 0 to 5, with y labels 0, 2 and 4 and one x label per day. The constructor reads colors
 * and text size from styled attributes and builds all paints. onSizeChanged derives the plot
 * rectangle, label positions, day spacing and value step, and onDraw uses those results, so
 * drawing relies on a size change having happened first. Day labels and values come from a
 * ChartViewAdapter given through setAdapter; values above 5 are drawn at 5.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

import unnamed.ComputationUtils;

public class SevenDayChartView extends View{

    /**
     * When null, onDraw draws only the grid and the y labels.
     */
    public ChartViewAdapter adapter;

    /**
     * Plot area: it starts right of the y-label column and ends above the x-label row; grid lines,
     * paths and points are placed inside it.
     */
    public RectF chartRect;
    public RectF labelRect;
    public float yLabelX;
    public float yLabelBaselineY;
    public float labelStartX;
    public float labelBaselineY;
    /**
     * X of the day-0 point; each later point is dayWidth further right.
     */
    public float firstPointX;
    public float dayWidth;
    /**
     * Pixel height of one value unit; five units span the full chart height.
     */
    public float valueStep;

    public final Paint gridPaint;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint pointFillPaint;
    public final Paint pointStrokePaint;
    public final Paint labelPaint;

    public final float pointRadius;
    /**
     * The bottom grid line uses axisColor and the other five lines use gridColor; onDraw switches
     * gridPaint between them for each line.
     */
    public final int axisColor;
    public final int gridColor;

    public SevenDayChartView(Context context) {
        this(context, null);
    }

    public SevenDayChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sevenDayChartViewStyle);
    }

    public SevenDayChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The hex fallbacks below apply only when neither the XML attributes, the theme attribute
        // nor the default style supply a value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SevenDayChartView, defStyleAttr, R.style.Widget_SevenDayChartView);

        int labelTextColor = a.getColor(R.styleable.SevenDayChartView_labelTextColor, 0xffd15a42);
        int chartStrokeColor = a.getColor(R.styleable.SevenDayChartView_chartStrokeColor, 0xff67a4a3);
        int chartFillColor = a.getColor(R.styleable.SevenDayChartView_chartFillColor, 0xff67a4a3);
        int chartPointsColor = a.getColor(R.styleable.SevenDayChartView_chartPointsColor, 0xff67a4a3);
        axisColor = a.getColor(R.styleable.SevenDayChartView_axisColor, 0xffd15a42);
        gridColor = a.getColor(R.styleable.SevenDayChartView_gridColor, 0xffd15a42);

        // This fallback of 24 is already in pixels and is not scaled by density.
        int labelTextSize = a.getDimensionPixelSize(R.styleable.SevenDayChartView_labelTextSize, 24);
        float chartStrokeWidth = CommonUtils.getPxFromDp(getContext(),2);
        float pointStrokeWidth = CommonUtils.getPxFromDp(getContext(),2);
        pointRadius = CommonUtils.getPxFromDp(getContext(),2.5f);

        // The TypedArray must not be read after recycle, so every attribute is read above this
        // line.
        a.recycle();

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1f));
        gridPaint.setColor(axisColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(chartStrokeWidth);
        strokePaint.setColor(chartStrokeColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(chartFillColor);

        pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointFillPaint.setStyle(Paint.Style.FILL);
        pointFillPaint.setColor(Color.WHITE);

        pointStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointStrokePaint.setStyle(Paint.Style.STROKE);
        pointStrokePaint.setStrokeWidth(pointStrokeWidth);
        pointStrokePaint.setColor(chartPointsColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);

        // In the layout editor no adapter is ever set, so sample labels and values are filled in
        // to make the chart visible in the preview; the narrower text scale applies only there.
        if (isInEditMode()) {
            PreviewChartAdapter adapter = new PreviewChartAdapter();
            adapter.labels = new String []{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
            adapter.values = new int []{0, 1, 2, 2, 5, 4, 3};
            this.adapter = adapter;
            labelPaint.setTextScaleX(0.9f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float y = chartRect.bottom;
        // Six lines from the bottom up for values 0 to 5, each valueStep higher; the stroke widths
        // here are raw pixels and replace the 1dp width set in the constructor.
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                gridPaint.setColor(axisColor);
                gridPaint.setStrokeWidth(3f);
            } else {
                gridPaint.setColor(gridColor);
                gridPaint.setStrokeWidth(1.5f);
            }
            canvas.drawLine(chartRect.left, y, chartRect.right, y, gridPaint);
            y -= valueStep;
        }

        // Subtracting half of ascent plus descent centers the text on the line; for example ascent
        // -20 and descent 5 give a baseline 7.5px below the line.
        y = yLabelBaselineY;

        // i takes 0, 2 and 4, so labels go on every second grid line and y moves up two steps each
        // time.
        for (int i = 0; i < 6; i = i+2) {
            canvas.drawText(String.valueOf(i), yLabelX, y, labelPaint);
            y -= valueStep*2f;
        }

        if (adapter != null) {
            // Each label is centered on its day's x by shifting left half its width; labelStartX
            // equals firstPointX because both add the same padding to the same left edge, so
            // labels sit under their points.
            float x = labelStartX;
            for (int i = 0; i < 7; i++) {
                String label = adapter.getLabel(i);
                float labelWidth = labelPaint.measureText(label);
                // The adapter must return a label for each of days 0 to 6.
                canvas.drawText(label, x - labelWidth / 2f, labelBaselineY, labelPaint);

                x += dayWidth;
            }

            x = firstPointX;
            float yo = chartRect.bottom;
            Path fillPath = new Path();
            Path strokePath = new Path();
            // Values above 5 are capped so the line never goes above the top grid line; values
            // below 0 are not capped.
            int dayValue = adapter.getValue(0);
            if (dayValue > 5) dayValue = 5;
            fillPath.moveTo(x, yo - dayValue * valueStep);
            dayValue = adapter.getValue(0);
            if (dayValue > 5) dayValue = 5;
            strokePath.moveTo(x, yo - dayValue * valueStep);
            x += dayWidth;
            for (int i = 1; i < 7; i++) {
                dayValue = adapter.getValue(i);
                if (dayValue > 5) dayValue = 5;
                y = chartRect.bottom - dayValue * valueStep;
                fillPath.lineTo(x, y);
                strokePath.lineTo(x, y);
                x += dayWidth;
            }
            // The loop leaves x one step past the last point; stepping back lets the fill drop
            // from the last point to the bottom and return to the first point's x, closing the
            // area under the line.
            x -= dayWidth;
            fillPath.lineTo(x, yo);
            fillPath.lineTo(firstPointX, yo);
            // The fill is drawn first and the stroke on top; the points come last so they cover
            // both.
            canvas.drawPath(fillPath, fillPaint);
            canvas.drawPath(strokePath, strokePaint);

            x = firstPointX;
            for (int i = 0; i < 7; i++) {
                dayValue = adapter.getValue(i);
                if (dayValue > 5) dayValue = 5;
                y = chartRect.bottom - dayValue * valueStep;

                // Each point is a white filled disc with a ring of the same radius drawn over it.
                canvas.drawCircle(x, y, pointRadius, pointFillPaint);
                canvas.drawCircle(x, y, pointRadius, pointStrokePaint);

                x += dayWidth;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height is padding plus 120dp for the chart, a gap, the label text size and
        // another gap; for example at density 2 with a 24px text size that is 240 + 8 + 24 + 8 =
        // 280px plus padding.
        final int chartHeightDp = 120;
        final float labelChartGapDp = 4f;

        int minWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int minHeight = getPaddingTop() + getPaddingBottom();

        float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, chartHeightDp, getResources().getDisplayMetrics());
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelChartGapDp, getResources().getDisplayMetrics());

        minHeight += (int) (d + gap);
        minHeight += (int) (labelPaint.getTextSize() + gap);

        int w = resolveSizeAndState(minWidth, widthMeasureSpec, 1);
        int h = resolveSizeAndState(minHeight, heightMeasureSpec, 1);
        setMeasuredDimension(w, h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float yLabelPaddingDp = 10f;
        final float labelChartGapDp = 4f;
        final float xLabelPaddingDp = 10f;

        float yLabelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yLabelPaddingDp, getResources().getDisplayMetrics());
        float labelChartGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelChartGapDp, getResources().getDisplayMetrics());
        float xLabelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, xLabelPaddingDp, getResources().getDisplayMetrics());

        // The y-label column is one "A" wide plus 10dp, enough for the one-digit labels 0, 2 and
        // 4.
        float yLabelsWidth = labelPaint.measureText("A") + yLabelPadding;
        // ascent is negative, so subtracting ascent plus descent adds height; for example text
        // size 24, gap 8, ascent -22 and descent 6 give 24 + 8 + 16 = 48px.
        float xLabelsHeight = labelPaint.getTextSize() + labelChartGap - (labelPaint.ascent() + labelPaint.descent());

        chartRect = new RectF(
                getPaddingLeft() + yLabelsWidth,
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom() - xLabelsHeight
        );

        firstPointX = chartRect.left + xLabelPadding;

        labelRect = new RectF(
                chartRect.left,
                h - getPaddingBottom() - xLabelsHeight,
                w - getPaddingRight(),
                h - getPaddingBottom()
        );

        RectF labelsRect = new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                getPaddingLeft() + yLabelsWidth,
                h - getPaddingBottom()
        );

        // Centers an "A"-wide slot within the y-label column.
        yLabelX = labelsRect.centerX() - labelPaint.measureText("A") / 2f;
        yLabelBaselineY =  chartRect.bottom - (labelPaint.ascent() + labelPaint.descent()) / 2f;

        labelStartX = labelRect.left + xLabelPadding;
        // Starts from the label row's center, moves down by the gap, then applies the same half
        // ascent-plus-descent shift used for the y labels.
        labelBaselineY = labelRect.centerY() + labelChartGap - (labelPaint.ascent() + labelPaint.descent()) / 2f;

        // The result is the horizontal distance used between consecutive labels and points.
        dayWidth = ComputationUtils.computeStep(xLabelPadding, 2f,  chartRect.width(), 6f);
        // For example a 240px-tall chart gives 48px per value unit.
        valueStep = chartRect.height() / 5f;
    }

    /**
     * Only a redraw is requested; the measured size does not depend on the data.
     */
    public void setAdapter(ChartViewAdapter adapter) {
        this.adapter = adapter;

        invalidate();
    }

    /**
     * onDraw asks for days 0 to 6 and plots values on a 0 to 5 scale.
     */
    public interface ChartViewAdapter {
        String getLabel(int day);
        int getValue(int day);
    }
}
