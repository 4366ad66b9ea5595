package com.zenveria.seven.legacy.ui.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.CalendarCell;
import unnamed.CalendarRowListener;

/**
 * One row of seven day cells; a tap on a cell hands the cell's CalendarCell (its tag) to the
 * listener.
 */
public class CalendarRowView extends LinearLayout implements View.OnClickListener {
  public CalendarRowListener listener;

  public CalendarRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public void setListener(CalendarRowListener listener) {
    this.listener = listener;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setOnClickListener(this);
    }
  }

  @Override public void onClick(View view) {
    if (listener != null && view.getTag() instanceof CalendarCell) {
      listener.handleClick((CalendarCell) view.getTag());
    }
  }
}
