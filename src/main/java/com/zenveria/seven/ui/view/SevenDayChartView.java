/*
 * Draws a seven-point line chart over a five-row grid, with centred labels under each point and
 * the numbers 0, 2 and 4 beside the grid. init builds every Paint from styled attributes, and
 * onMeasure sizes the view through computeDesiredHeight. onSizeChanged fills chartBounds,
 * columnWidth, rowHeight and the label anchors that every draw helper reads, so onDraw depends on
 * it having run first. An adapter supplies labels and values for positions 0 to 6. Without an
 * adapter, only the grid and the side numbers appear.
 */
package com.zenveria.seven.ui.view;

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

public class SevenDayChartView extends View{

	/**
	 * Callers must answer positions 0 through 6, because drawLabels and drawChart request all
	 * seven on every draw. Values above 5 are drawn as 5.
	 */
	public interface ChartViewAdapter {
		String getLabel(int position);
		int getValue(int position);
	}

	/**
	 * Sample week used while the view is shown in a layout editor. The arrays are public and
	 * indexed directly, so replacing them with arrays shorter than seven makes drawing throw.
	 */
	public static class DefaultChartViewAdapter implements ChartViewAdapter{

		public String[] labels = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
		public int[] values = new int[]{0,1,2,2,5,4,3};

		@Override
		public String getLabel(int position) {
			return labels[position];
		}

		@Override
		public int getValue(int position) {
			return values[position];
		}
	}

	public ChartViewAdapter adapter;

	public Paint gridPaint;
	public Paint linePaint;
	public Paint fillPaint;
	public Paint textPaint;
	public Paint circleFillPaint;
	public Paint circleStrokePaint;

	public float startX;

	public int gridColor;
	public int baselineColor;

	public RectF chartBounds;
	public RectF labelBounds;

	public float columnWidth;
	public float rowHeight;

	public float circleRadius;

	public RectF yLabelBounds;
	public float yLabelX;
	public float yLabelY;
	public float labelStartX;
	public float labelY;

	public SevenDayChartView(Context context) {
		this(context, null);
	}

