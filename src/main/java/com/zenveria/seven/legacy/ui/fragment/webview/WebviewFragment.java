/*
 * Hosts a WebView that loads a URL and title taken from the fragment arguments, which either come
 * straight from openUrl or are resolved from a ViewType value by open. A custom WebViewClient
 * shares two flags, loadingFinished and redirect, with the fragment. It uses them to show the
 * progress bar when a page starts and to hide it only once a load that is not a redirect finishes.
 * Links are loaded inside the same WebView, except mailto links, which send data files to the
 * address and log an analytics event. The title is applied on resume; with no title, the web view
 * gets a top margin equal to the status bar height instead.
 */
package com.zenveria.seven.legacy.ui.fragment.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.settings.SupportEmailSent;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ExportImportData;

public class WebviewFragment extends BrowsableBaseFragment {

    private static final String ARG_URL = "WebviewActivity.ARG_URL";
    private static final String ARG_TITLE = "WebviewActivity.ARG_TITLE";

    private WebView webView;
    private ProgressBar loadingProgress;
    /**
     * Starts true, so a link followed before any load counts as a new navigation rather than a
     * redirect; cleared whenever a page starts or a link is followed.
     */
    private boolean loadingFinished = true;
    /**
     * Set when a URL override arrives while a load is still unfinished; onPageFinished clears it
     * without hiding the progress bar.
     */
    private boolean redirect = false;
    private WebViewClient webViewClient;

    private String title;

    public enum ViewType {
        PRIVACY_POLICY("PRIVACY_POLICY"),
        TERMS_OF_USE("TERMS_OF_USE");

        String value;

        ViewType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Any unmatched value, including null (equals returns false), falls back to
         * PRIVACY_POLICY, so "FOO" opens the privacy policy.
         */
        public static ViewType fromValue(String value) {
            for (ViewType viewType : values()) {
                if (viewType.getValue().equals(value)) return viewType;
            }
            return PRIVACY_POLICY;
        }
    }

    public WebviewFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null for a null context or view type, so the fragment may be created with no title.
     */
    private static String getTitleForViewType(Context context, ViewType viewType) {
        if (viewType == null || context == null) return null;

        switch (viewType) {
            case PRIVACY_POLICY:
                return context.getString(R.string.privacy_policy);
            case TERMS_OF_USE:
                return context.getString(R.string.terms_of_use);
        }
        return null;
    }


    /**
     * A null result means onCreateView skips loading anything.
     */
    private static String getUrlForViewType(Context context, ViewType viewType) {
        if (viewType == null || context == null) return null;

        switch (viewType) {
            case PRIVACY_POLICY:
                return context.getString(R.string.url_privacy_policy);
            case TERMS_OF_USE:
                return context.getString(R.string.url_terms_of_use);
        }
        return null;
    }


    public static WebviewFragment open(Context context, String viewType) {
        ViewType view = ViewType.fromValue(viewType);
        return openUrl(getUrlForViewType(context, view), getTitleForViewType(context, view));
    }

    public static WebviewFragment openUrl(String url, String title) {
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
              public void onPageFinished(WebView view, String url) {
                  // Trace: a link followed mid-load sets redirect, so the next finish only clears
                  // redirect and keeps the bar visible; the finish after that sets loadingFinished
                  // and hides the bar.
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;

                // Only the first "mailto:" prefix is stripped, and the remainder is passed on as
                // the recipient; returning true stops the WebView from loading the link.
                if (url.startsWith("mailto:")) {
                    String mailTo = url.replaceFirst("mailto:", "");
                    ExportImportData.sendDataFiles(requireActivity(), mailTo);
                    AnalyticsController.getInstance().sendEvent(
                            new SupportEmailSent(SupportEmailSent.MethodType.I_NEED_HELP, MembershipStatus.isUserMember()));
                    return true;
                }

                // Every other URL is loaded in this same WebView, and true is returned so
                // navigation is handled here rather than by the WebView's default handling.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingFinished = false;
                //SHOW LOADING IF IT ISNT ALREADY VISIBLE
                loadingProgress.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.web_view);
        loadingProgress = view.findViewById(R.id.loading_indicator);

        // Returning CONSUMED stops the same insets from being applied again further down the view
        // tree.
        ViewCompat.setOnApplyWindowInsetsListener(webView, (v, insets) -> {
            // Pad the bottom by the navigation bar height and consume the insets
            final Insets insetsNav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insetsNav.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        setupWebViewClient();
        // Forces a software layer when the resource flag turns hardware acceleration off.
        if (!getResources().getBoolean(R.bool.enable_hardware_acceleration)) {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptEnabled(true);

        // Assumes arguments are set, as they are for every instance built by openUrl.
        String url = getArguments().getString(ARG_URL);
        title = getArguments().getString(ARG_TITLE);
        if (url != null) {
            webView.loadUrl(url);
        }

        return setupWithBaseView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (title != null) {
            setTitle(title);
        } else {
            // The cast requires the web view's layout params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            layoutParams.setMargins(0, AndroidUtils.getStatusBarHeight(getResources()), 0, 0);
            webView.setLayoutParams(layoutParams);
        }
    }

}
