/*
 * Wraps the layout_bottom_sheet_drag_handle layout in a binding whose only reference is its
 * FrameLayout root. No child ids are resolved, so binding depends only on the root being a
 * non-null FrameLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

public final class LayoutBottomSheetDragHandleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutBottomSheetDragHandleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDragHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDragHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_drag_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDragHandleBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass through the cast as null. This check fails first, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; any other view type raises ClassCastException.
    return new LayoutBottomSheetDragHandleBinding((FrameLayout) rootView);
  }
}
