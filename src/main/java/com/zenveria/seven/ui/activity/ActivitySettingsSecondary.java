/*
 * Hosts one settings sub-screen, chosen by an integer view type in the launching intent.
 * startActivityWithViewType writes the type and any string arguments. onCreate maps the type to a
 * fragment, picks one of two containers and attaches the fragment unless the fragment manager
 * already restored one there. The public methods let other code switch scrolling, the pull
 * distance and the refresh spinner. onActivityResult forwards results to the hosted fragment when
 * its type matches.
 */
package com.zenveria.seven.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment;
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsFragment;
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment;
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment;
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateFragment;
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeFragment;
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment;
import com.zenveria.seven.ui.screens.settingsinstructorgender.SettingsInstructorGenderFragment;
import com.zenveria.seven.ui.screens.settingsnotifications.SettingsNotificationsFragment;
import com.zenveria.seven.ui.fragment.SettingsSevenFragment;
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment;
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

public class ActivitySettingsSecondary extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = ActivitySettingsSecondary.class.getSimpleName();

    public static final String ARG_TYPE_REFERRER = "com.zenveria.seven.ui.activity.ActivitySettingsSecondary.ARG_TYPE_REFERRER";

    /**
     * The values must stay distinct and must not be 0, because onCreate reads a missing extra as 0
     * and treats it as an unknown type. The numbering is not in row order; circuits is 12.
     */
    public static final int VIEW_TYPE_NOTIFICATIONS = 1;
    public static final int VIEW_TYPE_SOUNDS = 2;
    public static final int VIEW_TYPE_GOOGLE_FIT = 3;
    public static final int VIEW_TYPE_INTERVALS = 4;
    public static final int VIEW_TYPE_INSTRUCTOR_GENDER = 5;
    public static final int VIEW_TYPE_CIRCUITS = 12;
    public static final int VIEW_TYPE_EDIT_PROFILE = 6;
    public static final int VIEW_TYPE_PRIVACY = 7;
    public static final int VIEW_TYPE_SIGNUP_ACCOUNT = 8;
    public static final int VIEW_TYPE_PERIGEE = 9;
    public static final int VIEW_TYPE_SUPPORT = 10;
    public static final int VIEW_TYPE_SEVEN = 11;
    private static final String ARG_TYPE_EXTRA = "com.zenveria.seven.ui.activity.ActivitySettingsSecondary.ARG_TYPE_EXTRA";
    private static final String FRAGMENT_ARGUMENTS_ARG= "com.zenveria.seven.ui.activity.ActivitySettingsSecondary.FRAGMENT_ARGUMENTS_ARG";
    /**
     * Pull distance used when pull-to-refresh is on, converted from dp to pixels for the device.
     */
    private static final int DISTANCE_TO_TRIGGER_REFRESH_DP = 240;
    private ScrollView scrollView;
    /**
     * When false, onTouch consumes every touch on the scroll view, so it cannot scroll.
     */
    private boolean scrollingEnabled = true;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The hosted fragment. After recreation it is replaced by the restored instance, so
     * onActivityResult forwards to the live fragment.
     */
    private Fragment fragment;

    /**
     * Called with no extra strings, Java varargs passes an empty array, not null, so the extra is
     * still written. onCreate uses the strings only when there is exactly one.
     */
    public static void startActivityWithViewType(Context context, int type, @Nullable String ...fragmentArguments) {
        Intent intent = new Intent(context, ActivitySettingsSecondary.class);
        intent.putExtra(ARG_TYPE_EXTRA, type);

        if (fragmentArguments != null)
            intent.putExtra(FRAGMENT_ARGUMENTS_ARG, fragmentArguments);

        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which sends control to the default branch.
        int type = intent.getIntExtra(ARG_TYPE_EXTRA, 0);
        String[] args = getIntent().getStringArrayExtra(FRAGMENT_ARGUMENTS_ARG);
        String referrer = Referrer.SETTINGS_SCREEN.getValue();
        // Example: startActivityWithViewType(ctx, VIEW_TYPE_GOOGLE_FIT, "x") gives the
        // body-details fragment the referrer "x". With zero or two strings it gets the
        // settings-screen value.
        if (args != null && args.length == 1) referrer = args[0];


        // Secondary screens go into a separate container, and the swipe layout is hidden for them.
        boolean isSecondary = false;
        fragment = null;
        switch (type) {
            case VIEW_TYPE_NOTIFICATIONS:
                fragment = new SettingsNotificationsFragment();
                break;
            case VIEW_TYPE_INSTRUCTOR_GENDER:
                fragment = new SettingsInstructorGenderFragment();
                break;
            case VIEW_TYPE_SOUNDS:
                fragment = new SettingsSoundsFragment();
                break;
            case VIEW_TYPE_GOOGLE_FIT:
                fragment = SettingsBodyDetailsFragment.newInstance(referrer);
                break;
            case VIEW_TYPE_CIRCUITS:
                fragment = new SettingsCircuitsFragment();
                break;
            case VIEW_TYPE_INTERVALS:
                fragment = new SettingsIntervalFragment();
                break;
            case VIEW_TYPE_EDIT_PROFILE:
                fragment = new SettingsAccountEditFragment();
                break;
            case VIEW_TYPE_PRIVACY:
                fragment = new SettingsSocialFragment();
                break;
            case VIEW_TYPE_SIGNUP_ACCOUNT:
                fragment = AccountCreateFragment.newInstance(referrer);
                break;
            case VIEW_TYPE_PERIGEE:
                fragment = SettingsAboutPerigeeFragment.newInstance(SettingsAboutPerigeeFragment.TYPE_SETTINGS);
                isSecondary = true;
                break;
            case VIEW_TYPE_SEVEN:
                fragment = new SettingsSevenFragment();
                isSecondary = true;
                break;
            case VIEW_TYPE_SUPPORT:
                // The support page named by remote config, in the app's web view (its mailto links
                // open the support mail).
                fragment = WebviewFragment.openUrl(getRemoteConfigPreferences().getOnlineSupportUrl(), getString(R.string.action_support));
                break;
            default:

                // An unknown type is logged and the activity finishes. fragment stays null, so the
                // attach step below adds nothing.
                ErrorHandler.logError(new Exception("argument not passed"), TAG, true);
                finish();
        }

        setContentView(R.layout.activity_settings_secondary);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // This listener is what lets setScrollEnabled block scrolling.
        scrollView.setOnTouchListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary));
        // Pull-to-refresh starts off. Hosted screens can turn it on through
        // setSwipeRefreshLayoutPullEnabled.
        setSwipeRefreshLayoutPullEnabled(false);

        FrameLayout frameLayout = (FrameLayout) findViewById(isSecondary ? R.id.settings_fragment_container_secondary : R.id.settings_fragment_container);
        // Exactly one area is visible: the secondary container for secondary screens, or the swipe
        // layout otherwise.
        findViewById(R.id.settings_fragment_container_secondary).setVisibility(isSecondary ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(isSecondary ? View.GONE : View.VISIBLE);

        // After recreation the fragment manager already holds the old fragment in this container.
        // Reusing it avoids stacking a second copy on top.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(frameLayout.getId());
        if (restoredFragment != null) {
            fragment = restoredFragment;
        } else if (fragment != null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though such a transaction is not restored later.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(frameLayout.getId(), fragment)
                    .commitAllowingStateLoss();
        }

        // Every screen opens with scrolling enabled, and its overscroll mode set to match.
        setScrollEnabled(true);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so the scroll view never receives it.
        return !scrollingEnabled;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollingEnabled = enabled;
        if (swipeRefreshLayout != null) {
            // When enabled, the overscroll mode comes from an integer resource. When disabled,
            // overscroll is turned off completely.
            swipeRefreshLayout.setOverScrollMode(enabled ? getResources().getInteger(R.integer.show_overscroll) : View.OVER_SCROLL_NEVER);
        }
    }

    public void setSwipeRefreshLayoutPullEnabled(boolean pullEnabled) {
        // a very large trigger distance effectively disables pull-to-refresh
        swipeRefreshLayout.setDistanceToTriggerSync(pullEnabled ? CommonUtils.getPxFromDp(this, DISTANCE_TO_TRIGGER_REFRESH_DP) : 999999);
    }

    /**
     * new Handler() binds to the calling thread's looper, so call this from the main thread.
     * Showing is posted with no delay and hiding waits 250 ms. Nothing changes if the spinner is
     * already in the wanted state or the activity is finishing.
     */
    public void toggleSwipeRefreshingLayout(final boolean enabled) {
        new Handler().postDelayed(

            () -> {
                if (swipeRefreshLayout != null && !isFinishing()) {
                    if (enabled && !swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    if(!enabled && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, enabled ? 0 : 250

        );
    }

/**
 * The edit-profile branch needs request code 111, RESULT_OK and non-null data. The body-details
 * branch needs only request code 124, so it forwards any result code and possibly null data. The
 * account-create fragment receives results for every request code.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each branch forwards a result only when the hosted fragment is the matching type. Other
    // results are dropped.
    // The edit-profile screen reads the picture from the result itself.
    if (requestCode == 111 && resultCode == RESULT_OK && data != null && fragment != null && fragment instanceof SettingsAccountEditFragment) {
        ((SettingsAccountEditFragment) fragment).passedActivityResult(requestCode, resultCode, data);
    } else if (requestCode == 124 && fragment != null && fragment instanceof SettingsBodyDetailsFragment) {
        ((SettingsBodyDetailsFragment) fragment).passedActivityResult(requestCode, resultCode, data);
    } else if (fragment != null && fragment instanceof AccountCreateFragment) {
        ((AccountCreateFragment) fragment).passedActivityResult(requestCode, resultCode, data);
    }
}

}
