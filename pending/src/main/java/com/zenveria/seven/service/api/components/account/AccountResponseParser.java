/*
 * Applies the results of account calls to local state. Username changes and signup data update the
 * current user through UserManager on the default Realm, clearing wipes all user data and then
 * signs out through DigitsAccountHandler, and a token response is parsed with Gson into the sync
 * token kept in AppPreferences. Each method that touches Realm gets the default instance itself
 * and ends with a close call, so callers pass no Realm in. The stored Context is used only for
 * clearing data, signing out and reaching preferences.
 */
package com.zenveria.seven.service.api.components.account;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.components.account.endpoints.RequestBuilderAccountSignup;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseAcquireToken;
import com.zenveria.seven.ui.handlers.DigitsAccountHandler;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

/**
 *
 * Deserializes account responses and applies changes to realm objects
 *
 */

class AccountResponseParser {

    private static final String TAG = AccountResponseParser.class.getSimpleName();

    private Context context;

    AccountResponseParser(Context context) {
        this.context = context;
    }

    void changeUsername(String newUserName) {
        Realm realm = Realm.getDefaultInstance();
        UserManager userManager = UserManager.getInstance(realm);
        userManager.changeUsername(newUserName, false);
        userManager.closeRealmInstance();
    }

    void clearUserData() {
        Realm realm = Realm.getDefaultInstance();
        UserManager.getInstance(realm).clearAllUserData(context);
        realm.close();
        // Sign-out runs only after local data is cleared and the Realm is closed, and it gets a
        // null second argument.
        DigitsAccountHandler digitsAccountHandler = new DigitsAccountHandler(context, null);
        digitsAccountHandler.signOut();
    }

    void editUserFromSignupData(RequestBuilderAccountSignup.SignupData signupData) {
        Realm realm = Realm.getDefaultInstance();
        UserManager userManager = UserManager.getInstance(realm);
        User user = userManager.getCurrentUser(true);
        // Only the first name, last name and username are copied; the image URL and language in
        // the signup data are not applied to the user.
        user.setFirstName(signupData.getFirstName());
        user.setLastName(signupData.getLastName());
        user.setUsername(signupData.getUsername());
        userManager.editUser(user);
        userManager.closeRealmInstance();
    }

    /**
     *
     * @param jsonResponse - JSON response holding the token
     * @return - true if token was saved to app preferences
     */

    boolean saveToken(String jsonResponse) {
        boolean isSuccess;
        try {
            Gson gson = new Gson();
            ResponseAcquireToken responseAcquireToken = gson.fromJson(jsonResponse, ResponseAcquireToken.class);
            // Gson returns null for an empty response, so that case reports false without writing
            // to preferences.
            if (responseAcquireToken == null) {
                return false;
            }
            AppPreferences appPreferences = AppPreferences.getInstance(context);
            appPreferences.setSyncToken(responseAcquireToken.getToken());
            isSuccess = true;
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
            isSuccess = false;
        }
        return isSuccess;
    }

}
