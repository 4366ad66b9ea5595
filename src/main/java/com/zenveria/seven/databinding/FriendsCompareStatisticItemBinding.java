/*
 * Wraps a statistic row: a RelativeLayout root with left, middle and right text views. The row is
 * obtained through inflate or bind. bind resolves the three children in the order left, middle,
 * right and stops at the first missing one.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FriendsCompareStatisticItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textMiddle;

  @NonNull
  public final TextView textRight;

  public FriendsCompareStatisticItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textLeft, @NonNull TextView textMiddle, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.textLeft = textLeft;
    this.textMiddle = textMiddle;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsCompareStatisticItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params. Attaching happens
   * afterwards through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FriendsCompareStatisticItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friends_compare_statistic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsCompareStatisticItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      // This id is written in camel case while its neighbours use underscores, so the layout must
      // declare exactly textMiddle for the lookup to find it.
      id = R.id.textMiddle;
      TextView textMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textMiddle == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is thrown
      // after the lookups pass.
      return new FriendsCompareStatisticItemBinding((RelativeLayout) rootView, textLeft, textMiddle,
          textRight);
    }
    // Reports the first absent child by name. With text_left present but textMiddle absent, id
    // still holds R.id.textMiddle when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
