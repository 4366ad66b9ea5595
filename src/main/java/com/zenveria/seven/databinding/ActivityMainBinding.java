/*
 * Binds the activity_main layout: a bottom navigation view, a FrameLayout fragment container and a
 * FragmentContainerView for notifications. All sit under a ConstraintLayout root that is also
 * exposed as activityRootView. inflate builds the tree and delegates to bind, which casts the root
 * first and then resolves the three children. It returns a binding only when all three are found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout activityRootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FragmentContainerView notificationsArea;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout fragmentContainer, @NonNull FragmentContainerView notificationsArea) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainer = fragmentContainer;
    this.notificationsArea = notificationsArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; addView below attaches only on request, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root of the wrong type throws
      // ClassCastException before any lookup. Because no break can happen before id is first set,
      // the error path always has an id to name.
      ConstraintLayout activityRootView = (ConstraintLayout) rootView;

      // Lookup order is bottomNavigationView, fragment_container, notifications_area. If
      // bottomNavigationView is missing, the other two are never searched and the message names
      // it.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.notifications_area;
      FragmentContainerView notificationsArea = ViewBindings.findChildViewById(rootView, id);
      if (notificationsArea == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, activityRootView,
          bottomNavigationView, fragmentContainer, notificationsArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
