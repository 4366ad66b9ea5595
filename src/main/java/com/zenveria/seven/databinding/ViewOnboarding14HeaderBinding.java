/*
 * Binds the view_onboarding_14_header layout, a LinearLayout root holding a CircleProgressView and
 * a TextSwitcher. The inflate methods create the view tree and hand it to bind. bind finds
 * progress_circle and then text_switcher by ID and returns them with the root. A missing view
 * makes bind throw a NullPointerException naming the first absent ID.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

public final class ViewOnboarding14HeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view class comes from the app's legacy circleprogress package, and bind requires the
   * progress_circle view to be that class.
   */
  @NonNull
  public final CircleProgressView progressCircle;

  @NonNull
  public final TextSwitcher textSwitcher;

  public ViewOnboarding14HeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView progressCircle, @NonNull TextSwitcher textSwitcher) {
    this.rootView = rootView;
    this.progressCircle = progressCircle;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboarding14HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboarding14HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params only, then attaches explicitly. A
    // null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_onboarding_14_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboarding14HeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup breaks out, the error path reports
    // exactly the ID that was missing.
    missingId: {
      id = R.id.progress_circle;
      CircleProgressView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.text_switcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after both
      // children were found.
      return new ViewOnboarding14HeaderBinding((LinearLayout) rootView, progressCircle,
          textSwitcher);
    }
    // Converts the failing int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
