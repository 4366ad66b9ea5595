package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SocialMediaFooterViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView copyrightLink;

  @NonNull
  public final TextView copyrightText;

  /**
   * A separate child LinearLayout found by its own id, distinct from the root, even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout socialMediaHolder;

  /**
   * touchFacebook, touchInstagram and touchTwitter are ImageViews; the layout must declare each of
   * those ids with an ImageView type.
   */
  @NonNull
  public final ImageView touchFacebook;

  @NonNull
  public final ImageView touchInstagram;

  @NonNull
  public final ImageView touchTwitter;

  public SocialMediaFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyrightLink, @NonNull TextView copyrightText,
      @NonNull LinearLayout socialMediaHolder, @NonNull ImageView touchFacebook,
      @NonNull ImageView touchInstagram, @NonNull ImageView touchTwitter) {
    this.rootView = rootView;
    this.copyrightLink = copyrightLink;
    this.copyrightText = copyrightText;
    this.socialMediaHolder = socialMediaHolder;
    this.touchFacebook = touchFacebook;
    this.touchInstagram = touchInstagram;
    this.touchTwitter = touchTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. The explicit addView attaches the root afterward and
    // needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.social_media_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaFooterViewBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each findChildViewById call means a break carries the first missing id.
    // For example, if only touch_instagram is absent, the first four lookups succeed and id ends
    // as touch_instagram, so touch_twitter is not searched.
    missingId: {
      id = R.id.copyright_link;
      TextView copyrightLink = ViewBindings.findChildViewById(rootView, id);
      if (copyrightLink == null) {
        break missingId;
      }

      id = R.id.copyright_text;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.social_media_holder;
      LinearLayout socialMediaHolder = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaHolder == null) {
        break missingId;
      }

      id = R.id.touch_facebook;
      ImageView touchFacebook = ViewBindings.findChildViewById(rootView, id);
      if (touchFacebook == null) {
        break missingId;
      }

      id = R.id.touch_instagram;
      ImageView touchInstagram = ViewBindings.findChildViewById(rootView, id);
      if (touchInstagram == null) {
        break missingId;
      }

      id = R.id.touch_twitter;
      ImageView touchTwitter = ViewBindings.findChildViewById(rootView, id);
      if (touchTwitter == null) {
        break missingId;
      }

      // The LinearLayout cast on the root fails with ClassCastException for any other root type.
      return new SocialMediaFooterViewBinding((LinearLayout) rootView, copyrightLink, copyrightText,
          socialMediaHolder, touchFacebook, touchInstagram, touchTwitter);
    }
    // Reached only after a break. The resource name of the recorded id forms the message for
    // ViewBindingErrors.throwNullPointer, and the null is returned only if that call comes back.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
