/*
 * Binds the fragment_leagues_lobby layout: a ConstraintLayout root holding a closing_in text, a
 * ComicView, a RecyclerView of lobby items and a progress bar. Callers use inflate, which calls
 * bind, or give bind a root they already have. bind looks up the four ids in order and reports the
 * first missing one by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;

import unnamed.ViewBindingErrors;

public final class FragmentLeaguesLobbyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closingIn;

  @NonNull
  public final ComicView comicView;

  @NonNull
  public final RecyclerView lobbyItems;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentLeaguesLobbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closingIn, @NonNull ComicView comicView, @NonNull RecyclerView lobbyItems,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closingIn = closingIn;
    this.comicView = comicView;
    this.lobbyItems = lobbyItems;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLeaguesLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLeaguesLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. parent only shapes the layout params, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_leagues_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLeaguesLobbyBinding bind(@NonNull View rootView) {
    int id;
    // If only progress_bar is missing, the first three lookups succeed, id ends as
    // R.id.progress_bar, and that name goes into the message.
    missingId: {
      id = R.id.closing_in;
      TextView closingIn = ViewBindings.findChildViewById(rootView, id);
      if (closingIn == null) {
        break missingId;
      }

      id = R.id.comic_view;
      // The lookup result is assigned to ComicView, so a view of another type under comic_view
      // fails with ClassCastException on this line.
      ComicView comicView = ViewBindings.findChildViewById(rootView, id);
      if (comicView == null) {
        break missingId;
      }

      id = R.id.lobby_items;
      RecyclerView lobbyItems = ViewBindings.findChildViewById(rootView, id);
      if (lobbyItems == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentLeaguesLobbyBinding((ConstraintLayout) rootView, closingIn, comicView,
          lobbyItems, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
