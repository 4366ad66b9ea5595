/*
 * Wraps the max heart-rate dialog, holding its LinearLayout root and the max_hr EditText. inflate
 * builds R.layout.dialog_max_hr and passes it to bind. bind looks for max_hr among the root's
 * descendants and either returns the binding or reports the missing ID by its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogMaxHrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText maxHr;

  public DialogMaxHrBinding(@NonNull LinearLayout rootView, @NonNull EditText maxHr) {
    this.rootView = rootView;
    this.maxHr = maxHr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMaxHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMaxHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done on the next lines and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_max_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMaxHrBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the block is left early id can only be R.id.max_hr.
    missingId: {
      id = R.id.max_hr;
      EditText maxHr = ViewBindings.findChildViewById(rootView, id);
      if (maxHr == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. A view of another type with ID max_hr fails with
      // ClassCastException at the assignment above, not with the missing-ID message.
      return new DialogMaxHrBinding((LinearLayout) rootView, maxHr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if the helper above returns instead of throwing.
    return null;
  }
}
