/*
 * Wraps the custom workouts list header, a LinearLayout holding an editable title, an editable
 * description and an exercise info text. inflate creates it from header_custom_workouts and hands
 * the root to bind. bind looks up three children and uses the root itself as mainContentHolder, so
 * that field and rootView refer to one object.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class HeaderCustomWorkoutsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView exerciseInfo;

  @NonNull
  public final LinearLayout mainContentHolder;

  @NonNull
  public final EditText title;

  public HeaderCustomWorkoutsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText description, @NonNull TextView exerciseInfo,
      @NonNull LinearLayout mainContentHolder, @NonNull EditText title) {
    this.rootView = rootView;
    this.description = description;
    this.exerciseInfo = exerciseInfo;
    this.mainContentHolder = mainContentHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCustomWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached so that the parent supplies only layout params. A true
   * attachToParent adds the view by hand and needs a non-null parent.
   */
  @NonNull
  public static HeaderCustomWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_custom_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCustomWorkoutsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.exerciseInfo;
      TextView exerciseInfo = ViewBindings.findChildViewById(rootView, id);
      if (exerciseInfo == null) {
        break missingId;
      }

      // No lookup is made here: findChildViewById never matches rootView itself, so the root is
      // used directly and this step cannot fail. The cast throws if the root is not a
      // LinearLayout, before the title lookup runs.
      LinearLayout mainContentHolder = (LinearLayout) rootView;

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContentHolder.
      return new HeaderCustomWorkoutsBinding((LinearLayout) rootView, description, exerciseInfo,
          mainContentHolder, title);
    }
    // Names the first absent child. For example, with description present but exerciseInfo
    // missing, the message ends with the resource name of exerciseInfo.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
