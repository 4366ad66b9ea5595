/*
 * Dialog fragment for a locked instructor. newInstance stores the instructor id in the arguments,
 * and onCreateDialog reads it back, looks the instructor up and shows its icon in a title-less
 * dialog with a transparent background and a close button. On tablets the window width is set to
 * 350 dp. show adds the fragment with a plain transaction and logs an IllegalStateException
 * instead of letting it escape.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

public class SecretInstructorDialog extends DialogFragment {

  private final static String ARG_INSTRUCTOR_ID = "SecretInstructorDialog.ARG_INSTRUCTOR_ID";

  /**
   * @param instructorId id of locked instructor to display in dialog
   * @return Instance of {@link SecretInstructorDialog}
   */
  public static SecretInstructorDialog newInstance(int instructorId) {
    SecretInstructorDialog instance = new SecretInstructorDialog();
    Bundle args = new Bundle();
    // Kept in the arguments bundle so the id survives fragment recreation; onCreateDialog reads it
    // back.
    args.putInt(ARG_INSTRUCTOR_ID, instructorId);
    instance.setArguments(args);
    return instance;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_secret_instructor, null, false);

    // A missing id reads as 0, and the looked-up instructor is used directly for its icon.
    int instructorId = getArguments().getInt(ARG_INSTRUCTOR_ID, 0);
    Instructor instructor = InstructorManager.getInstance(getContext()).getInstructorById(instructorId);

    //Instructor Selector Image
    ImageView instructorImage = (ImageView) dialogLayout.findViewById(R.id.instructor_image);
    instructorImage.setImageResource(instructor.getIconResId());

    //Close button
    ImageView closeButton = (ImageView) dialogLayout.findViewById(R.id.button_close);
    closeButton.setOnClickListener(view -> dismiss());

    // The theme wrapper applies the dialog style to the views and window the dialog creates.
    final Dialog dialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.AchievementAlertDialog));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);

    // With a transparent window background, only the inflated layout is drawn, without the default
    // dialog frame color.
    if (dialog.getWindow() != null)
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    dialog.show();
    if(CommonUtils.isTablet(getActivity())) {
      dialog.show();
      //Tablet Handling
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      // Copying the current attributes first means only the width changes when they are set back.
      layoutParams.copyFrom(dialog.getWindow().getAttributes());

      // 350 dp converted to pixels for this device, used as the fixed tablet dialog width.
      int dialogWidth = CommonUtils.getPxFromDp(getContext(), 350.0f);
      layoutParams.width = dialogWidth;

      dialog.getWindow().setAttributes(layoutParams);
    }

    return dialog;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      // commit throws IllegalStateException once the host has saved its state; the catch logs it
      // and the dialog is simply not shown.
      FragmentTransaction ft = manager.beginTransaction();
      ft.add(this, tag);
      ft.commit();
    } catch (IllegalStateException e) {
      Log.error("SecretInstructorDialog", "Exception", e);
    }
  }
}
