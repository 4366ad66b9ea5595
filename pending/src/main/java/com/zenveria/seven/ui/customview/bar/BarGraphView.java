/*
 * Custom View that draws a bar chart from a ChartViewAdapter: one gradient bar per value,
 * optionally paired with a comparison bar, a number above each bar, an optional unit grid and
 * multi-line labels under each column. Styling comes from styled attributes read once in
 * initFromAttributes, which builds every Paint. onSizeChanged splits the view into a chart
 * rectangle and a label strip and derives bar and column widths from the adapter's count, and
 * setAdapter reruns it once the view has a size. Each onDraw recomputes maxValue first, because
 * getBarHeight scales every bar and grid line against it.
 */
package com.zenveria.seven.ui.customview.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.general.CalorieGraphAdapter;
import com.zenveria.seven.util.CommonUtils;

public class BarGraphView extends View {

    /**
     * Supplies values, labels and flags; while null, onDraw draws nothing and onSizeChanged skips
     * the width calculations.
     */
    public ChartViewAdapter adapter;

    public int valueTextColor;
    public int textSize;

    public int barColorStart;
    public int barColorEnd;

    public int compareColorStart;
    public int compareColorEnd;

    public int labelColor;
    public int calculatedColor;
    public int backgroundColor;
    public int gridColor;

    public boolean highlightLastBar;
    public boolean showGrid;
    public boolean showZeroBars;
    /**
     * Floor for the scale: getMaxValue never returns less than this (or 0), so small values keep
     * short bars.
     */
    public int baseValue;
    public Paint strokePaint;
    public Paint dashedPaint;
    public Paint labelPaint;
    public Paint boldLabelPaint;
    public Paint valuePaint;
    public Paint secondaryLabelPaint;
    public Paint barPaint;
    public Paint compareBarPaint;
    public Paint calculatedBarPaint;
    public Paint highlightPaint;
    public Paint backgroundPaint;
    public Paint gridAccentPaint;
    public Paint axisPaint;
    public Paint outlinePaint;

    // dimension and layout-specific
    public RectF chartRect;
    public RectF labelRect;
    public RectF fullRect;
    public float barWidth;
    public float columnWidth;
    public float strokeWidth;
    public float thinStrokeWidth;
    public float minBarHeight;
    /**
     * Eight radii in Path.addRoundRect order, as x,y pairs for top-left, top-right, bottom-right
     * and bottom-left; only the first four are non-zero, so bars get rounded tops and square
     * bottoms.
     */
    public float[] cornerRadii;
    public float labelBaseY;
    public float labelStartX;

    // calculated value to determine proportion to the maximum bar size
    public int maxValue;


    public BarGraphView(Context context) {
        this(context, null);
    }

