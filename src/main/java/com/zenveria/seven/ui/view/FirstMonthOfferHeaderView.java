/*
 * A FrameLayout that inflates only_right_now_item into itself when constructed; the one-argument
 * constructor delegates to the two-argument one, so both give the same content.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class FirstMonthOfferHeaderView extends FrameLayout {
   public FirstMonthOfferHeaderView(@NonNull Context context) {
      this(context, null);
   }

   public FirstMonthOfferHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      inflateLayout();
   }

   public final void inflateLayout() {
      inflate(getContext(), R.layout.only_right_now_item, this);
   }
}
