/*
 * Binds the live_session_set_reminder_view layout: a ConstraintLayout root with a MaterialButton,
 * a title TextView and a description TextView. inflate builds the layout and hands the root to
 * bind. bind finds the button, then the description, then the title, and builds the holder only
 * when all three exist. A missing view is reported by its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class LiveSessionSetReminderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton reminderButton;

  @NonNull
  public final TextView setReminderDescription;

  @NonNull
  public final TextView setReminderTitle;

  /**
   * The parameter order is description, title, root, button, not the field order. Description and
   * title are both TextView, so swapping them compiles and exchanges the two texts.
   */
  public LiveSessionSetReminderViewBinding(@NonNull TextView setReminderDescription,
      @NonNull TextView setReminderTitle, @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton reminderButton) {
    this.rootView = rootView;
    this.reminderButton = reminderButton;
    this.setReminderDescription = setReminderDescription;
    this.setReminderTitle = setReminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSessionSetReminderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionSetReminderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the flag below controls whether the root is
    // attached.
    View root = inflater.inflate(R.layout.live_session_set_reminder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionSetReminderViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is reminder_button, set_reminder_description, set_reminder_title. If the
    // button is missing, neither text lookup runs and the message names reminder_button.
    missingId: {
      id = R.id.reminder_button;
      MaterialButton reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.set_reminder_description;
      TextView setReminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (setReminderDescription == null) {
        break missingId;
      }

      id = R.id.set_reminder_title;
      TextView setReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (setReminderTitle == null) {
        break missingId;
      }

      // The arguments are arranged to the constructor's order rather than the lookup order. The
      // root cast requires a ConstraintLayout.
      return new LiveSessionSetReminderViewBinding(setReminderDescription, setReminderTitle,
          (ConstraintLayout) rootView, reminderButton);
    }
    // id holds the identifier that failed, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
