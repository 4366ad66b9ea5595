/*
 * Base for secondary screens that, after BaseActivity's setup, applies the light bottom-navigation
 * theme, gives the action bar a white background and colours the status bar according to the API
 * level.
 */
package com.zenveria.seven.ui.activity.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;

public abstract class SecondaryToolbarBaseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupBottomNavigationThemeLight();

        // Without an action bar, the background and status-bar steps are both skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            // At Lollipop or lower it returns before touching the status bar. For example, API 21
            // returns here, API 22 gets a black status bar and API 23 or higher gets a white one.
            if(currentApiVersion <= Build.VERSION_CODES.LOLLIPOP) {
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.BLACK);
            } else {
                getWindow().setStatusBarColor(Color.WHITE);
            }
        }
    }
}
