/*
 * Draws one calendar day over a centered TextView. A ring sits behind the number for selected or
 * highlighted days, a bitmap goes in the top-left corner, and a filled dot goes below the number.
 * The setters that change drawing call invalidate, and setToday switches the number to bold.
 */
package com.zenveria.seven.legacy.ui.customview.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.CalendarCell;

/**
 * One day of a calendar week row: the day number, an optional indicator bitmap at the top start,
 * and a dot under the number for a started or ongoing day.
 */
public class CalendarCellView extends AppCompatTextView {
  public boolean isSelectable;
  public boolean isCurrentMonth;
  public boolean isToday;
  public boolean isHighlighted;
  public boolean isStart;
  public boolean isOngoing;
  public int indicatorColor;
  public Bitmap leftTopIndicator;
  public CalendarCell.RangeState rangeState = CalendarCell.RangeState.NONE;
  /**
   * The ring and the dot share this paint, so onDraw sets its style and color before each use.
   */
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public CalendarCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    // At least 48 dp tall, which is 96 px on a density-2 screen.
    setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
  }

  public void setSelectable(boolean isSelectable) {
    this.isSelectable = isSelectable;
  }

  public void setCurrentMonth(boolean isCurrentMonth) {
    this.isCurrentMonth = isCurrentMonth;
  }

  public void setToday(boolean isToday) {
    this.isToday = isToday;
    setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
  }

  public void setHighlighted(boolean isHighlighted) {
    this.isHighlighted = isHighlighted;
    invalidate();
  }

  public void setRangeState(CalendarCell.RangeState rangeState) {
    this.rangeState = rangeState;
  }

  public void setLeftTopIndicator(Bitmap leftTopIndicator) {
    this.leftTopIndicator = leftTopIndicator;
    invalidate();
  }

  public void setIsStart(boolean isStart) {
    this.isStart = isStart;
    invalidate();
  }

  public void setIsOngoing(boolean isOngoing) {
    this.isOngoing = isOngoing;
    invalidate();
  }

  public void setIndicatorColor(int indicatorColor) {
    this.indicatorColor = indicatorColor;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    // The ring's radius is half the shorter side minus 2 px, and the dot is sized from it. In a
    // 120 by 96 px cell the ring radius is 46, and the dot has radius 5.75, centered 11.5 px above
    // the bottom edge.
    float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
    // A selected or highlighted day gets a ring around its number.
    if (isSelected() || isHighlighted) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(getCurrentTextColor());
      canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
    // Drawing the text after the ring keeps the number on top of it.
    super.onDraw(canvas);
    if (leftTopIndicator != null) {
      canvas.drawBitmap(leftTopIndicator, 0f, 0f, null);
    }
    if (isStart || isOngoing) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(indicatorColor);
      canvas.drawCircle(getWidth() / 2f, getHeight() - radius / 4f, radius / 8f, paint);
    }
  }
}
