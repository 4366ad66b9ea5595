/*
 * Shows a full-screen modal, inside the browsable activity, with buttons that open the app's
 * Instagram, Facebook and Twitter pages. onCreateView inflates the layout, hides the toolbar,
 * recolors the activity window through setupWindow, wires the close cross and the three link
 * buttons, logs an opening event and records in preferences that the modal was shown. setupWindow
 * saves the navigation bar color in a field before changing it, and onDestroyView writes that
 * saved color back, so the two run as a pair on the same activity window.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.SocialModalOpened;
import com.zenveria.seven.service.analytics.events.misc.WebsiteLinkOpened;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.AndroidUtils;

public class SocialMediaModal extends BrowsableBaseFragment {

    /**
     * Navigation bar color read from the activity window just before setupWindow replaces it;
     * onDestroyView restores it. It stays 0 until setupWindow has run.
     */
    private int defaultNavigationBarColor;

    /**
     * Makes the status bar transparent (color 0), clears all system UI visibility flags, swaps the
     * navigation bar to the modal's background color and lets the root view fit system windows so
     * its content is padded clear of the bars.
     */
    private void setupWindow(@NonNull View rootView) {
        Activity activity = getWorkoutBrowsableActivity();
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        Window window = activity.getWindow();
        defaultNavigationBarColor = window.getNavigationBarColor();
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.activity_map_bg_gradient_start));
        rootView.setFitsSystemWindows(true);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setupWithBaseView(inflater, container, R.layout.social_media_modal, false);

        getSevenAppBarLayout().setupToolbarHidden();

        setupWindow(rootView);

        ImageView exitCross = rootView.findViewById(R.id.exit_cross);
        // Plays the tap sound, then leaves closing to the activity's back handling instead of
        // removing the fragment here.
        exitCross.setOnClickListener((view) -> {
            SoundManager.getInstance().playTapSound();
            getWorkoutBrowsableActivity().onBackPressed();
        });
        
        LinearLayout contentContainer = rootView.findViewById(R.id.content_container);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        // Content starts below the status bar plus XS spacing because the status bar is
        // transparent over the modal; the cast requires the container to sit directly in a
        // FrameLayout in the layout.
        layoutParams.topMargin = AndroidUtils.getStatusBarHeight(getResources()) + getSpacing(Spacing.XS);

        FrameLayout.LayoutParams layoutParamsCross = (FrameLayout.LayoutParams) exitCross.getLayoutParams();
        // The close cross gets the same top margin so it lines up with the top of the content.
        layoutParamsCross.topMargin = layoutParams.topMargin;

        TextView connectWithAppName = rootView.findViewById(R.id.connect_with_app_name);
        connectWithAppName.setText(getString(R.string.connect_with_app_name, getString(R.string.app_name)));

        MaterialButton instagramButton = rootView.findViewById(R.id.instagram_button);
        // Each link button opens its URL from string resources first, then logs a
        // WebsiteLinkOpened event tagged with its network and the social modal as referrer; the
        // three handlers differ only in URL and type.
        instagramButton.setOnClickListener((view) -> {
            AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_instagram));
            AnalyticsController.getInstance().sendEvent(
                    new WebsiteLinkOpened(
                            WebsiteLinkOpened.OpenedType.INSTAGRAM_SEVEN,
                            Referrer.SOCIAL_MODAL
                    )
            );
        });

        MaterialButton facebookButton = rootView.findViewById(R.id.facebook_button);
        facebookButton.setOnClickListener((view) -> {
            AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_facebook_seven));
            AnalyticsController.getInstance().sendEvent(
                    new WebsiteLinkOpened(
                            WebsiteLinkOpened.OpenedType.FACEBOOK_SEVEN,
                            Referrer.SOCIAL_MODAL
                    )
            );
        });

        MaterialButton twitterButton = rootView.findViewById(R.id.twitter_button);
        twitterButton.setOnClickListener((view) -> {
            AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_twitter_seven));
            AnalyticsController.getInstance().sendEvent(
                   new WebsiteLinkOpened(
                           WebsiteLinkOpened.OpenedType.TWITTER_SEVEN,
                           Referrer.SOCIAL_MODAL
                   )
            );
        });

        // Runs on every view creation, so a recreated view logs the opening again and rewrites the
        // shown flag.
        AnalyticsController.getInstance().sendEvent(new SocialModalOpened());

        AppPreferences appPreferences = AppPreferences.getInstance(rootView.getContext());
        appPreferences.setShownSocialModal(true);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Restores the navigation bar color saved by setupWindow before the base class tears down
        // the view.
        Window window = getWorkoutBrowsableActivity().getWindow();
        window.setNavigationBarColor(defaultNavigationBarColor);
        super.onDestroyView();
    }
}
