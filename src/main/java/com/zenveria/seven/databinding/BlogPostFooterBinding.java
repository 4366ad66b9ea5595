/*
 * Binds the blog-post footer, a FrameLayout with a single load-more text view. inflate loads the
 * layout and passes the root to bind, whose one lookup either yields the binding or sends the
 * load_more id name into an error message.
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

import unnamed.ViewBindingErrors;

public final class BlogPostFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadMore;

  public BlogPostFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView loadMore) {
    this.rootView = rootView;
    this.loadMore = loadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogPostFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogPostFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the value returned
    // is the FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.blog_post_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogPostFooterBinding bind(@NonNull View rootView) {
    // Each step keeps the looked-up id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.load_more;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      return new BlogPostFooterBinding((FrameLayout) rootView, loadMore);
    }
    // Only one lookup comes before this point, so on this path id is always R.id.load_more.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
