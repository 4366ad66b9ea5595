/*
 * Wraps the downloading_assets_in_progress_snackbar layout, a card root with a percent label, a
 * progress bar and a title, as typed fields. The inflate overloads hand the inflated root to bind.
 * bind resolves each child by id in turn and constructs the binding only when every lookup
 * succeeds. A failed lookup leaves that id in a shared variable so the error message can name the
 * exact resource that was not found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DownloadingAssetsInProgressSnackbarBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Text companion to progress; the two are separate views, so updating one does not change the
   * other.
   */
  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  public DownloadingAssetsInProgressSnackbarBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView percent, @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.percent = percent;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static DownloadingAssetsInProgressSnackbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DownloadingAssetsInProgressSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply while still
    // returning the snackbar's own root to bind.
    View root = inflater.inflate(R.layout.downloading_assets_in_progress_snackbar, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes null and false, so it
    // skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadingAssetsInProgressSnackbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress;
      // The assignment casts to ProgressBar, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires it to be a MaterialCardView; only child views are checked for
      // absence, not the root's type.
      return new DownloadingAssetsInProgressSnackbarBinding((MaterialCardView) rootView, percent,
          progress, title);
    }
    // The id last assigned before the break is the one reported; if only title is absent, percent
    // and progress passed and the message names title. The return null runs only if the call above
    // returns.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
