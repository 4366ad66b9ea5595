/*
 * Binds the activity_browsable layout, whose only bound view is its FrameLayout root, exposed both
 * as rootView and activityRootView. inflate builds the tree and hands it to bind, which has no
 * child ids to resolve and builds the binding from the root alone.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ActivityBrowsableBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout activityRootView;

  public ActivityBrowsableBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRootView) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowsableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowsableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and attached afterwards by addView when requested, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_browsable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowsableBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only case checked. The literal "rootView"
    // is passed to ViewBindingErrors.throwNullPointer in place of a resource name.
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }
    
    // A non-null root that is not a FrameLayout throws ClassCastException here.
    FrameLayout activityRootView = (FrameLayout) rootView;

    return new ActivityBrowsableBinding((FrameLayout) rootView, activityRootView);
  }
}
