/*
 * Binds the social_media_modal layout, whose root is a NestedScrollView holding an app-name text,
 * two content LinearLayouts, an exit image and three MaterialButtons. inflate creates the tree and
 * always delegates to bind. bind looks up seven children by id and reuses the root as scrollView.
 * It builds the binding only when every lookup succeeds, and otherwise reports the first missing
 * id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SocialMediaModalBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView connectWithAppName;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView exitCross;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final MaterialButton instagramButton;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than by id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton twitterButton;

  public SocialMediaModalBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView connectWithAppName, @NonNull LinearLayout content,
      @NonNull LinearLayout contentContainer, @NonNull ImageView exitCross,
      @NonNull MaterialButton facebookButton, @NonNull MaterialButton instagramButton,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton twitterButton) {
    this.rootView = rootView;
    this.connectWithAppName = connectWithAppName;
    this.content = content;
    this.contentContainer = contentContainer;
    this.exitCross = exitCross;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.scrollView = scrollView;
    this.twitterButton = twitterButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout params at inflation. The addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_media_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaModalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in the order connect_with_app_name, content, content_container,
    // exit_cross, facebook_button, instagram_button, twitter_button. A break therefore leaves the
    // first absent one in id.
    missingId: {
      id = R.id.connect_with_app_name;
      TextView connectWithAppName = ViewBindings.findChildViewById(rootView, id);
      if (connectWithAppName == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.exit_cross;
      ImageView exitCross = ViewBindings.findChildViewById(rootView, id);
      if (exitCross == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.instagram_button;
      MaterialButton instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      // The root is reused as scrollView without an id lookup, so id keeps the value
      // instagram_button until the next step. A root that is not a NestedScrollView fails here
      // with ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.twitter_button;
      MaterialButton twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      // rootView and scrollView receive the same NestedScrollView.
      return new SocialMediaModalBinding((NestedScrollView) rootView, connectWithAppName, content,
          contentContainer, exitCross, facebookButton, instagramButton, scrollView, twitterButton);
    }
    // Resolves the id left by the break to its package:id/entry name for the message given to
    // ViewBindingErrors.throwNullPointer. The trailing null is reached only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
