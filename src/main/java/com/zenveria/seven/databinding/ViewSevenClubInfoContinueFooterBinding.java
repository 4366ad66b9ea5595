/*
 * Binds the club info continue footer, a LinearLayout root holding one MaterialButton. Both
 * inflate overloads pass the inflated layout to bind, which looks up that button by id before
 * building the binding.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSevenClubInfoContinueFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton startTrialButton;

  public ViewSevenClubInfoContinueFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton startTrialButton) {
    this.rootView = rootView;
    this.startTrialButton = startTrialButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  public static ViewSevenClubInfoContinueFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSevenClubInfoContinueFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_seven_club_info_continue_footer, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing startTrialButton yields null after its name is passed to ViewBindingErrors.throwNullPointer. The root is cast to
   * LinearLayout only on success.
   */
  public static ViewSevenClubInfoContinueFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path below can name the view.
      id = R.id.startTrialButton;
      MaterialButton startTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (startTrialButton == null) {
        break missingId;
      }

      // Raises ClassCastException if the layout root is not a LinearLayout.
      return new ViewSevenClubInfoContinueFooterBinding((LinearLayout) rootView, startTrialButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
