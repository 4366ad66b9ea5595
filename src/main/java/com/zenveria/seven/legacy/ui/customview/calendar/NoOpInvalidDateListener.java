/*
 * Ignores invalid date selections, for a picker that needs a listener but no response.
 */
package com.zenveria.seven.legacy.ui.customview.calendar;

import java.util.Date;

public final class NoOpInvalidDateListener implements
    CalendarPickerView.OnInvalidDateSelectedListener {
  @Override public final void onInvalidDateSelected(Date date) {
  }
}
