/*
 * Draws a bar chart of integer values from a ChartViewAdapter, with one bar or a pair of bars per
 * entry and a text label under each. At construction, style attributes are read once into colours,
 * flags and Paint objects. onSizeChanged splits the view into a chart strip and a label strip,
 * then derives bar width and label spacing from the entry count. onDraw recomputes the scale
 * maximum before drawing bars and then labels. The layout fields are filled only when an adapter
 * is present, so setAdapter reruns the size step when a size is already known.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.general.CalorieGraphAdapter;
import com.zenveria.seven.util.CommonUtils;

/*
    Bar graph view drawing the values and labels supplied by a ChartViewAdapter
 */
public class BarGraphView extends View {

    /**
     * Supplies the chart data; the view reads every index from 0 to getNumValues() - 1 on each
     * draw. A label may contain newline characters to span several lines. hasCompareValue switches
     * the view to drawing a second bar beside each primary bar, and isCalculatedValue picks a
     * different fill for that entry's primary bar.
     */
    public interface ChartViewAdapter {
        int getNumValues();
        int getValue(int index);
        String getLabel(int index);
        boolean hasCompareValue();
        int getCompareValue(int index);
        boolean isCalculatedValue(int index);
    }

    /**
     * Layout and drawing read this directly. onDraw and onSizeChanged return early while it is
     * null, but the helper methods below assume it is set.
     */
    public ChartViewAdapter adapter;

    public float thinStrokeWidth, outlineWidth, minBarHeight;
    public int barColorStart, barColorEnd;                                 /* default: make it transparent*/
    public int compareColorStart, compareColorEnd;
    public int textColor, labelColor, textSize, backgroundColor, highlightColor, dashColor;
    /**
     * minValue acts as a floor for the scale maximum, but only when it is positive. maxValue is
     * overwritten from the data on every onDraw, and getBarHeight scales against it.
     */
    public int minValue, maxValue;
    public int gridColor;
    /**
     * showZeroBars keeps entries with value 0 as minBarHeight stubs, highlightLastBar paints the
     * final entry with highlightPaint, and showGridLines draws a horizontal line for every integer
     * up to maxValue.
     */
    public boolean showZeroBars, highlightLastBar, showGridLines;

    public Paint strokePaint; /* solid stroke paint */
    public Paint dashedPaint;
    public Paint outlinePaint;

    public Paint barPaint;
    public Paint calculatedBarPaint;
    public Paint compareBarPaint;
    public Paint highlightPaint;
    public Paint boldTextPaint;
    public Paint valuePaint;
    public Paint textPaint;
    public Paint labelTextPaint;
    public Paint backgroundPaint;
    public Paint gridPaint;

    public RectF chartRect; /* the chart area */
    public RectF labelRect; /* the label area */
    public RectF backgroundRect;

    /**
     * These are derived in onSizeChanged from chartRect and the entry count. They keep their
     * previous values, or 0, until a size change happens with an adapter set.
     */
    public float barWidth;
    public float labelStep;
    public float labelStartX;
    public float labelBaselineY;

    public BarGraphView(Context context) {
        this(context, null);
    }

