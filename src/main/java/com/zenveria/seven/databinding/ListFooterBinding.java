/*
 * Holds typed references to the list_footer layout: a LinearLayout root, exposed again as
 * contentHolder, a ListDivider and a footer TextView. The inflate overloads produce the root and
 * hand it to bind. bind casts the root and then resolves the two children by id, throwing for the
 * first one that is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.ListDivider;

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: bind passes the cast root here, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final ListDivider listDivider;

  @NonNull
  public final TextView textFooter;

  public ListFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentHolder,
      @NonNull ListDivider listDivider, @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.listDivider = listDivider;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // The cast runs before the lookups. A root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    LinearLayout self = (LinearLayout) rootView;

    int id;
    missingId: {
      // list_divider is searched before text_footer. If both are absent, only list_divider is
      // named in the message.
      id = R.id.list_divider;
      ListDivider listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentHolder.
      return new ListFooterBinding((LinearLayout) rootView, self, listDivider, textFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
