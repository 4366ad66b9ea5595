/*
 * Binds the planning-to-join section, a title text above a recycler list, under a ConstraintLayout
 * root. inflate produces the views, and bind resolves the title and then the list by id, building
 * the binding only if both are found. The two references are final and set once.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class LiveSessionsPlanningToJoinViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView planningToJoinTitle;

  /**
   * Comes from the layout's generic recycler_view id, which is resolved only below this root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public LiveSessionsPlanningToJoinViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView planningToJoinTitle, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.planningToJoinTitle = planningToJoinTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsPlanningToJoinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsPlanningToJoinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the returned view as the inflated root that bind requires. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.live_sessions_planning_to_join_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsPlanningToJoinViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first, so if both children are absent the error names
      // planning_to_join_title.
      id = R.id.planning_to_join_title;
      TextView planningToJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (planningToJoinTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after both
      // lookups have succeeded.
      return new LiveSessionsPlanningToJoinViewBinding((ConstraintLayout) rootView,
          planningToJoinTitle, recyclerView);
    }
    // Example: "Missing required view with ID: com.zenveria.seven:id/recycler_view". null is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