	public SevenDayChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.sevenDayChartViewStyle);
	}

	public SevenDayChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context, attrs, defStyleAttr);
	}

	/**
	 * Adds 120 dp of chart, 4 dp, the text size and another 4 dp. At density 2 with a 24 px text
	 * size, that is (int)(240 + 8) = 248, then 248 + 24 + 8 = 280 px.
	 */
	public final int computeDesiredHeight(){
		// Make a chart 120 dp high
		float defChartHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
		float yLabelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

		// Leave space below for labels
		int desiredHeight = (int)(defChartHeight + yLabelHeight);
		desiredHeight += textPaint.getTextSize() + yLabelHeight;

		return desiredHeight;
	}

	public final void drawGrid(Canvas canvas){
		float y = chartBounds.bottom;
		// Six lines stand for the values 0 to 5, starting at the bottom. Because rowHeight is a
		// fifth of the chart height, the sixth line lands on chartBounds.top. The first line is
		// the baseline and is drawn thicker. Both widths are raw pixels that replace the dp width
		// set in init.
		for(int i=0; i<6; i++){
			if(i == 0) {
				gridPaint.setColor(baselineColor);
				gridPaint.setStrokeWidth(3);
			} else {
				gridPaint.setColor(gridColor);
				gridPaint.setStrokeWidth(1.5f);
			}

			canvas.drawLine(chartBounds.left, y, chartBounds.right, y, gridPaint);

			y -= rowHeight;
		}
	}

	public final void drawLabels(Canvas canvas){
		// labelStartX uses the same chartPadding offset as startX, so each label sits under its
		// point.
		float x = labelStartX;

		for(int i=0; i<7; i++){
			String label = adapter.getLabel(i);
			float halfTextWidth = textPaint.measureText(label)/2;
			canvas.drawText(label, x - halfTextWidth, labelY, textPaint);

			x += columnWidth;
		}
	}

	public final void drawYLabels(Canvas canvas){
		float y = yLabelY;
		// Writes "0", "2" and "4" on every other grid line, moving up two rows at a time. yLabelY
		// is already offset so each number is vertically centred on its line.
		for(int i=0; i<6; i+=2){
			String fmtNum = String.valueOf(i);
			canvas.drawText(fmtNum, yLabelX, y, textPaint);
			y -= rowHeight * 2;
		}
	}

	public final void drawChart(Canvas canvas){
		float x = startX;
		final float baseline = chartBounds.bottom;

		// The fill path traces the points and is then closed down to the baseline. The line path
		// stays an open polyline along the top edge.
		Path fillPath = new Path();
		Path linePath = new Path();
		int value = getCappedValue(0);

		fillPath.moveTo(x, baseline - (value * rowHeight));
		linePath.moveTo(x, baseline - (value * rowHeight));

		x += columnWidth;

		for(int i=1; i<7; i++){
			value = getCappedValue(i);
			float y = chartBounds.bottom - (value * rowHeight);

			fillPath.lineTo(x, y);
			linePath.lineTo(x, y);

			x += columnWidth;
		}

		// After the loop, x is one column past the last point, so x - columnWidth returns to the
		// last column before the path drops to the baseline.
		fillPath.lineTo(x - columnWidth, baseline);
		fillPath.lineTo(startX, baseline);

		canvas.drawPath(fillPath, fillPaint);
		canvas.drawPath(linePath, linePaint);

		x = startX;

		// Circles are drawn last so they cover the line ends. The white fill hides the line inside
		// each dot, and the stroke then draws its ring.
		for(int i=0; i<7; i++){
			value = getCappedValue(i);
			float y = chartBounds.bottom - (value * rowHeight);
			canvas.drawCircle(x, y, circleRadius, circleFillPaint);
			canvas.drawCircle(x, y, circleRadius, circleStrokePaint);

			x += columnWidth;
		}
	}

	/**
	 * Only the upper bound is applied, keeping points inside the five-row grid. For example, a
	 * value of 8 becomes 5 and is drawn at chartBounds.top.
	 */
	public final int getCappedValue(int index){
		int value = adapter.getValue(index);

		if(value > 5){
			value = 5;
		}

		return value;
	}

	public final void init(Context context, AttributeSet attrs, int defStyleAttr){
		final TypedArray a =
				context.obtainStyledAttributes(attrs, R.styleable.SevenDayChartView, defStyleAttr,
						R.style.Widget_SevenDayChartView);

		// Attributes are read by their raw index in the SevenDayChartView styleable, so these
		// indices must follow that array's order. The hex values apply only when neither the
		// layout, the theme nor the default style sets the attribute.
		final int primaryTextColor = a.getColor(5,
				0xFFD15A42);
		final int lineColor = a.getColor(3,
				0xFF67A4A3);
		final int fillColor = a.getColor(1,
				0xFF67A4A3);
		final int circleColor = a.getColor(2, 0xFF67A4A3);
		baselineColor = a.getColor(0,
				0xFFD15A42);
		gridColor = a.getColor(4,
				0xFFD15A42);

		// The fallback of 24 is in pixels, not dp.
		final int daySize = a.getDimensionPixelSize(6, 24);
		final float lineSize = CommonUtils.getPxFromDp(getContext(), 2);
		float circleStroke = CommonUtils.getPxFromDp(getContext(), 2);
		circleRadius = CommonUtils.getPxFromDp(getContext(), 2.5f);

		// Every attribute read above must happen before the TypedArray is recycled.
		a.recycle();

		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(CommonUtils.getPxFromDp(getContext(), 1));
		gridPaint.setColor(baselineColor);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(lineSize);
		linePaint.setColor(lineColor);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);

		circleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circleFillPaint.setStyle(Paint.Style.FILL);
		circleFillPaint.setColor(Color.WHITE);

		circleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circleStrokePaint.setStyle(Paint.Style.STROKE);
		circleStrokePaint.setStrokeWidth(circleStroke);
		circleStrokePaint.setColor(circleColor);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(primaryTextColor);
		textPaint.setTextSize(daySize);

		// In the layout editor no adapter is ever set, so the sample week stands in to give the
		// preview something to draw.
		if(this.isInEditMode()) {
			// Show a week for the graph
			adapter = new DefaultChartViewAdapter();
			textPaint.setTextScaleX(0.9f);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawGrid(canvas);
		drawYLabels(canvas);

		// The grid and side numbers need no data. Labels and the line are skipped until setAdapter
		// supplies one.
		if(adapter != null) {
			drawLabels(canvas);
			drawChart(canvas);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The desired width is only padding plus the suggested minimum, so the real width comes
		// from the parent's measure spec.
		int desiredWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
		int desiredHeight = getPaddingTop() + getPaddingBottom() + computeDesiredHeight();

		int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0x00000001);
		int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0x00000001);

		setMeasuredDimension(width, height);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Leave enough space below the chart to add date labels
		float xLabelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		float yLabelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		float chartPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		// The left column for side numbers is one "A" wide plus 10 dp of gap.
		float yLabelWidth = textPaint.measureText("A") + xLabelPadding;
		// ascent() is negative, so subtracting ascent plus descent adds the glyph height to the
		// text size and padding. This reserves the strip under the chart for the day labels.
		float yLabelHeight = textPaint.getTextSize() + yLabelPadding - (textPaint.ascent() + textPaint.descent());

		chartBounds = new RectF(getPaddingLeft() + yLabelWidth, getPaddingTop(),
				w - getPaddingRight(), h - getPaddingBottom() - yLabelHeight);

		startX = chartBounds.left + chartPadding;

		labelBounds = new RectF(chartBounds.left, h - getPaddingBottom() - yLabelHeight,
				w - getPaddingRight(), h - getPaddingBottom());

		yLabelBounds = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + yLabelWidth, h - getPaddingBottom());
		yLabelX = yLabelBounds.centerX() - textPaint.measureText("A")/2;
		// Adding half of minus (ascent + descent) moves the baseline so the number's glyphs are
		// centred on the bottom grid line.
		yLabelY = chartBounds.bottom - (textPaint.ascent() + textPaint.descent()) / 2;

		labelStartX = labelBounds.left + chartPadding;
		labelY = labelBounds.centerY() + yLabelPadding - (textPaint.ascent() + textPaint.descent()) / 2;

		// Six steps between week dots - seven columns
		columnWidth = (chartBounds.width() - (chartPadding * 2))/6f;
		rowHeight = chartBounds.height()/5f;
	}

	/**
	 * Calls invalidate so the next onDraw reads the new data. Passing null hides the labels and
	 * the line again.
	 */
	public void setAdapter(ChartViewAdapter adapter){
		this.adapter = adapter;
		invalidate();
	}
}
