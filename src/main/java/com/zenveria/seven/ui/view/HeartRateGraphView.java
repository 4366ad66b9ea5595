/*
 * Custom View that draws a per-item heart-rate range chart from an HrGraphAdapter: a translucent
 * bar from each item's minimum to its maximum with ring caps, an optional dashed average line,
 * numbered column labels, a baseline, a guide line and two scale numbers at the right edge. All
 * vertical positions share one scale from getFactor, which runs from the overall maximum at the
 * top down to a floor of the overall minimum minus 20, never below 0. onSizeChanged lays out the
 * chart and label areas, and setAdapter recomputes the column width when an adapter arrives after
 * layout.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.general.HeartRateGraphAdapter;

public class HeartRateGraphView extends View {

    public HrGraphAdapter adapter;
    public boolean showAverage;
    public Paint labelPaint;
    public Paint axisPaint;
    public Paint averagePaint;
    public Paint rangePaint;
    public Paint minPaint;
    public Paint maxPaint;
    public Paint dotPaint;
    public Paint accentPaint;
    public Paint guidePaint;

    public RectF labelRect;
    public RectF chartRect;
    public float columnWidth;
    public float labelBaseY;
    public float labelStartX;

    public int topMargin;
    public int bottomMargin;
    public int barWidth; //px
    public int gapSize; //px
    public int lineWidth; //px
    public int dashUnit;

    public HeartRateGraphView(Context context) {
        this(context, null);
    }

    public HeartRateGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public HeartRateGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    /**
     * Pixels per unit over the chart height minus both margins. Example: max 150 and min 60 give a
     * floor of 40 and a range of 110; with 220px of usable height the factor is 2px per unit.
     */
    private float getFactor(){
        int maxValue = adapter.getMax();
        int minValue = Math.max(adapter.getMin() - 20, 0);
        int maxRange = maxValue- minValue;
        float effectiveChartHeight = chartRect.height()-topMargin-bottomMargin;

        return effectiveChartHeight / maxRange;
    }

    public final void drawAverageLine(Canvas canvas){
        if(showAverage) {
            float factor = getFactor();
            Path averageLinePath = new Path();
            // Measured down from the overall maximum in the same way as the range tops, then drawn
            // lineWidth higher.
            float position = chartRect.top
                    + (adapter.getMax() - adapter.getAvg()) * factor + topMargin;
            averageLinePath.moveTo(chartRect.left, position - lineWidth);
            averageLinePath.lineTo(chartRect.right, position - lineWidth);

            canvas.drawPath(averageLinePath, averagePaint);

            averageLinePath.reset();
        }
    }

    public final void drawRanges(Canvas canvas){
        // Starts at the centre of the first column minus half a bar, so each bar is centred in its
        // column; barWidth / 2 is integer division.
        float drawX = chartRect.left + columnWidth / 2 - barWidth / 2;
        float factor = getFactor();

        for (int i = 0; i < adapter.getNumItems(); i++) {
            // The top is measured down from the overall max. The bottom is measured up from the
            // scale floor, both using the same factor.
            float top = chartRect.top
                    + (adapter.getMax() - adapter.getMaxValue(i))
                    * factor + topMargin;

            // Example: with factor 2, floor 40 and an item minimum of 70, the bottom sits 60px
            // plus bottomMargin above chartRect.bottom.
            float bottom = chartRect.bottom
                    - (adapter.getMinValue(i) - Math.max(adapter.getMin() - 20, 0))
                    * factor - bottomMargin;
            float right = drawX + barWidth;

            // Disabled items draw nothing but still advance drawX, so later bars stay above their
            // numbered labels.
            if(adapter.isValueEnabled(i)) {
                RectF background = new RectF(drawX, top, right, bottom);

                canvas.drawRect(background, rangePaint);
                // Full-width circles at both ends round the caps, and the smaller
                // background-coloured dots drawn over them turn the caps into rings.
                canvas.drawCircle(drawX + barWidth / 2, top, barWidth / 2f, maxPaint);
                canvas.drawCircle(drawX + barWidth / 2, bottom, barWidth / 2f, minPaint);
                canvas.drawCircle(drawX + barWidth / 2, top, barWidth / 6f, dotPaint);
                canvas.drawCircle(drawX + barWidth / 2, bottom, barWidth / 6f, dotPaint);
            }

            drawX += columnWidth;
        }
    }

    public final void drawAxisLabels(Canvas canvas){
        float drawX = labelStartX;

        for (int i = 0; i < adapter.getNumItems(); i++) {
            // Labels are the 1-based item numbers, centred on each column.
            String label = String.valueOf(i+1);
            float labelWidth = labelPaint.measureText(label);
            canvas.drawText(label, drawX - (labelWidth / 2), labelBaseY, labelPaint);
            drawX += columnWidth;
        }
        // The baseline runs along the chart bottom, and the guide line sits a third of topMargin
        // below the chart top.
        canvas.drawLine(chartRect.left, chartRect.bottom, chartRect.right, chartRect.bottom, axisPaint);
        canvas.drawLine(chartRect.left, chartRect.top + topMargin / 3f, chartRect.right, chartRect.top + topMargin / 3f, guidePaint);
        // The text built from the scale floor (min - 20, at least 0) is right-aligned half a
        // bottom margin above the chart bottom; the text built from max + 5 is right-aligned with
        // its baseline on the chart top.
        String maxLabel =  String.valueOf(Math.max(adapter.getMin()-20, 0));
        String minLabel = String.valueOf(adapter.getMax()+5);
        int color = labelPaint.getColor();
        canvas.drawText(maxLabel, chartRect.right - labelPaint.measureText(maxLabel), chartRect.bottom - bottomMargin / 2f, labelPaint);
        canvas.drawText(minLabel, chartRect.right - labelPaint.measureText(minLabel), chartRect.top, labelPaint);
        labelPaint.setColor(color);

    }


    public final void initFromAttributes(Context context, AttributeSet attrs) {
        // No default style is passed, so the constructor's defStyle reaches only the View
        // superclass; the attribute indexes below must match the order in
        // R.styleable.HeartRateGraphView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeartRateGraphView);

        int textSize = a.getDimensionPixelSize(1, 10);
        int labelColor = a.getColor(0, 0);
        int accentColor = a.getColor(2, 0);
        int gridAccentColor = a.getColor(3, 0);
        showAverage = a.getBoolean(4, true);

        a.recycle();

        // Each dp size is converted and truncated to whole pixels.
        lineWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());
        dashUnit = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics());
        barWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics());
        topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15, getResources().getDisplayMetrics());
        bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getResources().getDisplayMetrics());
        gapSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics());

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setColor(labelColor);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(gridAccentColor);
        axisPaint.setStrokeWidth(lineWidth);

        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(accentColor);
        guidePaint.setStrokeWidth(lineWidth);

        averagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        averagePaint.setStyle(Paint.Style.STROKE);
        averagePaint.setPathEffect(new DashPathEffect(new float[]{1.5f * dashUnit, dashUnit}, 0));
        averagePaint.setColor(labelColor);
        averagePaint.setStrokeWidth(lineWidth);

        rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint.setColor(accentColor);
        // setAlpha comes after setColor because setColor also sets alpha; 80 out of 255 keeps the
        // range fill translucent.
        rangePaint.setAlpha(80);

        maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maxPaint.setStyle(Paint.Style.FILL);
        maxPaint.setColor(accentColor);

        minPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minPaint.setStyle(Paint.Style.FILL);
        minPaint.setColor(gridAccentColor);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.background));

        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(labelColor);

        // In the layout editor a presentation adapter supplies data, so the preview is not empty.
        if(isInEditMode()) {
            adapter = HeartRateGraphAdapter.getPresentationAdapter();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (adapter != null) {

            drawAverageLine(canvas);

            drawRanges(canvas);

            drawAxisLabels(canvas);

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        float labelTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        float labelHeight = labelPaint.getTextSize() + labelTopMargin - (labelPaint.ascent() + labelPaint.descent());
        // The chart's top leaves a label-height strip plus topMargin for the top scale text, and
        // its bottom stops above the label strip; getFactor subtracts topMargin again inside the
        // chart.
        chartRect = new RectF(getPaddingLeft(), getPaddingTop() + labelHeight + topMargin, w - getPaddingRight(), h - getPaddingBottom() - labelHeight);
        labelRect = new RectF(chartRect.left, h - getPaddingBottom() - labelHeight, chartRect.right, h - getPaddingBottom());

        // Without an adapter the column width is set later by setAdapter. With zero items, the
        // column width becomes infinite.
        if (adapter != null) {
            // Example: 700px wide with 7 items gives 100px columns, with the first label 50px from
            // the strip's left.
            columnWidth = chartRect.width() / adapter.getNumItems();
        }

        // Without an adapter columnWidth keeps its earlier value (0 at first), which is why
        // setAdapter recomputes labelStartX.
        labelStartX = labelRect.left + columnWidth / 2;
        labelBaseY = labelRect.centerY() + labelTopMargin - (labelPaint.ascent() + labelPaint.descent()) / 2;
    }

    public void setAdapter(HrGraphAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && chartRect != null) {
            // labelBaseY is not recomputed here because it depends only on the label strip, not on
            // the item count.
            columnWidth = chartRect.width() / adapter.getNumItems();
            labelStartX = labelRect.left + columnWidth / 2;
        }
        invalidate();
    }

    /**
     * getMax, getMin and getAvg are overall values that set the scale; getMaxValue and getMinValue
     * give each item's range for indexes 0 to getNumItems()-1. Of the per-item flags, only
     * isValueEnabled is read by this view.
     */
    public interface HrGraphAdapter {

        int getMax();
        int getMin();
        int getAvg();

        int getNumItems();

        int getMaxValue(int index);
        int getMinValue(int index);

        boolean heartBoostAvailable(int index);
        boolean heartBoostAchieved(int index);
        boolean isValueEnabled(int index);
    }
}
