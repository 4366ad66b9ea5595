/*
 * Draws a bar chart whose values, optional compare values and column labels come from a
 * ChartViewAdapter: one bar per column with its number above it, and a label strip underneath. The
 * constructor reads styled attributes and builds the paints. onSizeChanged splits the view into a
 * graph area and a label strip and derives bar and column widths from the adapter's count. onDraw
 * then finds the scale maximum, stores it in MAX_VALUE for getBarHeight, and paints the
 * background, optional value lines, bars, value texts and labels. An adapter set before layout is
 * picked up by the first onSizeChanged, and one set later makes setAdapter rerun that step.
 */
package com.zenveria.seven.legacy.ui.customview.bar;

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
     * Scale top for the current frame, rewritten at the start of each onDraw from getMaxValue;
     * while it is 0, getBarHeight returns only minBarHeight.
     */
    public int MAX_VALUE = 0;

    public int labelTextColor;
    public int labelTextSize;

    public int primaryColor;
    public int comparePrimaryColor;
    public int primaryColorGradient;
    public int comparePrimaryColorGradient;
    public int secondaryColor;
    public int tertiaryColor;
    public int highlightColor;
    public int backgroundRectColor;
    public boolean lastValueHighlighted;
    public boolean drawZeroBars;
    public boolean showValueLines;
    /**
     * Lower bound for the scale top: with 100 here and no value above 60, a bar for 60 fills only
     * 60% of the usable height.
     */
    public int minValueForBarHeight;

    /**
     * Path.addRoundRect reads these as x/y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the two top corners are rounded and bars sit square on the base line.
     */
    public float[] cornerRadii;
    /**
     * barWidth is the step unit for bars and columnWidth the spacing of labels; both are set in
     * onSizeChanged and stay 0 until an adapter is present there.
     */
    public float barWidth;
    public float columnWidth;
    public float firstLabelX;
    public float labelBaseY;
    public float strokeWidth;
    public float lineStrokeWidth;
    /**
     * 2dp in pixels; getBarHeight never returns less than this, so even a value of 0 gets a
     * visible sliver.
     */
    public float minBarHeight;

    public RectF graphRect;
    public RectF labelRect;
    public RectF backgroundRect;

    public Paint primaryBarPaint;
    public Paint calculatedBarPaint;
    public Paint comparePrimaryBarPaint;
    public Paint highlightBarPaint;
    public Paint primaryStrokePaint;
    public Paint secondaryStrokePaint;
    public Paint labelPaint;
    public Paint highlightTextPaint;
    public Paint secondaryTextPaint;
    public Paint valueTextPaint;
    public Paint backgroundRectPaint;
    public Paint valueLinePaint;
    public Paint accentLinePaint;
    public Paint dashedPaint;

    public ChartViewAdapter adapter;

    public BarGraphView(Context context) {
        this(context, null);
    }

    public BarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sevenDayChartViewStyle);
    }

    public BarGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Values fall back to the theme's style attribute, then to Widget_SevenDayChartView,
        // before the hard-coded defaults below apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarGraphView, defStyle, R.style.Widget_SevenDayChartView);

        if (isInEditMode()) return;

        labelTextColor = a.getColor(R.styleable.BarGraphView_labelTextColor, Color.LTGRAY);
        labelTextSize = a.getDimensionPixelSize(R.styleable.BarGraphView_labelTextSize, 24);

        primaryColor = a.getColor(R.styleable.BarGraphView_primaryColor, Color.BLACK);
        comparePrimaryColor = a.getColor(R.styleable.BarGraphView_comparePrimaryColor, Color.BLACK);
        primaryColorGradient = a.getColor(R.styleable.BarGraphView_primaryColorGradient, Color.TRANSPARENT);
        comparePrimaryColorGradient = a.getColor(R.styleable.BarGraphView_comparePrimaryColorGradient, Color.TRANSPARENT);
        secondaryColor = a.getColor(R.styleable.BarGraphView_secondaryColor, Color.DKGRAY);
        tertiaryColor = a.getColor(R.styleable.BarGraphView_tertiaryColor, Color.LTGRAY);
        highlightColor = a.getColor(R.styleable.BarGraphView_highlightColor, Color.LTGRAY);
        backgroundRectColor = a.getColor(R.styleable.BarGraphView_backgroundRectColor, Color.TRANSPARENT);
        lastValueHighlighted = a.getBoolean(R.styleable.BarGraphView_lastValueHiglighted, true);
        drawZeroBars = a.getBoolean(R.styleable.BarGraphView_drawZeroBars, true);
        showValueLines = a.getBoolean(R.styleable.BarGraphView_showValueLines, false);
        int valueLinesColor = a.getColor(R.styleable.BarGraphView_valueLinesColor, Color.LTGRAY);
        minValueForBarHeight = a.getInt(R.styleable.BarGraphView_minValueForBarHeight, 0);

        int radius = a.getDimensionPixelSize(R.styleable.BarGraphView_radius, 0);
        cornerRadii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};

        a.recycle();

        strokeWidth = CommonUtils.getPxFromDp(getContext(), 1);
        lineStrokeWidth = CommonUtils.getPxFromDp(getContext(), 1);
        minBarHeight = CommonUtils.getPxFromDp(getContext(), 2);

        //Init paints

        int pxOfInterval = CommonUtils.getPxFromDp(getContext(), 3);
        primaryStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryStrokePaint.setStyle(Paint.Style.STROKE);
        primaryStrokePaint.setStrokeWidth(strokeWidth);
        primaryStrokePaint.setColor(primaryColor);

        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 1.5 times the 3dp gap, so the pattern is 4.5dp on and 3dp off.
        dashedPaint.setPathEffect(new DashPathEffect(new float[] {pxOfInterval * 1.5f, pxOfInterval}, 0));
        dashedPaint.setStrokeWidth(strokeWidth);
        dashedPaint.setColor(highlightColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(secondaryColor);
        labelPaint.setTextSize(labelTextSize);

        highlightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightTextPaint.setStyle(Paint.Style.FILL);
        highlightTextPaint.setColor(highlightColor);
        highlightTextPaint.setFakeBoldText(true);
        highlightTextPaint.setTextSize(labelTextSize);

        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint.setStyle(Paint.Style.FILL);
        valueTextPaint.setTextSize(labelTextSize);
        valueTextPaint.setColor(labelTextColor);

        secondaryTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryTextPaint.setStyle(Paint.Style.FILL);
        secondaryTextPaint.setTextSize(labelTextSize);
        secondaryTextPaint.setColor(secondaryColor);

        primaryBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryBarPaint.setStyle(Paint.Style.FILL);
        primaryBarPaint.setColor(primaryColor);

        calculatedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        calculatedBarPaint.setStyle(Paint.Style.FILL);
        calculatedBarPaint.setColor(tertiaryColor);

        comparePrimaryBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        comparePrimaryBarPaint.setStyle(Paint.Style.FILL);
        comparePrimaryBarPaint.setColor(comparePrimaryColor);

        highlightBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightBarPaint.setStyle(Paint.Style.FILL);
        // Same colour as calculated bars, but used only for the last column when
        // lastValueHighlighted is set.
        highlightBarPaint.setColor(tertiaryColor);

        secondaryStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryStrokePaint.setStyle(Paint.Style.STROKE);
        secondaryStrokePaint.setColor(secondaryColor);
        secondaryStrokePaint.setStrokeWidth(lineStrokeWidth);

        backgroundRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundRectPaint.setStyle(Paint.Style.FILL);
        backgroundRectPaint.setColor(backgroundRectColor);

        valueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueLinePaint.setStyle(Paint.Style.STROKE);
        valueLinePaint.setColor(valueLinesColor);
        valueLinePaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1));

        accentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentLinePaint.setStyle(Paint.Style.STROKE);
        accentLinePaint.setColor(ContextCompat.getColor(context, R.color.accent_color));
        accentLinePaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1));

        if (isInEditMode()) {
            adapter = new EditModeAdapter(context);
            labelPaint.setTextScaleX(.9f);
        }
    }

    public interface ChartViewAdapter {
        int getNumValues();
        int getValue(int column);
        int getCompareValue(int column);
        String getLabel(int column);
        boolean hasCompareValue();
        boolean isCalculatedValue(int column);
    }

    /**
     * Starts from minValueForBarHeight, or 0 if that is negative, and raises it to the largest
     * value; compare values count only when the adapter reports having them. With values {3, 7,
     * 5}, compares {9, 2, 1} and a floor of 0, the result is 9 with compares and 7 without.
     */
    private int getMaxValue() {
        int maxValue = Math.max(minValueForBarHeight, 0);

        for (int i = 0; i < getNumBars(); i++) {
            if (adapter.getValue(i) > maxValue) {
                maxValue = adapter.getValue(i);
            }
        }

        if (adapter.hasCompareValue()) {
            for (int i = 0; i < getNumBars(); i++) {
                if (adapter.getCompareValue(i) > maxValue) {
                    maxValue = adapter.getCompareValue(i);
                }
            }
        }

        return maxValue;
    }

    /**
     * Scales linearly so MAX_VALUE reaches the graph height minus half the label text size, which
     * leaves room for the number drawn above the tallest bar. With a 200px graph, 24px text and
     * MAX_VALUE 94, there are 188px, or 2px per unit, so 47 gives 94px; 0 or negative values fall
     * back to minBarHeight. Relies on graphRect from onSizeChanged.
     */
    public final float getBarHeight(int value) {
        if (MAX_VALUE == 0) {
            return minBarHeight;
        }

        return Math.max((graphRect.height() - labelTextSize/2f) / ((float)MAX_VALUE) * (float)value, minBarHeight);
    }

    public int getNumBars() {
        return adapter.getNumValues();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        if (adapter == null) return;

        // Recomputed every frame, so changed adapter data shows after invalidate without setting
        // the adapter again.
        MAX_VALUE = getMaxValue();

        float cornerRadius = CommonUtils.getPxFromDp(getContext(), 8);

        c.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundRectPaint);

        if (showValueLines) {
            //Draw value lines
            for (int i = 1; i <= MAX_VALUE; i++) {
                // One horizontal line per whole unit from 1 to MAX_VALUE, at the height a bar of
                // that value reaches; a MAX_VALUE of 150 draws 150 lines.
                float lineY = graphRect.bottom - getBarHeight(i);
                c.drawLine(graphRect.left, lineY, graphRect.right, lineY, valueLinePaint);
            }
            // Accent line along the graph's bottom edge, from one pixel above it at the left to
            // two pixels below it at the right.
            c.drawLine(graphRect.left, graphRect.bottom-1, graphRect.right, graphRect.bottom+2, accentLinePaint);
        }

        //Draw bars and values
        float currentX = graphRect.left + barWidth/4;
        // currentX is the left edge of the current primary bar, and starting a quarter barWidth in
        // centres a half-width bar in its column. Without compare values columnWidth equals
        // barWidth: with 700px and 7 bars barWidth is 100, and the first bar spans 25 to 75 plus
        // 6.25 on each side, centred on the first label at 50.
        for (int i = 0; i < getNumBars(); i++) {
            int value = adapter.getValue(i);

            if (value != 0 || drawZeroBars) {
                // Only single bars are widened by a sixteenth of barWidth on each side; paired
                // bars keep exactly half a barWidth so the two meet without overlapping.
                float barRound = adapter.hasCompareValue() ? 0 : barWidth/16;
                // The bottom edge sits one pixel below the graph base, and the top is the base
                // minus the scaled height.
                RectF barRect = new RectF(currentX-barRound, graphRect.bottom - getBarHeight(value), currentX + barWidth/2+barRound, graphRect.bottom+1);

                Path path = new Path();
                path.addRoundRect(barRect, cornerRadii, Path.Direction.CCW);

                // Each bar gets its own gradient from its top-left to its bottom-right corner,
                // replacing any shader set in onSizeChanged, so the shader on primaryBarPaint
                // changes from bar to bar during drawing.
                Shader shader = new LinearGradient(currentX-barRound, graphRect.bottom - getBarHeight(value), currentX + barWidth/2+barRound, graphRect.bottom, primaryColor, primaryColorGradient, Shader.TileMode.CLAMP);
                primaryBarPaint.setShader(shader);
                boolean calculated = adapter.isCalculatedValue(i);

                // The last column uses highlightBarPaint whenever lastValueHighlighted is set,
                // whether or not its value is calculated; other calculated values use the tertiary
                // colour.
                if (!calculated) {
                    c.drawPath(path, lastValueHighlighted && i == getNumBars() - 1 ? highlightBarPaint : primaryBarPaint);
                } else {
                    c.drawPath(path, lastValueHighlighted && i == getNumBars() - 1 ? highlightBarPaint : calculatedBarPaint);
                }

                String value1Str = Integer.toString(value);
                float value1Width = valueTextPaint.measureText(value1Str);
                // The number is centred over the bar with its baseline a quarter of the text size
                // above the bar top; barRect's height includes the extra pixel below the base.
                c.drawText(value1Str, barRect.centerX() - value1Width / 2, graphRect.bottom - barRect.height() - labelTextSize/4, valueTextPaint);

                if (adapter.hasCompareValue()) {
                    // Paired layout: barWidth is the width over 1.5 times the count, so each
                    // column holds two half-width bars with a quarter-width margin on each side.
                    // With 840px and 7 columns, barWidth is 80 and columnWidth 120; the primary
                    // bar spans 20 to 60 and the compare bar 60 to 100, centred on the label at
                    // 60.
                    currentX += barWidth/2;
                    value = adapter.getCompareValue(i);
                    if (value != 0 || drawZeroBars) {
                        RectF compareBarRect = new RectF(currentX, graphRect.bottom - getBarHeight(value), currentX+barWidth/2, graphRect.bottom+1);

                        Path comparePath = new Path();
                        comparePath.addRoundRect(compareBarRect, cornerRadii, Path.Direction.CCW);

                        Shader compareShader = new LinearGradient(currentX, graphRect.bottom - getBarHeight(value), currentX+barWidth/2, graphRect.bottom, comparePrimaryColor, comparePrimaryColorGradient, Shader.TileMode.CLAMP);
                        comparePrimaryBarPaint.setShader(compareShader);
                        c.drawPath(comparePath, lastValueHighlighted && i == getNumBars() - 1 ? highlightBarPaint : comparePrimaryBarPaint);

                        String value2Str = Integer.toString(value);
                        float value2Width = valueTextPaint.measureText(value2Str);
                        c.drawText(value2Str, compareBarRect.centerX() - value2Width / 2, graphRect.bottom - compareBarRect.height() - labelTextSize/4, valueTextPaint);
                    }
                }
            }

            // Moves to the next column. Half a barWidth was already added after the primary bar,
            // so one barWidth completes the 1.5 step. When the primary bar was skipped, that half
            // step never happened and the compare bar was skipped with it, so 1.5 barWidth is
            // added at once.
            currentX += (adapter.getValue(i) == 0 && !drawZeroBars && adapter.hasCompareValue()) ? barWidth * 1.5f : barWidth;
        }

        //Draw lables
        float currentLabelX = firstLabelX;
        for (int i = 0; i < getNumBars(); i++) {
            String label = adapter.getLabel(i);
            // A label may span several lines split on newlines; each part is centred on the
            // column's middle and drawn one text line height (descent minus ascent) below the part
            // before it.
            String [] labelParts = label.split("\n");
            int offset = 0;
            for (String labelPart : labelParts) {
                float textWidth = labelPaint.measureText(labelPart);
                c.drawText(labelPart, currentLabelX - textWidth / 2f, labelBaseY + offset, labelPaint);
                offset += (int) (labelPaint.descent() - labelPaint.ascent());
            }

            currentLabelX += columnWidth;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();

        // The default height reserves 85dp for bars and a 4dp gap, plus the label text size and
        // another 4dp, inside the vertical padding; the width defaults to the padding plus the
        // suggested minimum.
        float barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getResources().getDisplayMetrics());
        float paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        int defaultWidth = leftPadding + rightPadding + getSuggestedMinimumWidth();
        int defaultHeight = getPaddingTop() + getPaddingBottom() + (int)(barHeight + paddingTop) + (int)(labelPaint.getTextSize() + paddingTop);

        int newWidth = sizeWidth;
        int newHeight = sizeHeight;

        // EXACTLY takes the given size, AT_MOST the smaller of the default and the limit, and
        // UNSPECIFIED resolves to the default.
        if (modeWidth == MeasureSpec.EXACTLY) {
            newWidth = sizeWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            newWidth = Math.min(defaultWidth, sizeWidth);
        } else if (modeWidth == MeasureSpec.UNSPECIFIED) {
            newWidth = View.resolveSizeAndState(defaultWidth, widthMeasureSpec, 1);
        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            newHeight = sizeHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            newHeight = Math.min(defaultHeight , sizeHeight);
        } else if (modeHeight == MeasureSpec.UNSPECIFIED) {
            newHeight = View.resolveSizeAndState(defaultHeight, heightMeasureSpec, 1);
        }

        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float labelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        float textHeight = labelPaint.getTextSize() + labelPadding;

        // ascent is negative and usually larger in size than descent, so subtracting their sum
        // adds about one glyph height; the strip holds the text size, 4dp of padding and that
        // extra room.
        float labelMeasuredHeight = textHeight - (labelPaint.ascent() + labelPaint.descent());
        graphRect = new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom() - labelMeasuredHeight);
        labelRect = new RectF(graphRect.left, h - getPaddingBottom() - labelMeasuredHeight, graphRect.right, h - getPaddingBottom());
        // The background spans the full width from the very top, ignoring padding, down to the top
        // of the label strip.
        backgroundRect = new RectF(0, 0, getWidth(), h - getPaddingBottom() - labelMeasuredHeight);

        // The rects are always rebuilt, but the widths depend on the bar count, so without an
        // adapter they wait for setAdapter.
        if (adapter == null) return;

        if (adapter.hasCompareValue()) {
            barWidth = graphRect.width() / (((float) getNumBars()) + ((float) getNumBars()) / 2f);
        } else {
            barWidth = graphRect.width() / (float) getNumBars();
        }
        columnWidth = graphRect.width() / (float) getNumBars();
        // Labels are centred in their columns: with a columnWidth of 120, the first sits 60 px
        // from labelRect's left edge.
        firstLabelX = columnWidth / 2 + labelRect.left;
        // Baseline that centres the text's ascent-to-descent box on the strip's middle, then moved
        // down by the 4dp padding.
        labelBaseY = labelRect.centerY() + labelPadding - (labelPaint.ascent() + labelPaint.descent() )/ 2f;

        // Vertical gradients over the whole view height, set only when a gradient colour was
        // given; onDraw replaces them with a per-bar shader before painting each bar.
        if (primaryColorGradient != Color.TRANSPARENT) {
            Shader shader2 = new LinearGradient(0,0 , 0, getHeight(), primaryColor, primaryColorGradient, Shader.TileMode.CLAMP);
            primaryBarPaint.setShader(shader2);
        }

        if (comparePrimaryColorGradient != Color.TRANSPARENT) {
            Shader shader = new LinearGradient(0,0 , 0, getHeight(), comparePrimaryColor, comparePrimaryColorGradient, Shader.TileMode.CLAMP);
            comparePrimaryBarPaint.setShader(shader);
        }
    }

    /**
     * Recomputes bar and column widths for the new adapter when the view is already laid out, then
     * redraws.
     */
    public void setAdapter(ChartViewAdapter adapter) {
        this.adapter = adapter;
        // Reruns the size step at the current size so barWidth and columnWidth follow the new
        // adapter's count; before the first layout graphRect is null, and the first onSizeChanged
        // does this instead.
        if (graphRect != null) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    /**
     * Fixed sample data: eight values with seven day labels and one average label. hasCompareValue
     * returns false, so the view never reads compareValues, and no value counts as calculated.
     */
    public static class EditModeAdapter implements ChartViewAdapter {
        public final String [] labels = new String[8];
        public final int [] values = new int [] {78, 32, 96, 74, 51, 82, 150, 80};
        public final int [] compareValues = new int [] {78, 32, 96, 74, 51, 82, 150, 80};

        public EditModeAdapter(Context context) {
            // Fills labels 0 to 6 from the helper with arguments 6 down to 0, so labels[6 - i]
            // receives argument i and slot 6 gets argument 0.
            for (int i = 6; i >= 0; i--) {
                labels[6-i] = CalorieGraphAdapter.Companion.getDateNameForDay(context, i);
            }

            labels[7] = context.getString(R.string.average);
        }

        @Override
        public int getNumValues() {
            return values.length;
        }

        @Override
        public int getValue(int column) {
            return values[column];
        }

        @Override
        public int getCompareValue(int column) {
            return compareValues[column];
        }

        @Override
        public String getLabel(int column) {
            return labels[column];
        }

        @Override
        public boolean hasCompareValue() {
            return false;
        }

        @Override
        public boolean isCalculatedValue(int column) {
            return false;
        }
    }
}
