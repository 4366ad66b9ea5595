/*
 * Custom view that draws eight columns. The first seven are bars for adapter values 0–6, and the
 * eighth bar shows their integer average. Each column has a label from adapter positions 0–7, and
 * the eighth label is drawn in a bold highlight paint. onSizeChanged lays out the chart and label
 * areas and the column width. onDraw then recomputes the largest value and draws bars, value
 * texts, labels and the baseline axis, so layout must have run before the first draw. With no
 * adapter set, nothing is drawn.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.general.CalorieGraphAdapter;
import com.zenveria.seven.util.CommonUtils;

public class CaloriesGraphView extends View {

	// Actual maximum value from data source
	public int maxValue;

	public float outlineWidth;
	public float lineWidth;
	public float minBarHeight;

	public int axisColor;
	public int labelColor;
	public int averageBarColor;
	public int gridColor;
	public int valueTextColor;
	public int textSize;

	public Paint axisPaint;
	public Paint gridPaint;
	public Paint barPaint;
	public Paint averageBarPaint;
	public Paint outlinePaint;
	public Paint labelPaint;
	public Paint highlightLabelPaint;
	public Paint averageLabelPaint;
	public Paint valuePaint;

	// Width for an individual column
	public float columnWidth;

	/**
	 * Set only in onSizeChanged. chartRect is the area above the label strip where bars stand on
	 * its bottom edge, and labelRect is the strip below it.
	 */
	public RectF chartRect;
	public RectF labelRect;

	// Center x position of first column
	public float firstLabelX;

	// Baseline position used to draw the column labels
	public float labelBaselineY;

	public int barCornerRadius;

	/**
	 * Supplies labels for positions 0–7 and values for positions 0–6. While it is null, onDraw
	 * draws nothing.
	 */
	public ChartViewAdapter adapter;

	public CaloriesGraphView(Context context) {
		this(context, null);
	}

	public CaloriesGraphView(Context context, AttributeSet attrs) {
		this(context, attrs, 5);
	}

	public CaloriesGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initialize(context, attrs, defStyleAttr);
	}

	/**
	 * Integer sum and integer division, so the fraction is dropped. With the edit-mode values,
	 * 78+32+96+74+51+82+150 = 563, and 563/7 gives 80.
	 */
	private int getAverageCalories() {
		int average = 0;

		for (int i = 0; i < 7; i++) {
			average += this.getBarValue(i);
		}

		return average / 7;
	}

	/**
	 * Starts from 0, so all-zero or all-negative data gives 0. The edit-mode values give 150.
	 */
	private int getMaxValue() {
		int max = 0;

		for (int i = 0; i < 7; i++) {
			max = this.getBarValue(i) > max ? this.getBarValue(i) : max;
		}

		return max;
	}

	/**
	 * Scales linearly so that maxValue reaches the chart height minus half the text size, which
	 * leaves room for the value text above the tallest bar. For example, with a 300px chart,
	 * textSize 24 and maxValue 150, a value of 78 gives (300-12)/150*78 = 149.76. The result is
	 * never below minBarHeight, so zero days still show a sliver.
	 */
	public final float barHeight(int value) {
		if (this.maxValue == 0) {
			return this.minBarHeight;
		}

		float barHeight = (this.chartRect.height() - this.textSize / 2) / this.maxValue * value;

		return (barHeight < this.minBarHeight) ? this.minBarHeight : barHeight;
	}

	public final int getDesiredHeight() {
		float chartHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0f, this.getResources().getDisplayMetrics());
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, this.getResources().getDisplayMetrics());
		// 120dp of chart plus 4dp, truncated to int, then the label text size plus another 4dp,
		// truncated again.
		return (int) ((int) (chartHeight + padding) + (this.labelPaint.getTextSize() + padding));
	}

	public final void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CaloriesGraphView, defStyleAttr, R.style.Widget_SevenDayChartView);

        // In the layout editor, initialization stops here, so no colors, paints or adapter are
        // set.
        if (isInEditMode()) {
            return;
        }

		this.valueTextColor = attributes.getColor(1, 0xffcccccc);
		this.textSize = attributes.getDimensionPixelSize(2, 24);

        this.axisColor = attributes.getColor(3, 0xff000000);
        this.labelColor = attributes.getColor(4, 0xff444444);
        
        this.averageBarColor = attributes.getColor(6, 0xffcccccc);
        this.gridColor = attributes.getColor(0, 0xffcccccc);
		
		this.barCornerRadius = CommonUtils.getPxFromDp(this.getContext(), 3.0f);

        // All styled attributes have been read by this point. The later sizes come only from dp
        // conversions.
        attributes.recycle();
		
		this.lineWidth = CommonUtils.getPxFromDp(this.getContext(), 1.0f);
		this.outlineWidth = CommonUtils.getPxFromDp(this.getContext(), 1.0f);
		this.minBarHeight = CommonUtils.getPxFromDp(this.getContext(), 2.0f);
		
		int dash = CommonUtils.getPxFromDp(this.getContext(), 3.0f);
		
		this.axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.axisPaint.setStyle(Paint.Style.STROKE);
		this.axisPaint.setStrokeWidth(this.lineWidth);
        this.axisPaint.setColor(this.axisColor);

		this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.gridPaint.setStyle(Paint.Style.STROKE);
		// Dashes are 1.5 times the 3dp dash length, with gaps of one dash length.
		this.gridPaint.setPathEffect(new DashPathEffect(new float[]{1.5f * dash, dash}, 0.0f));
		this.gridPaint.setStrokeWidth(this.lineWidth);
		this.gridPaint.setColor(this.gridColor);

		this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.labelPaint.setStyle(Paint.Style.FILL);
		this.labelPaint.setColor(this.labelColor);
		this.labelPaint.setTextSize(this.textSize);
		
		this.highlightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.highlightLabelPaint.setStyle(Paint.Style.FILL);
		// This paint is used only for the label of the eighth, average column.
		this.highlightLabelPaint.setColor(this.gridColor);
		this.highlightLabelPaint.setFakeBoldText(true);
		this.highlightLabelPaint.setTextSize(this.textSize);

		this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.valuePaint.setStyle(Paint.Style.FILL);
		// Integer arithmetic: a textSize of 24 gives 24/3*2 = 16.
		this.valuePaint.setTextSize(this.textSize / 3 * 2);
        this.valuePaint.setColor(this.valueTextColor);

		this.averageLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.averageLabelPaint.setStyle(Paint.Style.FILL);
		this.averageLabelPaint.setTextSize(this.textSize / 3 * 2);
		this.averageLabelPaint.setColor(this.labelColor);
		
		this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.barPaint.setStyle(Paint.Style.FILL);
		this.barPaint.setColor(this.axisColor);

		this.averageBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.averageBarPaint.setStyle(Paint.Style.FILL);
		this.averageBarPaint.setColor(this.averageBarColor);
		
		this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.outlinePaint.setStyle(Paint.Style.STROKE);
		this.outlinePaint.setColor(this.labelColor);
		this.outlinePaint.setStrokeWidth(this.outlineWidth);

        if (isInEditMode()) {
            this.adapter = new EditModeAdapter(context);
            this.labelPaint.setTextScaleX(0.9f);
        }
	}
	
	public final void drawBars(Canvas canvas) {
		// Despite its name, this holds the left edge of the current bar. Each bar fills the middle
		// half of its column, starting a quarter column in from the column's left edge.
		float currentCenterX = this.chartRect.left + this.columnWidth / 4;
		
		for (int i = 0; i <= 6; i++) {
			int barValue = this.getBarValue(i);
			
			RectF barRectangle = new RectF(
					currentCenterX,
					this.chartRect.bottom - this.barHeight(barValue),
					currentCenterX + this.columnWidth / 2,
					this.chartRect.bottom);

			RectF bottomRectangle = new RectF(
					currentCenterX,
					this.chartRect.bottom - this.barCornerRadius,
					currentCenterX + this.columnWidth / 2,
					this.chartRect.bottom);

			canvas.drawRoundRect(barRectangle, this.barCornerRadius, this.barCornerRadius, this.barPaint);

			// Square off the bottom corners of non-empty bars
			if (barValue > 0) {
				canvas.drawRect(bottomRectangle, this.barPaint);
			}

			String barValueString = Integer.toString(barValue);

			float stringWidth = valuePaint.measureText(barValueString);

			// The text is centred on the bar, with its baseline a quarter of textSize above the
			// bar's top.
			canvas.drawText(barValueString,
                            barRectangle.centerX() - stringWidth / 2,
                            this.chartRect.bottom - barRectangle.height() - this.textSize / 4,
                            this.valuePaint);
			
			currentCenterX += this.columnWidth;
		}
		
		// After the loop, currentCenterX points at the eighth column, so the average bar lands
		// there.
		int average = this.getAverageCalories();
		
		this.outlinePaint.setColor(this.gridColor);
		// Overrides the labelColor set in initialize on every draw.
		this.averageLabelPaint.setColor(this.gridColor);
		
		RectF averageBarRectangle = new RectF(
				currentCenterX,
				this.chartRect.bottom - this.barHeight(average),
				currentCenterX + this.columnWidth / 2,
				this.chartRect.bottom);

		RectF bottomRectangle = new RectF(
				currentCenterX,
				this.chartRect.bottom - this.barCornerRadius,
				currentCenterX + this.columnWidth / 2,
				this.chartRect.bottom);

		canvas.drawRoundRect(averageBarRectangle, this.barCornerRadius, this.barCornerRadius, this.averageBarPaint);

		if (average > 0) {
			canvas.drawRect(bottomRectangle, this.averageBarPaint);
		}

		String averageValueString = Integer.toString(average);

		float stringWidth = valuePaint.measureText(averageValueString);

		// Measured with valuePaint but drawn with averageLabelPaint. Both have the same text size,
		// so the centring still matches.
		canvas.drawText(averageValueString,
                        averageBarRectangle.centerX() - stringWidth / 2,
                        this.chartRect.bottom - averageBarRectangle.height() - this.textSize / 4,
                        this.averageLabelPaint);
	}

	/**
	 * Indexes straight into the adapter with no bounds check.
	 */
	public final int getBarValue(int index) { return this.adapter.getValue(index); }

	public final void drawLabels(Canvas canvas) {
		float currentCenterX = this.firstLabelX;
		
		// Labels are centred in each column, at firstLabelX plus i column widths, which lines them
		// up with the bars.
		for (int i = 0; i < 8; i++) {
			String labelString = this.adapter.getLabel(i);
			
			float stringWidth = this.labelPaint.measureText(labelString);

			float textX = currentCenterX - stringWidth / 2;
			
			if (i == 7) {
				canvas.drawText(labelString, textX, this.labelBaselineY, this.highlightLabelPaint);
			} else {
				canvas.drawText(labelString, textX, this.labelBaselineY, this.labelPaint);
			}

			currentCenterX += this.columnWidth;
		}
		
		canvas.drawLine(this.chartRect.left,
                        this.chartRect.bottom,
                        this.chartRect.right,
                        this.chartRect.bottom,
                        this.axisPaint);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.adapter == null) {
			return;
		}

		// Recomputed on every draw, so a new adapter or changed values rescale the bars.
		this.maxValue = this.getMaxValue();

		this.drawBars(canvas);

		this.drawLabels(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.isInEditMode()) {
            // In the layout editor, the raw measure specs are used as the size.
            this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }

		int minChartWidth = this.getPaddingLeft() + this.getPaddingRight() + this.getSuggestedMinimumWidth();
		// The minimum height is the padding plus getDesiredHeight, and the minimum width is the
		// padding plus the suggested minimum width.
		int minChartHeight = this.getPaddingTop() + this.getPaddingBottom() + this.getDesiredHeight();

		int width = resolveSizeAndState(minChartWidth, widthMeasureSpec, 1);
		int height = resolveSizeAndState(minChartHeight, heightMeasureSpec, 1);

		this.setMeasuredDimension(width, height);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		float labelsHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, this.getResources().getDisplayMetrics());
		labelsHeight += this.labelPaint.getTextSize();
		// ascent is negative, so subtracting ascent+descent grows the strip by the text's net
		// height above the baseline. For example, with textSize 24, ascent -22 and descent 6, the
		// strip is 4dp + 24 + 16.
		labelsHeight -= (this.labelPaint.ascent() + this.labelPaint.descent());

		this.chartRect = new RectF(
				this.getPaddingLeft(),
				this.getPaddingTop(),
				w - this.getPaddingRight(),
				h - this.getPaddingBottom() - labelsHeight);

		this.labelRect = new RectF(
                this.chartRect.left,
                h - this.getPaddingBottom() - labelsHeight,
                this.chartRect.right,
                h - this.getPaddingBottom());
		
		// Eight columns: seven bars plus the average.
		this.columnWidth = this.chartRect.width() / 8;
        this.firstLabelX = this.labelRect.left + this.columnWidth / 2;

		// Subtracting half of ascent+descent moves the baseline down so the text's visual middle
		// sits 4dp below the strip's centre.
		this.labelBaselineY = this.labelRect.centerY() +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4.0f,
                        this.getResources().getDisplayMetrics()) -
                (this.labelPaint.ascent() + this.labelPaint.descent()) / 2;
	}

	public void setAdapter(ChartViewAdapter adapter) {
		this.adapter = adapter;
		// Triggers a redraw so onDraw reads the new adapter.
		this.invalidate();
	}

	public interface ChartViewAdapter {
		String getLabel(int position);
		int getValue(int position);
	}

	public static class EditModeAdapter implements ChartViewAdapter {
		public String[] labels;
		public int[] values;

		public EditModeAdapter(Context context) {
			this.labels = new String[8];
            // Holds only seven values. The eighth column's value is the view's own average, not an
            // adapter entry.
            this.values = new int[] { 78, 32, 96, 74, 51, 82, 150 };

			// Slot 0 receives the date name for argument 6 and slot 6 the name for argument 0.
			for (int i = 6; i >= 0; i--) {
				this.labels[6 - i] = CalorieGraphAdapter.Companion.getDateNameForDay(context, i);
			}

			this.labels[7] = context.getString(R.string.average_general);
		}

		@Override
		public String getLabel(int position) {
			return this.labels[position];
		}

		@Override
		public int getValue(int position) {
			return this.values[position];
		}
	}
}
