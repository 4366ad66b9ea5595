/*
 * Builds an Intent that opens AccountKitActivity for phone login with a token response and the
 * AccountKitTheme style, and reads two strings from the AccessToken returned by AccountKit.f().
 * Both getters never return null: they fall back to an empty string when there is no token, when
 * the value is null, or when any exception is thrown. createLoginIntent stores the listener it
 * receives in a public field.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.ThemeUIManager;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;

import unnamed.ml;

public class AccountKitHandler {

    public AccountLoginListener loginListener;

    public AccountKitHandler() {
    }

    public Intent createLoginIntent(BaseActivity activity, AccountLoginListener loginListener){
        this.loginListener = loginListener;

        Intent intent = new Intent(activity, AccountKitActivity.class);

        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);

        configurationBuilder.a(new ThemeUIManager(R.style.AccountKitTheme));

        // The built configuration reaches AccountKitActivity only as an Intent extra under the key
        // ml.a. Nothing here starts the activity, so the caller must launch the returned Intent.
        intent.putExtra(ml.a, configurationBuilder.a());
        return intent;
    }

    @NonNull
    public String getAccessTokenString() {
        // The default is the empty string, so callers get "" rather than null. The catch below
        // swallows every Exception for the same reason.
        String tokenString = "";

        try {
            AccessToken accessToken = AccountKit.f();
            if (accessToken != null && accessToken.l() != null){
                tokenString = accessToken.l();
            }
        } catch (Exception ignored){}

        return tokenString;
    }

    @NonNull
    public String getAccountIdString() {
        String accountIdString = "";

        try {
            AccessToken accessToken = AccountKit.f();
            if (accessToken != null && accessToken.i() != null){
                accountIdString = accessToken.i();
            }
        } catch (Exception ignored){}

        return accountIdString;
    }

    public void logOut() {
        AccountKit.l();
    }


    public interface AccountLoginListener{}

    public interface AccountInfoListener{}

}
