/*
 * Draws a seven-point line chart over a grid of six horizontal lines, with a filled area under the
 * line, day labels below and numeric labels on the left. Paints and colors are prepared once from
 * styled attributes at construction. onSizeChanged then turns the view size into the bounds and
 * step sizes that onDraw uses, so nothing can be drawn before the first size change. Values and
 * labels come from a ChartViewAdapter; the points and day labels are drawn only once an adapter is
 * set, and each value is capped at 5 so it stays within the grid.
 */
package com.zenveria.seven.ui.customview.common;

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

public class SevenDayChartView extends View {

    public Paint gridPaint, areaPaint, linePaint, pointFillPaint, pointBorderPaint, labelPaint;

    public ChartViewAdapter adapter;
    public RectF chartBounds, labelBounds, yLabelBounds;

    /**
     * Layout values computed in onSizeChanged: xStep is the gap between neighbouring days, and
     * yStep is the height of one value unit.
     */
    public float startX, labelStartX, labelY, yLabelX, yLabelStartY, pointRadius;
    public float xStep, yStep;
    /**
     * firstGridColor paints the bottom grid line and gridColor paints the rest.
     */
    public int gridColor, firstGridColor;


    public SevenDayChartView(Context context) {
        this(context, null);
    }

    public SevenDayChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sevenDayChartViewStyle);
    }

    public SevenDayChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Height wanted before padding: 120dp of chart plus 4dp, then the label text size plus another
     * 4dp. For example, at density 2 with 24px text this is 248 + 32 = 280px.
     */
    public final int getDesiredHeight() {
        float minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        float smallMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        return (int) ((int)(minHeight + smallMargin) + (labelPaint.getTextSize() + smallMargin));
    }

    /**
     * Draws six lines from the chart bottom upward, one yStep apart, so they mark the values 0 to
     * 5. The bottom line is thicker and uses firstGridColor. The paint's color and width are set
     * again for every line because the first pass changes them.
     */
    public final void drawGrid(Canvas canvas) {
        int rows = 6;

        float currentY = chartBounds.bottom;

        for (int i = 0; i < rows; i++) {

            if (i == 0) {
                gridPaint.setColor(firstGridColor);
                gridPaint.setStrokeWidth(3.0f);

            } else {
                gridPaint.setColor(gridColor);
                gridPaint.setStrokeWidth(1.5f);
            }

            canvas.drawLine(chartBounds.left, currentY, chartBounds.right, currentY, gridPaint);

            currentY -= yStep;
        }
    }

    /**
     * Centers each day label under its point by moving it left by half its measured width. The
     * adapter must supply labels for indexes 0 to 6.
     */
    public final void drawLabels(Canvas canvas) {
        int days = 7;
        String currentLabel;

        float currentX = labelStartX;

        for (int i = 0; i < days; i++) {
            currentLabel = adapter.getLabel(i);
            canvas.drawText(currentLabel, currentX - (labelPaint.measureText(currentLabel) / 2f), labelY, labelPaint);

            currentX += xStep;
        }
    }

    /**
     * The labels are the row indexes 0, 2 and 4, placed on the matching grid lines. These equal
     * the values plotted there because yStep is one value unit.
     */
    public final void drawYLabels(Canvas canvas) {
        int rows = 6;

        float currentY = yLabelStartY;

        // only every second row gets a label
        for (int i = 0; i < rows; i += 2) {
            canvas.drawText(String.valueOf(i), yLabelX, currentY, labelPaint);
            currentY -= yStep * 2;
        }
    }

    /**
     * Builds two paths through the same seven points. The line path stays open, while the area
     * path is closed down to the bottom edge and back to the first x before it is filled. Points
     * are drawn last, white fill then border, so they sit on top of the line.
     */
    public final void drawChart(Canvas canvas) {

        float x1 = startX;
        float bottom = chartBounds.bottom;
        int days = 7;
        int value;
        float x2, y2;
        float pointCenterX = startX;
        float pointCenterY;

        Path areaPath = new Path();
        Path linePath = new Path();

        // A value v lands at bottom - v * yStep; for example, v = 3 with a yStep of 40 sits 120px
        // above the bottom.
        areaPath.moveTo(x1, bottom - getClampedValue(0) * yStep);
        linePath.moveTo(x1, bottom - getClampedValue(0) * yStep);


        // x2 starts at the second point and ends the loop one step past the last point, which is
        // why closing the area uses x2 - xStep.
        x2 = x1 + xStep;

        // draw the line and filled areas
        for (int i = 1; i < days; i++) {

            value = getClampedValue(i);
            y2 = chartBounds.bottom - value * yStep;

            areaPath.lineTo(x2, y2);
            linePath.lineTo(x2, y2);

            x2 += xStep;
        }

        // close the fill area path
        areaPath.lineTo(x2-xStep, bottom);
        areaPath.lineTo(x1, bottom);

        canvas.drawPath(areaPath, areaPaint);
        canvas.drawPath(linePath, linePaint);

        // draw the points
        for (int i = 0; i < days; i++) {

            value = getClampedValue(i);
            pointCenterY = chartBounds.bottom - value * yStep;

            canvas.drawCircle(pointCenterX, pointCenterY, pointRadius, pointFillPaint);
            canvas.drawCircle(pointCenterX, pointCenterY, pointRadius, pointBorderPaint);

            pointCenterX += xStep;
        }
    }

    /**
     * Caps values above 5 so the highest point stays on the top grid line; smaller values pass
     * through unchanged.
     */
    public final int getClampedValue(int index) {
        return Math.min(adapter.getValue(index), 5);
    }

    /**
     * The grid and left labels need only the layout values, while the day labels and chart also
     * need an adapter.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawGrid(canvas);
        drawYLabels(canvas);
        if (adapter != null) {
            drawLabels(canvas);
            drawChart(canvas);
        }
    }

    /**
     * Reads colors and text size by styleable index, with fixed fallback colors and 24px text when
     * an attribute is absent. Strokes and the point radius are fixed dp sizes converted to pixels.
     * In the layout editor a sample adapter is attached so the preview shows a chart.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        // get resources
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SevenDayChartView, defStyleAttr, R.style.Widget_SevenDayChartView);
        int labelColor = a.getColor(5, 0xFFD15A42);
        int lineColor = a.getColor(3, 0xFF67A4A3);
        int pointsFillColor = a.getColor(1, 0xFF67A4A3);
        int pointsBorderColor = a.getColor(2, 0xFF67A4A3);
        firstGridColor = a.getColor(0, 0xFFD15A42);
        gridColor = a.getColor(4, 0xFFD15A42);
        int labelTextSize = a.getDimensionPixelSize(6, 24);
        float lineStroke = CommonUtils.getPxFromDp(getContext(), 2);
        float pointBorderStroke = CommonUtils.getPxFromDp(getContext(), 2);
        pointRadius = CommonUtils.getPxFromDp(getContext(), 2.5f);
        a.recycle();

        // grid paint
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1));
        gridPaint.setColor(firstGridColor);

        // line paint
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStroke);
        linePaint.setColor(lineColor);

        // fill area paint
        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setColor(pointsFillColor);

        // point fill paint
        pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointFillPaint.setStyle(Paint.Style.FILL);
        pointFillPaint.setColor(Color.WHITE);

        // point border paint
        pointBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointBorderPaint.setStyle(Paint.Style.STROKE);
        pointBorderPaint.setStrokeWidth(pointBorderStroke);
        pointBorderPaint.setColor(pointsBorderColor);

        // label paint
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);

        if (this.isInEditMode()) {

            adapter = new SampleChartAdapter();
            labelPaint.setTextScaleX(0.9f);
        }
    }

    /**
     * Asks only for the padding plus the suggested minimum width, so the parent's width spec
     * decides the width; the height asked for is the padding plus getDesiredHeight.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int desiredWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int desiredHeight = getPaddingTop() + getPaddingBottom() + getDesiredHeight();

        setMeasuredDimension(resolveSizeAndState(desiredWidth, widthMeasureSpec, 1),
                resolveSizeAndState(desiredHeight, heightMeasureSpec, 1));
    }

    /**
     * Reserves a left column, as wide as the letter A plus a 10dp inset, for the value labels and
     * a bottom strip for the day labels, and gives the rest to the chart. The first and last
     * points sit 10dp inside the chart edges, so six steps span the width less two insets. For
     * example, a chart 320px wide at density 2 gives (320 - 40) / 6, about 46.7px per day. Five
     * value units span the chart height.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float insetSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        float smallMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        float chartStartX = labelPaint.measureText("A") + insetSize;
        // ascent is negative and usually larger in size than descent, so subtracting their sum
        // makes the strip taller.
        float bottomLabelHeight = labelPaint.getTextSize() + smallMargin - (labelPaint.ascent() + labelPaint.descent());

        float chartHeight = h - getPaddingBottom() - bottomLabelHeight;

        // chart points and labels should be draw next to each other instead of on the edges of the chart
        float initialXOffset = insetSize;

        chartBounds = new RectF(chartStartX + getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), chartHeight);
        labelBounds = new RectF(chartBounds.left, h - getPaddingBottom() - bottomLabelHeight, w - getPaddingRight(), h - getPaddingBottom());
        yLabelBounds = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + chartStartX, h - getPaddingBottom());
        startX = chartBounds.left + initialXOffset;
        yLabelX = yLabelBounds.centerX() - (labelPaint.measureText("A") / 2f);
        // Shifting by half of ascent + descent centers the text vertically on the bottom grid
        // line.
        yLabelStartY = chartBounds.bottom - ((labelPaint.ascent() + labelPaint.descent()) / 2f);
        labelStartX = labelBounds.left + initialXOffset;
        labelY = labelBounds.centerY() + smallMargin - ((labelPaint.ascent() + labelPaint.descent()) / 2f);
        xStep = (chartBounds.width() - 2 * initialXOffset) / 6f;
        yStep = chartBounds.height() / 5f;
    }

    /**
     * Setting an adapter triggers a redraw; the adapter must answer indexes 0 to 6.
     */
    public void setAdapter(ChartViewAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /**
     * Fixed week of labels and values used for the editor preview.
     */
    public static class SampleChartAdapter implements ChartViewAdapter {

        public String[] labels = new String[] {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        public int[] values = new int[] {0,1,2,2,5,4,3};
        @Override
        public String getLabel(int index) {
            return labels[index];
        }

        @Override
        public int getValue(int index) {
            return values[index];
        }
    }

    public interface ChartViewAdapter {

        String getLabel(int index);

        int getValue(int index);
    }
}
