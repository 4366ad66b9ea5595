/*
 * Binds the dialog_workout_start_info_dialog layout: a ScrollView root with a SevenButton and two
 * TextViews. inflate loads the layout and delegates to bind, which resolves the button, then text,
 * then title, and throws naming the first that is missing. The two TextView ids come from
 * androidx.media.R rather than the app's R class.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

public final class DialogWorkoutStartInfoDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SevenButton gotItButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DialogWorkoutStartInfoDialogBinding(@NonNull ScrollView rootView,
      @NonNull SevenButton gotItButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkoutStartInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkoutStartInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_workout_start_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkoutStartInfoDialogBinding bind(@NonNull View rootView) {
    // A required view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.got_it_button;
      // got_it_button is looked up first, so if it is missing it is reported even when text and
      // title are also absent.
      SevenButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // The id is read from androidx.media.R.id.text, so the layout's view must carry the id with
      // that same value to be found here.
      id = androidx.media.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Like text, this id is taken from androidx.media.R, not the app's R.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new DialogWorkoutStartInfoDialogBinding((ScrollView) rootView, gotItButton, text,
          title);
    }
    // Builds the message from the resource name of whichever of the three ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
