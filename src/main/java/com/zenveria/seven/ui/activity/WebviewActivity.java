/*
 * Displays a web page in an in-app WebView, opened through static helpers that put the URL and an
 * optional title into the intent. With a title, the action bar shows it with an up arrow; without
 * one, the action bar is hidden and a close button is shown. A WebViewClient loads every
 * navigation in this same view and uses two flags to keep the loading indicator visible across
 * redirects until the final page finishes.
 */
package com.zenveria.seven.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;

public class WebviewActivity extends BaseActivity {
  public enum ViewType {
    PRIVACY_POLICY,
    TERMS_OF_USE
  }

  private static String ARG_URL = "WebviewActivity.ARG_URL";
  private static String ARG_TITLE= "WebviewActivity.ARG_TITLE";
  private WebView webView;
  private WebViewClient webViewClient;
  private ImageView closeButton;
  private ProgressBar loadingProgress;
  private boolean loadingFinished = true;
  private boolean redirect = false;

  /**
   * Maps the view type to a URL string resource; a null context or type yields null, which open
   * passes on and onCreate then declines to load.
   */
  private static String getUrlForViewType(Context context, ViewType viewType) {
    if (viewType == null || context == null) return null;
    String url = null;
    switch (viewType) {
      case PRIVACY_POLICY:
        url = context.getString(R.string.url_privacy_policy);
        break;
      case TERMS_OF_USE:
        url = context.getString(R.string.url_terms_of_use);
        break;
    }
    return url;
  }

  private static String getTitleForViewType(Context context, ViewType viewType) {
    if (viewType == null || context == null) return null;
    String title = null;
    switch (viewType) {
      case PRIVACY_POLICY:
        title = context.getString(R.string.privacy_policy);
        break;
      case TERMS_OF_USE:
        title = context.getString(R.string.terms_of_use);
        break;
    }
    return title;
  }

  /**
   * Resolves both URL and title from the same type, so PRIVACY_POLICY opens its URL under the
   * privacy policy title.
   */
  public static void open(Context context, ViewType viewType) {
    openUrl(context, getUrlForViewType(context, viewType), getTitleForViewType(context, viewType));
  }

  /**
   * Opens without a title, which selects the close-button layout in onCreate.
   */
  public static void openUrl(Context context, String url) {
    openUrl(context, url, null);
  }

  public static void openUrl(Context context, String url, @Nullable String title) {
    Intent i = new Intent(context, WebviewActivity.class);
    i.putExtra(ARG_URL, url);
    i.putExtra(ARG_TITLE, title);
    context.startActivity(i);
  }

  /**
   * Trace of a redirect: while page A is loading, shouldOverrideUrlLoading for B sees
   * loadingFinished false and sets redirect; onPageFinished for A then only clears redirect and
   * leaves the indicator showing; onPageStarted and onPageFinished for B set loadingFinished true
   * and hide it.
   */
  private void setupWebViewClient() {
    webViewClient =
        new WebViewClient() {
          @Override
          public void onPageFinished(WebView view, String url) {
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
          public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {

            if (!loadingFinished) {
              redirect = true;
            }

            loadingFinished = false;
            webView.loadUrl(urlNewString);
            // Returning true after loading the URL here keeps every link inside this WebView
            // instead of handing it to another app.
            return true;
          }
        };
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    webView = findViewById(R.id.web_view);
    closeButton = findViewById(R.id.button_close);
    loadingProgress = findViewById(R.id.loading_indicator);

    setupWebViewClient();
    webView.setWebViewClient(webViewClient);

    closeButton.setOnClickListener(v -> finish());

    String url = getIntent().getStringExtra(ARG_URL);
    String title = getIntent().getStringExtra(ARG_TITLE);


    // With no support action bar neither branch runs, so the close button keeps the visibility it
    // has in the layout.
    if (getSupportActionBar() != null){
      if (title != null){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        setTitle(title);
        closeButton.setVisibility(View.GONE);
      }else{
        getSupportActionBar().hide();
        closeButton.setVisibility(View.VISIBLE);
      }
    }

    // A null URL leaves the WebView empty.
    if (url != null) webView.loadUrl(url);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow finishes the activity, but the item is still passed to the superclass.
    if (item.getItemId() == android.R.id.home){
      finish();
    }

    return super.onOptionsItemSelected(item);
  }
}
