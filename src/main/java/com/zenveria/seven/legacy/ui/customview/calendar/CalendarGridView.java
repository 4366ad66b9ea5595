/*
 * Builds a fixed grid of seven rows of seven equally wide cells in its constructor;
 * setShowHeaderRow shows or hides the first row.
 */
package com.zenveria.seven.legacy.ui.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The weekday row (child 0) above six week rows (children 1 to 6), each of seven cells.
 */
public class CalendarGridView extends LinearLayout {
  public int numRows;

  public CalendarGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // Seven rows are the header plus six weeks, enough for a month that spans six.
    for (int row = 0; row < 7; row++) {
      CalendarRowView rowView = new CalendarRowView(context, null);
      for (int day = 0; day < 7; day++) {
        // Width 0 with weight 1 splits each row's width evenly across its seven cells.
        rowView.addView(new CalendarCellView(context, null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
      }
      addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
  }

  public void setNumRows(int numRows) {
    this.numRows = numRows;
    requestLayout();
  }

  public void setShowHeaderRow(boolean showHeaderRow) {
    getChildAt(0).setVisibility(showHeaderRow ? VISIBLE : GONE);
  }
}
