/*
 * Shows a web page in a WebView inside a browsable base fragment, with a loading indicator and an
 * optional toolbar title. open maps a view type value to a URL and title from string resources,
 * and openUrl stores both in the arguments. onCreateView installs a custom WebViewClient and loads
 * the URL, and onResume either shows the title in a regular toolbar or hides the toolbar. The
 * client's callbacks share two flags, loadingFinished and redirect, so the indicator is hidden
 * only when a load ends with no redirect pending. mailto links start an email with the data files
 * instead of navigating.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.settings.SupportEmailSent;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ExportImportData;

public class WebviewFragment extends BrowsableBaseFragment {

    /**
     * Both keys are written only by openUrl and read only by onCreateView.
     */
    private static final String ARG_URL = "WebviewActivity.ARG_URL";
    private static final String ARG_TITLE = "WebviewActivity.ARG_TITLE";
    private WebView webView;
    private ProgressBar loadingProgress;
    private String title;
    private WebViewClient webViewClient;

    public enum ViewType {
        PRIVACY_POLICY("PRIVACY_POLICY"),
        TERMS_OF_USE("TERMS_OF_USE");

        String value;

        public String getValue() {
            return value;
        }

        /**
         * Any value that matches no constant, including null, falls back to PRIVACY_POLICY;
         * fromValue("FAQ") returns PRIVACY_POLICY.
         */
        public static ViewType fromValue(String value) {
            for (ViewType type : values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            return PRIVACY_POLICY;
        }

        ViewType(String value) {
            this.value = value;
        }
    }

    /**
     * Returns null when either argument is null, which leaves the title unset so that onResume
     * hides the toolbar.
     */
    @Nullable
    private static String getTitleForViewType(Context context, ViewType viewType) {
        if (viewType == null || context == null) return null;
        switch (viewType) {
            case PRIVACY_POLICY:
                return context.getString(R.string.privacy_policy);
            case TERMS_OF_USE:
                return context.getString(R.string.terms_of_use);
            default:
                return null;
        }
    }

    @Nullable
    private static String getUrlForViewType(Context context, ViewType viewType) {
        if (viewType == null || context == null) return null;
        switch (viewType) {
            case PRIVACY_POLICY:
                return context.getString(R.string.url_privacy_policy);
            case TERMS_OF_USE:
                return context.getString(R.string.url_terms_of_use);
            default:
                return null;
        }
    }

    /**
     * loadingFinished is true while no load is running; redirect marks that a new URL was
     * requested before the previous load finished.
     */
    private boolean loadingFinished = true;
    private boolean redirect = false;

    /**
     * A null context yields a null URL and title, so nothing is loaded and the toolbar is hidden.
     */
    public static WebviewFragment open(Context context, String viewTypeValue) {
        ViewType viewType = ViewType.fromValue(viewTypeValue);
        return WebviewFragment.openUrl(getUrlForViewType(context, viewType),
                getTitleForViewType(context, viewType));
    }

    public static WebviewFragment openUrl(final String url, @Nullable final String title) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupWebViewClient() {
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished (WebView view, String url) {
                // Trace: onPageStarted clears loadingFinished; if the page redirects,
                // shouldOverrideUrlLoading sets redirect, so this call only resets redirect and
                // leaves the indicator showing; the next onPageFinished finds redirect false, sets
                // loadingFinished and hides it.
                if (!redirect) loadingFinished = true;
                if (loadingFinished && !redirect) {
                    loadingProgress.setVisibility(View.GONE);
                } else redirect = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingFinished = false;
                loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // A request that arrives while a load is still running counts as a redirect, so
                // the next onPageFinished leaves the indicator up.
                if (!loadingFinished) redirect = true;

                loadingFinished = false;
                // For mailto links the text after the prefix is used as the recipient of the
                // data-file email, an analytics event records the membership status, and the
                // WebView does not navigate.
                if (urlNewString.startsWith("mailto:")) {
                    String emailAddress = urlNewString.replaceFirst("mailto:", "");
                    ExportImportData.sendDataFiles(requireActivity(), emailAddress);
                    AnalyticsController.getInstance().sendEvent(new SupportEmailSent(SupportEmailSent.MethodType.I_NEED_HELP,
                            MembershipStatus.isUserMember()));
                } else {
                    webView.loadUrl(urlNewString);
                }
                // Returning true stops the WebView from loading the URL itself; other URLs were
                // loaded explicitly above, so they pass through onPageStarted again.
                return true;
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = setupWithBaseView(inflater, container, R.layout.fragment_webview, false);
        webView = view.findViewById(R.id.web_view);
        loadingProgress = view.findViewById(R.id.loading_indicator);
        setupWebViewClient();

        // A resource flag can turn hardware acceleration off, which makes the view render in
        // software.
        if (!getResources().getBoolean(R.bool.enable_hardware_acceleration)) webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(webViewClient);
        // Lets page media play without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Assumes arguments exist, so the fragment must come from openUrl or open.
        String urlString = getArguments().getString(ARG_URL);
        title = getArguments().getString(ARG_TITLE);
        if (urlString != null) webView.loadUrl(urlString);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (title != null) {
            getSevenAppBarLayout().setupToolbarRegular(true);
            getSevenAppBarLayout().changeToolbarTitle(title);
        } else {
            // With no title the toolbar is hidden, so a top margin equal to the status bar height
            // keeps the page below the status bar; this cast assumes the layout gives the view
            // margin layout params.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            params.setMargins(0, AndroidUtils.getStatusBarHeight(getResources()), 0, 0);
            webView.setLayoutParams(params);
            getSevenAppBarLayout().setupToolbarHidden();
        }
    }
}
