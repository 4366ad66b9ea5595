/*
 * Wraps the rate-app layout, whose only bound view is its LinearLayout root; no child is looked
 * up, so bind just checks and casts the root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentRateSevenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentRateSevenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind is called on the new root whether or not it was added to parent, so the result is the
    // same in both cases.
    View root = inflater.inflate(R.layout.fragment_rate_seven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateSevenBinding bind(@NonNull View rootView) {
    // This null check is the only validation here; a non-null root of a type other than
    // LinearLayout fails at the cast below instead.
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new FragmentRateSevenBinding((LinearLayout) rootView);
  }
}