    public BarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sevenDayChartViewStyle);
    }

    public BarGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /* public interface */

    public void setAdapter(ChartViewAdapter adapter) {
        this.adapter = adapter;
        // chartRect stays null until the first size change. Once it exists, rerunning
        // onSizeChanged with the current size recomputes bar width and label spacing for the new
        // entry count.
        if (chartRect != null) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());

        invalidate(); /* redraw all the things! */
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) { /* when viewing in Android Studio editor mode, just use our given measurements */
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Width asks only for the suggested minimum plus padding, so the parent's spec
            // normally decides it; height asks for getDesiredHeight() plus padding.
            int w = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
            int h = getDesiredHeight() + getPaddingTop() + getPaddingBottom();

            w = resolveSizeAndState(w, widthMeasureSpec, 1);
            h = resolveSizeAndState(h, heightMeasureSpec, 1);

            setMeasuredDimension(w, h);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        // Height of the label strip: text size plus 4dp, adjusted by the font metrics. Because
        // ascent is negative, subtracting ascent plus descent adds the ascent's size minus the
        // descent.
        float labelTextHeight = labelTextPaint.getTextSize() + padding - (labelTextPaint.ascent()+ labelTextPaint.descent());

        chartRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() - labelTextHeight);
        labelRect = new RectF(chartRect.left, h - getPaddingBottom() - labelTextHeight, chartRect.right, h - getPaddingBottom());

        // The background spans the full view width, ignoring horizontal padding, and ends where
        // the chart strip ends, so labels sit below it.
        backgroundRect = new RectF(0,0, getWidth(), h - getPaddingBottom() - labelTextHeight);

        // Without an adapter the entry count is unknown, so the bar and label layout values are
        // left untouched.
        if (adapter == null) return;

        if (adapter.hasCompareValue()) {
            // In compare mode each entry gets a slot of 1.5 bar widths. For example, a 700px chart
            // with 7 entries gives barWidth 700 / 10.5 ≈ 66.7 and a 100px slot, matching
            // labelStep; without compare values the slot is one bar width, 700 / 7 = 100.
            barWidth = (chartRect.width() / (getNumBars() + getNumBars()/2f) );
        } else {
            barWidth = chartRect.width() / getNumBars();
        }

        /* just certain values to make it appear centered. */
        labelStep = chartRect.width() / getNumBars();
        // Labels are centered in each slot, so 100px slots give centers at 50, 150, 250 px from
        // labelRect.left.
        labelStartX = labelRect.left + labelStep/2f;

        // Subtracting half of (ascent + descent) centers the glyphs on the strip's middle; the 4dp
        // padding then moves the baseline down.
        labelBaselineY = labelRect.centerY() + padding - (labelTextPaint.ascent() + labelTextPaint.descent()) / 2f;
        // A transparent (zero) end colour leaves the solid start colour in place here. drawBars
        // still sets its own shader on each bar before drawing it.
        if (barColorEnd != 0) {
            barPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), barColorStart, barColorEnd, Shader.TileMode.CLAMP));
        }

        if (compareColorEnd != 0) {
            compareBarPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), compareColorStart, compareColorEnd, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (adapter==null) return;

        // Recomputed on every draw so adapter data changes take effect on invalidate(). It must be
        // set before drawBars, because getBarHeight depends on it.
        maxValue = getMaxValue();

        drawBars(canvas);
        drawLabels(canvas);
    }

    /**
     * These are thin pass-throughs to the adapter, so each needs a non-null adapter.
     */
    public int getNumBars() { return adapter.getNumValues(); }
    public final int getValueAt(int index) { return adapter.getValue(index); }
    public final int getCompareValueAt(int index) { return adapter.getCompareValue(index); }
    public final boolean isCompareEnabled() {return adapter.hasCompareValue(); }

    /**
     * Returns the largest value or compare value, floored at minValue when minValue is positive.
     * For example, minValue 100 with data peaking at 80 returns 100, so an 80 bar fills 80% of the
     * usable height. All-zero or negative data with no positive minValue returns 0.
     */
    private int getMaxValue() {
        int maxNum = minValue> 0? minValue: 0;

        for (int i=0; i<getNumBars(); i++) {
            if (getValueAt(i) > maxNum) maxNum = getValueAt(i);
        }
        if (adapter.hasCompareValue()) {
            for (int i = 0; i < getNumBars(); i++) {
                if (getCompareValueAt(i) > maxNum) maxNum = getCompareValueAt(i);
            }
        }

        return maxNum;
    }

    /* returns the desired height of the view, aka 4dp above the bar chart, 4dp below the label text */
    public final int getDesiredHeight() {
        float diameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());

        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        // The inner cast truncates the 124dp chart part before the label part is added. For
        // example, at density 2 with 24px text: 248 + (24 + 8) = 280.
        return (int) ((int) (diameter + padding) + (labelTextPaint.getTextSize() + padding));
    }

    /*
        Draws the bars representing the values on the top half of the view.
     */
    public final void drawBars(Canvas canvas) {
        // startX is the left edge of the current entry's primary bar, and a quarter-width inset
        // centers the bar in its slot. With barWidth 100 and no compare, the bar spans 25..75,
        // widened below to 18.75..81.25, centered on the label at 50. With compare at barWidth
        // 66.7, the pair spans 16.7..83.3, also centered at 50.
        float startX = chartRect.left + barWidth/4f;

        float radius = CommonUtils.getPxFromDp(getContext(), 8);

        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);

        if (showGridLines) {
            // Draws one horizontal line per integer from 1 to maxValue, each at that value's bar
            // height, so maxValue 150 draws 150 lines.
            for (int i = 1; i <= maxValue; i++) {
                float height = chartRect.bottom - getBarHeight(i);

                canvas.drawLine(chartRect.left, height, chartRect.right, height, gridPaint);
            }
        }

        for (int i=0; i<getNumBars(); i++) {
            int value = getValueAt(i);
            // Skips the bar and its value text, and moves the cursor by one group width.
            if (value == 0 && !showZeroBars) {
                // Advances one full slot in either mode, so later bars stay aligned with their
                // labels.
                startX += isCompareEnabled() ? barWidth * 1.5f : barWidth;
                continue;
            }

            // Without compare, the bar is widened by barWidth/16 on each side, so barWidth 100
            // gives 62.5px instead of 50px, still about the same center.
            float leftOffset = isCompareEnabled()? 0:barWidth/16f;
            RectF rect = new RectF(startX - leftOffset, chartRect.bottom - getBarHeight(value), startX + barWidth /2f + leftOffset, chartRect.bottom);
            RectF base = new RectF(startX - leftOffset, chartRect.bottom, startX + barWidth /2f + leftOffset, chartRect.bottom);

            // The gradient runs from the bar's top-left to its bottom-right corner, so the colour
            // change fits each bar's own size rather than the whole view.
            barPaint.setShader(new LinearGradient(startX - leftOffset, chartRect.bottom - getBarHeight(value), startX + barWidth /2f + leftOffset, chartRect.bottom, barColorStart, barColorEnd, Shader.TileMode.CLAMP));

            if (!adapter.isCalculatedValue(i)) {
                // Highlighting of the last entry takes precedence over the calculated-value fill.
                // A radius of 0 draws a plain rectangle.
                canvas.drawRoundRect(rect, 0, 0, (highlightLastBar && i==getNumBars()-1)? highlightPaint: barPaint);
                if (value > 0) {
                    canvas.drawRect(base, (highlightLastBar && i == getNumBars()-1 ) ? highlightPaint : barPaint);
                }
            } else {
                canvas.drawRoundRect(rect, 0, 0, (highlightLastBar && i==getNumBars()-1)? highlightPaint: calculatedBarPaint);
                if (value > 0) {
                    canvas.drawRect(base, (highlightLastBar && i == getNumBars()-1) ? highlightPaint : calculatedBarPaint);
                }
            }

            String valText = Integer.toString(value);
            float valueWidth = valuePaint.measureText(valText);
            // The value text is centered over the bar, with its baseline textSize/4 (integer
            // division) above the bar top, which is 6px for 24px text.
            canvas.drawText(valText, rect.centerX() - valueWidth/2f, chartRect.bottom - rect.height() - textSize/4,
                    valuePaint);

            /* compare mode */
            if (isCompareEnabled()) {
                int compareValue = getCompareValueAt(i);

                // Moves to the compare bar, which starts where the primary bar's half width ends.
                startX += barWidth / 2f;

                if (compareValue == 0 && !showZeroBars) {
                    // Together with the half width added above, this skips the whole 1.5-width
                    // slot, the same total as the normal path.
                    startX += barWidth;
                    continue;
                }

                rect = new RectF(startX, chartRect.bottom - getBarHeight(compareValue), startX + barWidth / 2f, chartRect.bottom);
                base = new RectF(startX, chartRect.bottom, startX + barWidth / 2f, chartRect.bottom);
                compareBarPaint.setShader(new LinearGradient(startX, chartRect.bottom - getBarHeight(compareValue), startX + barWidth / 2f, chartRect.bottom, compareColorStart, compareColorEnd, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(rect, 0, 0, (highlightLastBar && i == getNumBars()-1) ? highlightPaint : compareBarPaint);
                if (compareValue > 0) {
                    canvas.drawRect(base, (highlightLastBar && i == getNumBars()-1) ? highlightPaint : compareBarPaint);
                }

                String compareValText = Integer.toString(compareValue);
                float compareValWidth = valuePaint.measureText(compareValText);
                canvas.drawText(compareValText, rect.centerX() - compareValWidth / 2f, chartRect.bottom - rect.height() - textSize / 4,
                        valuePaint);
            }

            // Moves to the next slot: one bar width, or in compare mode the remaining width after
            // the half already added.
            startX += barWidth;
        }
    }

    /* draws the day-labels from the adapter on the bottom half of the view */
    public final void drawLabels(Canvas canvas) {
        float x = labelStartX;

        for (int i=0; i< getNumBars(); i++) {
            String text = adapter.getLabel(i);
            // Each newline-separated part is drawn on its own line, centered on the slot center.
            String[] splitText = text.split("\n");

            int yOffset = 0;
            for (String str: splitText) {
                float startX = x - labelTextPaint.measureText(str)/2f;

                canvas.drawText(str, startX, labelBaselineY + yOffset, labelTextPaint);

                // Steps down by the font's line height. Because yOffset is an int, each sum is
                // truncated: a 27.9px line height gives offsets 27, then 54.
                yOffset += labelTextPaint.descent() - labelTextPaint.ascent();
            }

            x += labelStep;
        }
    }

    public final float getBarHeight(int value) {
        // With a zero scale, every bar gets the minimum height.
        if (maxValue==0) return minBarHeight;
        // Scales linearly into the chart height minus half the text size, which leaves room for
        // the value text. For example, height 300, textSize 24, maxValue 150 and value 75 give 288
        // / 150 * 75 = 144. Results below minBarHeight, including 0 and negative values, are
        // raised to it.
        float result = (chartRect.height() - textSize/2) / maxValue * value;

        return result < minBarHeight ? minBarHeight : result;
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Falls back to Widget_SevenDayChartView when neither the layout nor the theme attribute
        // supplies a value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarGraphView, defStyleAttr, R.style.Widget_SevenDayChartView);

        if (isInEditMode()) {
            /* skip the styled setup in the layout editor */
            return;
        }

        // Attributes are read by position in the R.styleable.BarGraphView array, so each index
        // must match that styleable's attribute order. The second argument is used when an
        // attribute is unset.
        labelColor = a.getColor(5, Color.LTGRAY);
        textSize = a.getDimensionPixelSize(6, 24);
        barColorStart = a.getColor(9, Color.BLACK);
        compareColorStart = a.getColor(1, Color.BLACK);
        barColorEnd = a.getColor(10, Color.TRANSPARENT);
        compareColorEnd = a.getColor(2, Color.TRANSPARENT);
        textColor = a.getColor(11, Color.DKGRAY);
        highlightColor = a.getColor(13, Color.LTGRAY);
        dashColor = a.getColor(4, Color.LTGRAY);
        backgroundColor = a.getColor(0, Color.TRANSPARENT);
        highlightLastBar = a.getBoolean(7, true);
        showZeroBars = a.getBoolean(3, true);
        showGridLines = a.getBoolean(12, false);
        gridColor = a.getColor(14, Color.LTGRAY);
        minValue = a.getInt(8, 0);

        // Returns the TypedArray for reuse; no reads from it may follow.
        a.recycle();

        thinStrokeWidth = CommonUtils.getPxFromDp(getContext(), 1);
        outlineWidth = CommonUtils.getPxFromDp(getContext(), 1);
        // These sizes are converted from dp so they scale with screen density. minBarHeight is the
        // stub height given to zero and tiny values.
        minBarHeight = CommonUtils.getPxFromDp(getContext(), 2);

        int dashWidth = CommonUtils.getPxFromDp(getContext(), 3);

        //Paint for solid strokes
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thinStrokeWidth);
        strokePaint.setColor(barColorStart);

        //Paint for the dashed lines in background
        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{1.5f * dashWidth, dashWidth}, 0));
        dashedPaint.setStrokeWidth(thinStrokeWidth);
        dashedPaint.setColor(dashColor);

        //Paint for the day labels
        labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint.setStyle(Paint.Style.FILL);
        labelTextPaint.setColor(textColor);
        labelTextPaint.setTextSize(textSize);

        boldTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boldTextPaint.setStyle(Paint.Style.FILL);
        boldTextPaint.setColor(dashColor);
        boldTextPaint.setFakeBoldText(true);
        boldTextPaint.setTextSize(textSize);

        // Paint for values display
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(labelColor);

        // Paint for text
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // Paint for bars
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(barColorStart);

        // paint for calculated values
        calculatedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        calculatedBarPaint.setStyle(Paint.Style.FILL);
        calculatedBarPaint.setColor(highlightColor);

        // compare bar paint
        compareBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        compareBarPaint.setStyle(Paint.Style.FILL);
        compareBarPaint.setColor(compareColorStart);

        // Paint for highlight on last bar
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(highlightColor);

        // Paint for outline
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(textColor);
        outlinePaint.setStrokeWidth(outlineWidth);

        // Paint for background
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1));

        if (isInEditMode()) {
            /* Attach a pre-defined adapter when in edit mode  */
            adapter = new EditModeAdapter(context);

            //We need to compensate android studio scales the font
            labelTextPaint.setTextScaleX(0.9f);
        }
    }

    /**
     * Fixed sample data of eight entries with no compare values, each drawn as a normal bar.
     */
    public static class EditModeAdapter implements ChartViewAdapter {

        public String[] labels = new String[8];
        public int[] values = {78, 32, 96, 74, 51, 82, 150, 80};
        public int[] compareValues = {78, 32, 96, 74, 51, 82, 150, 80};

        public EditModeAdapter(Context context) {
            // Labels 0 to 6 get getDateNameForDay results for arguments 6 down to 0, so label 0
            // gets argument 6 and label 6 gets argument 0; the eighth label is the average string.
            for (int i = 6; i >= 0; i--) {
                labels[6 - i] = CalorieGraphAdapter.Companion.getDateNameForDay(context, i);
            }
            labels[7] = context.getString(R.string.average);
        }

        @Override public int getNumValues() { return values.length; }
        @Override public int getValue(int i) { return values[i]; }
        @Override public String getLabel(int i) { return labels[i]; }
        @Override public boolean hasCompareValue() { return false; }
        @Override public int getCompareValue(int index) { return compareValues[index]; }
        @Override public boolean isCalculatedValue(int i) { return false; }
    }
}
