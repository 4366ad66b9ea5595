/*
 * Binds the web view layout, a RelativeLayout root holding a required ProgressBar and WebView.
 * bind looks up the two children in order, loading indicator first, and builds the binding only if
 * both are found. inflate creates the tree and hands it to bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final WebView webView;

  public FragmentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; if attachToParent is true, it is
    // then added to parent, which must be non-null for that call.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    missingId: {
      // The loading indicator is checked first, so if both children are missing, its ID is the one
      // reported.
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups pass; the cast requires the root to be a RelativeLayout, or
      // it throws ClassCastException.
      return new FragmentWebviewBinding((RelativeLayout) rootView, loadingIndicator, webView);
    }
    // On a missing view, its resource name is passed to ViewBindingErrors.throwNullPointer and null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
