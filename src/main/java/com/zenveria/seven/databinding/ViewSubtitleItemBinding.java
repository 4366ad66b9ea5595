/*
 * Connects the view_subtitle_item layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up the subtitle TextView and wraps the root and that view in an
 * immutable binding, or throws if the child is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class ViewSubtitleItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final TextView subtitleText;

  public ViewSubtitleItemBinding(FrameLayout rootView, TextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned View is the layout's own root rather
    // than the parent; when attachment is requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.view_subtitle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubtitleItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block means a lookup failed; id still holds the ID being
    // searched, so the error below names that exact view.
    missingId: {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewSubtitleItemBinding((FrameLayout) rootView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
