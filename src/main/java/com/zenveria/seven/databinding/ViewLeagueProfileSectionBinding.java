/*
 * Binds view_league_profile_section: a title text between a leading and a trailing arrow image,
 * under a FrameLayout root that is stored twice, as rootView and as view. inflate creates the tree
 * and hands it to bind, and bind also accepts an existing tree. bind finds the three children by
 * ID and builds the binding only when all of them are present; otherwise it reports the first
 * missing ID.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * A view binding for view_league_profile_section.xml
 */
public final class ViewLeagueProfileSectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView leagueLeadingArrow;

  @NonNull
  public final TextView leagueTitle;

  @NonNull
  public final ImageView leagueTrailingArrow;

  @NonNull
  public final FrameLayout view;

  /**
   * Assigns the arguments unchanged; bind passes the same FrameLayout as both rootView and view.
   */
  public ViewLeagueProfileSectionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView leagueLeadingArrow, @NonNull TextView leagueTitle,
      @NonNull ImageView leagueTrailingArrow, @NonNull FrameLayout view) {
    this.rootView = rootView;
    this.leagueLeadingArrow = leagueLeadingArrow;
    this.leagueTitle = leagueTitle;
    this.leagueTrailingArrow = leagueTrailingArrow;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeagueProfileSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeagueProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so inflate returns the layout's root and not
    // parent; the addView call below then does the attach.
    View root = inflater.inflate(R.layout.view_league_profile_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeagueProfileSectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: leading arrow, title, trailing arrow. A null from any of them
    // breaks to the error path with id still set to that view's ID, so only the first missing view
    // is named.
    missingId: {
      id = R.id.leagueLeadingArrow;
      ImageView leagueLeadingArrow = ViewBindings.findChildViewById(rootView, id);
      if (leagueLeadingArrow == null) {
        break missingId;
      }

      id = R.id.leagueTitle;
      TextView leagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueTitle == null) {
        break missingId;
      }

      id = R.id.leagueTrailingArrow;
      ImageView leagueTrailingArrow = ViewBindings.findChildViewById(rootView, id);
      if (leagueTrailingArrow == null) {
        break missingId;
      }

      // view is the root cast to FrameLayout, so view and rootView are one object. The cast comes
      // only after all three lookups succeed.
      FrameLayout view = (FrameLayout) rootView;

      return new ViewLeagueProfileSectionBinding((FrameLayout) rootView, leagueLeadingArrow,
          leagueTitle, leagueTrailingArrow, view);
    }
    // Converts the failing ID to its package:id/name resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
