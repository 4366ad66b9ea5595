/*
 * Holds typed references to the labelled_progress layout: a RelativeLayout root, a ProgressBar and
 * a TextView. The inflate overloads produce the root and hand it to bind. bind finds both children
 * by id and throws for the first missing one, so a returned instance always holds all three views.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class LabelledProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textProgress;

  public LabelledProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelledProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelledProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the returned view is the layout root. Attaching is done
    // below only on request, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.labelled_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelledProgressBinding bind(@NonNull View rootView) {
    int id;
    // progressBar is searched before textProgress. If both are absent, the break happens at
    // progressBar and only that id appears in the message.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it runs only after both lookups
      // succeed.
      return new LabelledProgressBinding((RelativeLayout) rootView, progressBar, textProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
