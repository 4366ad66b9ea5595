/*
 * Shows a title and description passed in the arguments, with a close button and a learn-more
 * button that opens the membership info page. newInstance stores both strings, onCreate reads them
 * into fields, and onCreateView binds them into the dialog_seasonal layout with its neutral button
 * hidden. It also sizes the view to the screen.
 */
package com.zenveria.seven.ui.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.util.CommonUtils;

public class SeasonalDialog extends DialogFragment
        implements View.OnClickListener {
    // region Member Fields
    private String title;

    private String description;
    // endregion

    // region Private Methods
    private void bindViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.title)).setText(title);
        ((TextView) rootView.findViewById(R.id.dialog_seasonal_desc)).setText(description);
        // The layout has three buttons; only negative, as close, and positive, as learn more, are
        // used.
        rootView.findViewById(R.id.button_neutral).setVisibility(View.GONE);
        Button buttonNo = (Button) rootView.findViewById(R.id.button_negative);
        buttonNo.setText(getString(R.string.close));
        buttonNo.setOnClickListener(this);
        Button buttonYES = (Button) rootView.findViewById(R.id.button_positive);
        buttonYES.setText(getString(R.string.learn_more));
        buttonYES.setOnClickListener(this);
    }

    public static SeasonalDialog newInstance(String title, String desc) {
        SeasonalDialog dialog = new SeasonalDialog();

        Bundle bundle = new Bundle();
        // The keys "title" and "desc" must match those read in onCreate.
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        dialog.setArguments(bundle);

        return dialog;
    }
    // endregion

    // region Interface Implementation Of:  View.OnClickListener
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_negative:
                dismiss();
                break;
            case R.id.button_positive:
                // The host activity must be a BaseActivity; any other activity type throws
                // ClassCastException here.
                SevenClubInfoStarter.openSevenClubInfoPage((BaseActivity) getActivity(), Referrer.WORKOUTS_ALL_LIST);
                dismiss();
                break;
        }
    }
    // endregion

    // region Overrides Of:  DialogFragment
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null passed to newInstance comes back as null here, and setText then shows an empty
        // view.
        title = getArguments().getString("title");
        description = getArguments().getString("desc");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View rootView = inflater.inflate(R.layout.dialog_seasonal, container, false);
        // Drops the dialog's title bar; this must happen before DialogFragment sets the content,
        // which it does after onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        bindViews(rootView);

        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        // Width is 80% of the screen width, at most 380 dp in pixels. Example: a 720 px wide
        // screen gives 720 * 4 / 5 = 576 px unless the 380 dp value is smaller.
        int width = Math.min(point.x * 4 / 5, CommonUtils.getPxFromDp(getActivity(), 380.0F));
        rootView.setMinimumWidth(width);
        // Measures at that width and uses the measured height as the root view's minimum height.
        rootView.measure(width, rootView.getHeight());
        rootView.setMinimumHeight(rootView.getMeasuredHeight());
        return rootView;
    }
    // endregion
}
