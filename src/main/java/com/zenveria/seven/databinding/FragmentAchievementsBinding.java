/*
 * Binds fragment_achievements, a ConstraintLayout root with a progress bar and a
 * SevenRecyclerView. The screen can then switch the loading indicator and fill the list through
 * typed fields. Both inflate overloads end in bind, which requires both views and builds the
 * binding only when both are found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;

import unnamed.ViewBindingErrors;

public final class FragmentAchievementsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SevenRecyclerView recyclerView;

  public FragmentAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull SevenRecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so bind receives the fragment root itself; parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementsBinding bind(@NonNull View rootView) {
    int id;
    // progress_bar is looked up first, so if both views are missing only progress_bar is named in
    // the error.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigning to SevenRecyclerView means a view with this ID of another class fails with
      // ClassCastException at this line instead of taking the missing-view path.
      SevenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAchievementsBinding((ConstraintLayout) rootView, progressBar, recyclerView);
    }
    // id still holds whichever of the two IDs failed, and its resource name is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
