/*
 * Shows a custom update prompt with a title, image and text taken from its arguments, plus cancel
 * and update buttons. Update opens the app's store page before closing, and cancel just closes.
 * The dialog uses a themed window with a transparent background, and on tablets the width is
 * fixed. show commits the fragment with state loss allowed and logs an IllegalStateException
 * instead of throwing it.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

public class UpdateInfoDialog extends DialogFragment implements View.OnClickListener {
    private static final String logTag = UpdateInfoDialog.class.getSimpleName();

    /**
     * All three values go into the arguments bundle under keys that onCreateDialog reads back, so
     * they are kept across fragment recreation.
     */
    public static UpdateInfoDialog newUpdateDialog(String title, int imageRID, String text) {
        UpdateInfoDialog dialog = new UpdateInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putInt("IMAGE_RESOURCE", imageRID);
        bundle.putString("TEXT", text);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog with state loss allowed; only update first opens the
        // app's store page.
        switch (v.getId()) {
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;

            case R.id.button_update:
                AndroidUtils.openThisAppOnGooglePlay(getActivity());
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update_info, null, false);

        String title = getArguments().getString("TITLE");
        int imageRID = getArguments().getInt("IMAGE_RESOURCE");
        String text = getArguments().getString("TEXT");

        ((TextView)view.findViewById(R.id.dialog_title)).setText(title);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(imageRID);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        view.findViewById(R.id.button_cancel).setOnClickListener(this);
        view.findViewById(R.id.button_update).setOnClickListener(this);

        // The theme wrapper supplies the AchievementAlertDialog style, and the title bar is
        // removed because the layout has its own title view.
        Dialog achievementAlertDialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.AchievementAlertDialog));
        achievementAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        achievementAlertDialog.setContentView(view);
        // getWindow can be null, so the transparent background is set only when a window exists.
        if(achievementAlertDialog.getWindow() != null) achievementAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        achievementAlertDialog.show();

        // On tablets the existing window attributes are copied and only the width is changed, to
        // 350dp converted to pixels for the current screen density.
        if (CommonUtils.isTablet(getActivity())) {
            achievementAlertDialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(achievementAlertDialog.getWindow().getAttributes());
            layoutParams.width = CommonUtils.getPxFromDp(getActivity(), 350);
            achievementAlertDialog.getWindow().setAttributes(layoutParams);
        }

        return achievementAlertDialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // commitAllowingStateLoss lets the transaction go through after the activity has saved its
        // state. An IllegalStateException from the manager is only logged, so the dialog is then
        // not shown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e(logTag, "Exception", e);
        }
    }
}
