/*
 * Shows a web page inside the app, either from a raw URL with an optional title or from a ViewType
 * that maps to the privacy-policy or terms-of-use string resources. The URL and title travel in
 * the arguments bundle. onCreateView sets up a WebView with JavaScript on and a custom client,
 * then loads the URL. onResume either shows a regular toolbar with the title or hides the toolbar
 * and moves the web view below the status bar. The client tracks loadingFinished and redirect
 * flags so the progress indicator is hidden only when a load that was not redirected ends, and it
 * turns mailto links into an email of data files plus an analytics event.
 */
package com.zenveria.seven.ui.fragment.webview;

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
import com.zenveria.seven.service.analytics.events.settings.SupportEmailSent;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ExportImportData;

import unnamed.Analytics;

public class WebviewFragment extends BrowsableBaseFragment {
    private static final String ARG_URL = "WebviewActivity.ARG_URL";
    private static final String ARG_TITLE = "WebviewActivity.ARG_TITLE";
    private WebViewClient webViewClient;
    private String title;
    private WebView webView;
    private ProgressBar loadingProgress;
    /**
     * Starts true and becomes false from a page start or a followed link until that load's
     * onPageFinished.
     */
    private boolean loadingFinished = true;
    /**
     * Set when a link is followed while a load is still running, so the interrupted load's finish
     * does not hide the progress indicator.
     */
    private boolean redirect = false;

    /**
     * fromValue maps unknown strings to PRIVACY_POLICY, so the type is never null here; a null
     * context gives a null URL and title, and then nothing is loaded.
     */
    public static WebviewFragment open(Context context, String viewType) {
        ViewType type = ViewType.fromValue(viewType);
        String url = getUrlForViewType(context, type);
        String title = getTitleForViewType(context, type);

        return openUrl(url, title);
    }

    /**
     * A null title makes onResume hide the toolbar instead of showing it with a title.
     */
    public static WebviewFragment openUrl(String url, @Nullable String title) {
        WebviewFragment fragment = new WebviewFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        bundle.putString(ARG_TITLE, title);
        fragment.setArguments(bundle);

        return fragment;
    }

    private static String getTitleForViewType(Context context, ViewType type) {
        if (type == null || context == null) {
            return null;
        }
        switch (type) {
            case PRIVACY_POLICY: {
                return context.getString(R.string.privacy_policy);
            }
            case TERMS_OF_USE: {
                return context.getString(R.string.terms_of_use);
            }
            default: {
                return null;
            }
        }
    }

    private static String getUrlForViewType(Context context, ViewType type) {
        if (type == null || context == null) {
            return null;
        }

        switch (type) {
            case PRIVACY_POLICY: {
                return context.getString(R.string.url_privacy_policy);
            }
            case TERMS_OF_USE: {
                return context.getString(R.string.url_terms_of_use);
            }
            default: {
                return null;
            }
        }
    }

    private void setupWebViewClient() {
        webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Normal load: redirect is false, loadingFinished becomes true and the spinner
                // hides. After a redirect: the spinner stays, and redirect is cleared so the next
                // finish can hide it.
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect) {
                    loadingProgress.setVisibility(View.GONE);
                } else {
                    redirect = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingFinished = false;
                loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Following a link before the previous load has finished counts as a redirect.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;

                // Removes the scheme and passes the rest of the link to sendDataFiles as the
                // address.
                if (url.startsWith("mailto:")) {
                    url = url.replaceFirst("mailto:", "");
                    ExportImportData.sendDataFiles(requireActivity(), url);
                    Analytics.get().sendEvent(new SupportEmailSent(SupportEmailSent.MethodType.I_NEED_HELP, MembershipStatus.isUserMember()));
                } else {
                    webView.loadUrl(url);
                }
                // Returning true stops the WebView from loading the URL on its own; non-mail links
                // were already loaded by the loadUrl call above.
                return true;
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setupWithBaseView(inflater, container, R.layout.fragment_webview, false);

        webView = rootView.findViewById(R.id.web_view);
        loadingProgress = rootView.findViewById(R.id.loading_indicator);

        setupWebViewClient();

        // When the resource flag is false, the page is drawn in software.
        if (!getResources().getBoolean(R.bool.enable_hardware_acceleration)) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(webViewClient);
        // Lets page media start playing without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptEnabled(true);

        String url = getArguments().getString(ARG_URL);
        title = getArguments().getString(ARG_TITLE);

        if (url != null) {
            webView.loadUrl(url);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (title != null) {
            getSevenAppBarLayout().setupToolbarRegular(true);
            getSevenAppBarLayout().changeToolbarTitle(title);
        } else {
            // Assumes the web view's layout params are margin params; the top margin equals the
            // status-bar height because no toolbar is shown, and setting it again on each resume
            // gives the same result.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            lp.setMargins(0, AndroidUtils.getStatusBarHeight(getResources()), 0, 0);
            webView.setLayoutParams(lp);
            getSevenAppBarLayout().setupToolbarHidden();
        }

    }

    public enum ViewType {
        PRIVACY_POLICY("PRIVACY_POLICY"),
        TERMS_OF_USE("TERMS_OF_USE");

        String value;

        ViewType(String value) {
            this.value = value;
        }

        /**
         * Falls back to PRIVACY_POLICY for an unknown or null value instead of returning null.
         */
        public static ViewType fromValue(String value) {
            for (ViewType type : ViewType.values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            return PRIVACY_POLICY;
        }

        public String getValue() {
            return value;
        }
    }
}
