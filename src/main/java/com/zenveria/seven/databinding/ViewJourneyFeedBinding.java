/*
 * Connects the view_journey_feed layout, a LinearLayout root with one required TextView,
 * time_ago_text, to typed fields. inflate builds the tree and hands the root to bind, which finds
 * that single child or reports its resource name when it is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewJourneyFeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timeAgoText;

  public ViewJourneyFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView timeAgoText) {
    this.rootView = rootView;
    this.timeAgoText = timeAgoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJourneyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJourneyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_journey_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJourneyFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always leaves id as R.id.time_ago_text, so the error
      // message can only name that view.
      id = R.id.time_ago_text;
      TextView timeAgoText = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoText == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A top element that is not a LinearLayout throws
      // ClassCastException.
      return new ViewJourneyFeedBinding((LinearLayout) rootView, timeAgoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