    public BarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sevenDayChartViewStyle);
    }

    public BarGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs, defStyle);
    }

    /**
     * Takes the largest of max(baseValue, 0), every primary value and, only when the adapter
     * reports compare values, every compare value. Example: baseValue 100 with values up to 80
     * gives 100, so the tallest bar reaches 80% of the usable height; a negative base counts as 0.
     */
    private int getMaxValue() {
        int maxValue = Math.max(baseValue, 0);
        for (int i = 0; i < getNumBars(); i++) {
            if (getValueAt(i) > maxValue) {
                maxValue = getValueAt(i);
            }
        }

        if (adapter.hasCompareValue()) {
            for (int i = 0; i < getNumBars(); i++) {
                if (getCompareValueAt(i) > maxValue) {
                    maxValue = getCompareValueAt(i);
                }
            }
        }

        return maxValue;
    }

    /**
     * Adds 85dp plus 4dp, then the label text size plus 4dp, truncating each part to int
     * separately; at density 2 with 24px text that is 178 + 32 = 210px. onMeasure adds padding to
     * this for the minimum height.
     */
    public final int getLabelAreaHeight() {
        float labelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getResources().getDisplayMetrics());
        float labelTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        return (int) (labelHeight + labelTopMargin) + (int) (labelPaint.getTextSize() + labelTopMargin);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public final void drawBars(Canvas canvas) {

        float barPadding = 0;
        float drawX = chartRect.left + barWidth / 4;

        int roundedCorner = (int) CommonUtils.getPxFromDp(getContext(), 8);
        // The rounded background fills fullRect, which starts at 0,0 and ignores padding, so it
        // covers the whole area above the label strip.
        canvas.drawRoundRect(fullRect, roundedCorner, roundedCorner, backgroundPaint);

        if(showGrid) {
            // One grid line per integer unit from 1 to maxValue, each at the height a bar of that
            // value would reach.
            for (int i = 1; i <= maxValue; i++) {
                float lineY = chartRect.bottom - getBarHeight(i);
                canvas.drawLine(chartRect.left, lineY, chartRect.right, lineY, gridAccentPaint);
            }

            canvas.drawLine(chartRect.left, chartRect.bottom - 1, chartRect.right, chartRect.bottom + 2, axisPaint);
        }


        for (int i = 0; i < getNumBars(); i++) {
            int barValue = getValueAt(i);
            // A skipped bar still advances drawX by the step a drawn bar would use, so later bars
            // stay aligned with their labels.
            if(barValue == 0 && !showZeroBars){
                drawX += hasCompareValues() ? barWidth * 1.5f : barWidth;
                continue;
            }
            if(hasCompareValues()){
                barPadding = 0;
            }else {
                barPadding = barWidth/16;
            }
            RectF barRect = new RectF(
                    drawX - barPadding,
                    chartRect.bottom - getBarHeight(barValue),
                    drawX + (barWidth / 2) + barPadding,
                    chartRect.bottom + 1
            );

            // Draw a regular bar
            Path barPath = new Path();
            barPath.addRoundRect(barRect, cornerRadii, Path.Direction.CCW);
            // The gradient spans this bar's own rectangle from its top-left to its bottom-right,
            // replacing the shader set in onSizeChanged on every draw.
            barPaint.setShader(new LinearGradient(
                    drawX - barPadding,
                    chartRect.bottom - getBarHeight(barValue),
                    drawX + (barWidth / 2) + barPadding,
                    chartRect.bottom,
                    barColorStart, barColorEnd, Shader.TileMode.CLAMP));
            if(!adapter.isCalculatedValue(i)) {
                // The highlight paint applies only to the last index; calculated values use
                // calculatedBarPaint, which has no gradient.
                canvas.drawPath(barPath, highlightLastBar && i == getNumBars() - 1 ? highlightPaint : barPaint);
            }else {
            //draw calculated value bar
                canvas.drawPath(barPath, highlightLastBar && i == getNumBars() - 1 ? highlightPaint : calculatedBarPaint);
            }
            String text = Integer.toString(barValue);
            float labelWidth = valuePaint.measureText(text);
            // The number is centred on the bar, with its baseline a quarter of the text size above
            // the bar's top.
            canvas.drawText(text, barRect.centerX() - (labelWidth / 2), chartRect.bottom - barRect.height()-(textSize/4), valuePaint);


            if (hasCompareValues()) {
                barValue = getCompareValueAt(i);
                // Moves to just right of the primary bar, which is barWidth/2 wide with zero
                // padding in compare mode.
                drawX = drawX + barWidth/2;
                if(barValue == 0 && !showZeroBars){
                    // Together with the half-width move above this adds 1.5 barWidth, and continue
                    // skips the final += barWidth, so the step is not counted twice.
                    drawX += barWidth;
                    continue;
                }
                barRect = new RectF(
                        drawX,
                        chartRect.bottom - getBarHeight(barValue),
                        drawX + (barWidth / 2),
                        chartRect.bottom + 1
                );

                // Draw the comparison bar
                barPath = new Path();
                barPath.addRoundRect(barRect, cornerRadii, Path.Direction.CCW);
                compareBarPaint.setShader(new LinearGradient(
                        drawX ,
                        chartRect.bottom - getBarHeight(barValue),
                        drawX + (barWidth / 2),
                        chartRect.bottom,
                        compareColorStart, compareColorEnd, Shader.TileMode.CLAMP));
                canvas.drawPath(barPath, highlightLastBar && i == getNumBars() - 1 ? highlightPaint : compareBarPaint);
                text = Integer.toString(barValue);
                labelWidth = valuePaint.measureText(text);
                canvas.drawText(text, barRect.centerX() - (labelWidth / 2), chartRect.bottom - barRect.height()-(textSize/4), valuePaint);

            }

            drawX += barWidth;
        }
    }

    public final void drawLabels(Canvas canvas) {
        // Labels are centred on column midpoints starting at labelStartX; each newline-separated
        // line is drawn one text line height (descent minus ascent, truncated to int) lower.
        float drawX = labelStartX;
        for (int i = 0; i < getNumBars(); i++) {
            String[] lines = adapter.getLabel(i).split("\n");
            int lineHeight = 0;
            for (String line : lines) {
                float labelWidth = labelPaint.measureText(line);
                canvas.drawText(line, drawX - (labelWidth / 2), labelBaseY + lineHeight, labelPaint);
                lineHeight += labelPaint.descent() - labelPaint.ascent();
            }

            drawX += columnWidth;
        }
    }


    /**
     * Scales linearly against maxValue over the chart height minus half the text size, which
     * leaves room for the number above the tallest bar, and never returns less than minBarHeight
     * (2dp), so zero values still show a sliver. Example: height 300, text 24, maxValue 150 gives
     * 1.92px per unit, so 75 maps to 144px. With maxValue 0 every bar gets minBarHeight.
     */
    public final float getBarHeight(int value) {
        if (maxValue == 0) {
            return minBarHeight;
        }

        return Math.max(((chartRect.height()-(textSize/2f)) / maxValue) * value, minBarHeight);
    }

    public final int getCompareValueAt(int pos) {
        return adapter.getCompareValue(pos);
    }

    public final int getValueAt(int pos) {
        return adapter.getValue(pos);
    }

    public final boolean hasCompareValues() {
        return adapter.hasCompareValue();
    }


    public int getNumBars() {
        return adapter.getNumValues();
    }

    public final void initFromAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.BarGraphView, defStyle, R.style.Widget_SevenDayChartView);

        // Attributes are read by position, so each index must match the attribute order declared
        // in R.styleable.BarGraphView. In the layout editor this whole block is skipped and no
        // paints are created.
        if (!isInEditMode()) {
            valueTextColor = a.getColor(5, 0xFFCCCCCC);
            textSize = a.getDimensionPixelSize(6, 24);

            barColorStart = a.getColor(9, 0xFF000000);
            compareColorStart =a.getColor(1, 0xFF000000);
            barColorEnd = a.getColor(10, 0x00000000);
            compareColorEnd = a.getColor(2, 0x00000000);

            labelColor = a.getColor(12, 0xFF444444);

            calculatedColor = a.getColor(14, 0xFFCCCCCC);
            gridColor = a.getColor(4, 0xFFCCCCCC);
            backgroundColor = a.getColor(0, 0x00000000);

            highlightLastBar = a.getBoolean(7, true);
            showZeroBars = a.getBoolean(3, true);
            showGrid = a.getBoolean(13, false);
            int axisColor = a.getColor(15, 0xFFCCCCCC);

            baseValue = a.getInt(8, 0);

            int cornerRadius = a.getDimensionPixelSize(11, 0);
            cornerRadii = new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};

            // recycle attributes
            a.recycle();

            strokeWidth = CommonUtils.getPxFromDp(getContext(), 1);
            thinStrokeWidth = CommonUtils.getPxFromDp(getContext(), 1);

            minBarHeight = CommonUtils.getPxFromDp(getContext(), 2);
            int dashInterval = CommonUtils.getPxFromDp(getContext(), 3);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(barColorStart);


            dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dashedPaint.setStyle(Paint.Style.STROKE);
            dashedPaint.setPathEffect(new DashPathEffect(new float[]{dashInterval * 1.5f, dashInterval}, 0));
            dashedPaint.setStrokeWidth(strokeWidth);
            dashedPaint.setColor(gridColor);

            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setColor(labelColor);
            labelPaint.setTextSize(textSize);

            boldLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boldLabelPaint.setStyle(Paint.Style.FILL);
            boldLabelPaint.setColor(gridColor);
            boldLabelPaint.setFakeBoldText(true);
            boldLabelPaint.setTextSize(textSize);

            valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            valuePaint.setStyle(Paint.Style.FILL);
            valuePaint.setTextSize(textSize);
            valuePaint.setColor(valueTextColor);

            secondaryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            secondaryLabelPaint.setStyle(Paint.Style.FILL);
            secondaryLabelPaint.setTextSize(textSize);
            secondaryLabelPaint.setColor(labelColor);

            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setColor(barColorStart);

            calculatedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            calculatedBarPaint.setStyle(Paint.Style.FILL);
            calculatedBarPaint.setColor(calculatedColor);

            compareBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            compareBarPaint.setStyle(Paint.Style.FILL);
            compareBarPaint.setColor(compareColorStart);

            highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            highlightPaint.setStyle(Paint.Style.FILL);
            // highlightPaint uses calculatedColor, so a highlighted last bar is filled like a
            // calculated one.
            highlightPaint.setColor(calculatedColor);

            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setColor(labelColor);
            outlinePaint.setStrokeWidth(thinStrokeWidth);

            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(backgroundColor);

            gridAccentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridAccentPaint.setStyle(Paint.Style.STROKE);
            gridAccentPaint.setColor(axisColor);
            gridAccentPaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1));

            axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setColor(ContextCompat.getColor(context, R.color.accent_color));
            axisPaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1));

            if(isInEditMode()) {
                adapter = new EditModeAdapter(context);
                labelPaint.setTextScaleX(0.9f);
            }

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (adapter != null) {

            // Recomputed on every draw, so changed adapter values are picked up on the next
            // invalidate without a resize.
            maxValue = getMaxValue();

            drawBars(canvas);


            drawLabels(canvas);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // in the layout editor, use the given specs as they are
        if (isInEditMode()) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int chosenWidth;
        int chosenHeight;

        // AT_MOST takes the smaller of the offered size and this minimum, EXACTLY takes the
        // offered size, and UNSPECIFIED goes through resolveSizeAndState, which then returns the
        // minimum.
        int minimumWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int minimumHeight = getPaddingTop() + getPaddingBottom() + getLabelAreaHeight();

        if (widthMode == MeasureSpec.AT_MOST) {
            chosenWidth = Math.min(widthSize, minimumWidth);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            chosenWidth = widthSize;
        } else {
            chosenWidth = resolveSizeAndState(minimumWidth, widthMeasureSpec, 1);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            chosenHeight = Math.min(heightSize, minimumHeight);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            chosenHeight = heightSize;
        } else {
            chosenHeight = resolveSizeAndState(minimumHeight, heightMeasureSpec, 1);
        }

        setMeasuredDimension(chosenWidth, chosenHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        float labelTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        // ascent is negative, so subtracting ascent plus descent adds roughly one more text
        // height: the strip holds the text size, a 4dp margin and that height.
        float labelHeight = labelPaint.getTextSize() + labelTopMargin - (labelPaint.ascent() + labelPaint.descent());
        // The chart ends where the label strip begins, and labelRect takes the rest down to the
        // bottom padding.
        chartRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() - labelHeight);
        labelRect = new RectF(chartRect.left, h - getPaddingBottom() - labelHeight, chartRect.right, h - getPaddingBottom());
        fullRect = new RectF(0,0, getWidth(), h - getPaddingBottom() - labelHeight);


        // Without an adapter the widths are computed once setAdapter is called. With zero bars,
        // these float divisions give infinite widths.
        if (adapter == null) return;

        if(adapter.hasCompareValue()) {
            // With compare values each group needs 1.5 barWidth, so the width is divided by n +
            // n/2: 8 groups in 600px give barWidth 50 and groups 75px wide. columnWidth is always
            // width/n, so the label columns line up with the groups.
            barWidth = chartRect.width() / (getNumBars() + (getNumBars()/2f));
        }else{
            barWidth = chartRect.width() / (getNumBars());
        }
        columnWidth = chartRect.width() / getNumBars();

        labelStartX = labelRect.left + columnWidth / 2;
        // Adding half of -(ascent + descent) to the strip's centre puts the text's visual middle
        // on that centre, and the 4dp margin then shifts it down.
        labelBaseY = labelRect.centerY() + labelTopMargin - (labelPaint.ascent() + labelPaint.descent()) / 2;

        // Full-height vertical gradients are set only when the end colour is not fully
        // transparent; drawBars replaces them per bar.
        if (barColorEnd != Color.TRANSPARENT) {
            barPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), barColorStart, barColorEnd, Shader.TileMode.CLAMP));
        }

        if (compareColorEnd != Color.TRANSPARENT) {
            compareBarPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), compareColorStart, compareColorEnd, Shader.TileMode.CLAMP));
        }
    }

    public void setAdapter(ChartViewAdapter adapter) {
        this.adapter = adapter;
        // chartRect is null until the first size change; in that case onSizeChanged computes the
        // widths itself when the view is laid out.
        if (chartRect != null) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    /**
     * Per-index methods are called for indexes 0 to getNumValues()-1, and getCompareValue only
     * while hasCompareValue is true. A label containing newlines is drawn as several lines.
     */
    public interface ChartViewAdapter {

        int getValue(int index);
        int getNumValues();

        int getCompareValue(int index);
        boolean isCalculatedValue(int index);

        boolean hasCompareValue();

        String getLabel(int index);
    }

    /**
     * Fixed sample data of eight values; hasCompareValue returns false, so the view never reads
     * compareValues.
     */
    public static class EditModeAdapter implements ChartViewAdapter {
        public String[] labels;
        public int values[];
        public int compareValues[];

        public EditModeAdapter(Context context) {
            labels = new String[8];
            values = new int[] {78, 32, 96, 74, 51, 82, 150, 80 };
            compareValues = new int[] {78, 32, 96, 74, 51, 82, 150, 80 };
            // Index 0 gets the name for argument 6 and index 6 the name for argument 0; index 7
            // holds the average string.
            for (int i = 6; i >= 0; i--) {
                labels[6 - i] = CalorieGraphAdapter.Companion.getDateNameForDay(context, i);
            }

            labels[7] = context.getString(R.string.average);
        }

        @Override
        public int getValue(int index) {
            return values[index];
        }

        @Override
        public int getNumValues() {
            return values.length;
        }

        @Override
        public int getCompareValue(int index) {
            return compareValues[index];
        }

        @Override
        public boolean isCalculatedValue(int index) {
            return false;
        }

        @Override
        public boolean hasCompareValue() {
            return false;
        }

        @Override
        public String getLabel(int index) {
            return labels[index];
        }
    }
}
