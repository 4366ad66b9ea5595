package com.zenveria.seven.legacy.ui.screens.settingsaccountedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.OtherInstall;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.fragment.emailAuth.EmailAuthFragment;
import com.zenveria.seven.legacy.ui.fragment.verifyCode.VerifyCodeFragment;
import com.zenveria.seven.legacy.ui.screens.friends.SocialTest;
import com.zenveria.seven.legacy.ui.viewutils.LoginTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.RecyclerCheckableDialog;
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment;
import java.util.UUID;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account on Settings' Edit profile (job 20), logged in against the replacement backend:
 * edited names reach the account on the server; log out ends the session there and a log-in by
 * e-mail code brings the same account back; delete account asks twice and removes the account;
 * the sex picked in Body details reaches the account's synced user info.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountEditTest {
    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void editedNamesReachTheAccountOnTheServer() throws Exception {
        ActivityController<MainActivity> main = signedUp("e" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test");
        String token = KoinJavaComponent.<AppPreferences>get(AppPreferences.class).getSyncToken();
        MainActivity home = main.get();
        SocialTest.waitFor(home, () -> SocialTest.texts(home).toString().contains("Ada Lovelace")); // the logged-in Profile
        SocialTest.picture(home, "profile-logged-in");
        ActivityController<WorkoutBrowsableActivity> edit = openEditProfile(main);
        View form = editScreen(edit.get()).requireView();
        TextView firstName = form.findViewById(R.id.first_name_input);
        LoginTest.waitFor(() -> "Ada".equals(firstName.getText().toString())); // the account's own names fill the form
        SocialTest.picture(edit.get(), "edit-profile");
        firstName.setText("Grace");
        ((TextView) form.findViewById(R.id.last_name_input)).setText("Hopper");
        // Leaving the screen saves the edit, and the sync sends it.
        edit.get().onBackPressed();
        LoginTest.idle();
        LoginTest.waitFor(() -> "Hopper".equals(account(token).get("last_name").getAsString()));
        assertEquals("Grace", account(token).get("first_name").getAsString());
    }

    @Test
    public void logOutEndsTheSessionAndLoggingInAgainBringsTheAccountBack() throws Exception {
        String email = "o" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        ActivityController<MainActivity> main = signedUp(email);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        String token = preferences.getSyncToken();
        String id = account(token).get("id").getAsString();

        ActivityController<WorkoutBrowsableActivity> edit = openEditProfile(main);
        menu(edit.get(), R.string.logout_action);
        confirm();
        LoginTest.waitFor(() -> !preferences.isUserLoggedInToApi());
        LoginTest.waitFor(() -> account(token) == null); // the server no longer takes the session's token
        LoginTest.backToMain(main, edit);

        // Log in again: the account exists, so the code alone logs in (no account creation).
        ActivityController<WorkoutBrowsableActivity> auth = LoginTest.enterEmail(main, email);
        LoginTest.enterCode(auth.get(), BackendServer.code(email));
        LoginTest.backToMain(main, auth);
        LoginTest.waitFor(preferences::isUserLoggedInToApi);
        assertEquals(id, account(preferences.getSyncToken()).get("id").getAsString());
    }

    @Test
    public void deleteAccountAsksTwiceThenRemovesTheAccount() throws Exception {
        ActivityController<MainActivity> main = signedUp("d" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test");
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        String token = preferences.getSyncToken();
        ActivityController<WorkoutBrowsableActivity> edit = openEditProfile(main);
        menu(edit.get(), R.string.delete_account_action);
        confirm(); // are you sure
        assertTrue(account(token) != null);
        confirm(); // deleting cannot be undone
        LoginTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && edit.get().getString(R.string.account_removed).equals(ShadowToast.getTextOfLatestToast()));
        LoginTest.waitFor(() -> account(token) == null);
        LoginTest.waitFor(() -> !preferences.isUserLoggedInToApi());
    }

    @Test
    public void changeEmailSendsACodeToTheNewAddressAndTheCodeMovesTheAccountThere() throws Exception {
        ActivityController<MainActivity> main = signedUp("c" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test");
        String token = KoinJavaComponent.<AppPreferences>get(AppPreferences.class).getSyncToken();
        ActivityController<WorkoutBrowsableActivity> edit = openEditProfile(main);
        TextView email = editScreen(edit.get()).requireView().findViewById(R.id.email_input);
        LoginTest.waitFor(() -> email.getText().length() > 0);
        email.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        WorkoutBrowsableActivity screen = edit.get();
        LoginTest.waitFor(() -> LoginTest.shown(screen) instanceof EmailAuthFragment);
        String newEmail = "n" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        EmailAuthFragment fragment = (EmailAuthFragment) LoginTest.shown(screen);
        LoginTest.type(fragment.getView().findViewById(R.id.edit_text_email), newEmail);
        LoginTest.waitFor(() -> fragment.getView().findViewById(R.id.next_button).isEnabled());
        fragment.getView().findViewById(R.id.next_button).performClick();
        LoginTest.waitFor(() -> LoginTest.shown(screen) instanceof VerifyCodeFragment);
        LoginTest.enterCode(screen, BackendServer.code(newEmail));
        LoginTest.waitFor(() -> editScreen(screen) != null && editScreen(screen).isResumed()); // back on Edit profile
        LoginTest.waitFor(() -> newEmail.equals(((TextView) editScreen(screen).requireView().findViewById(R.id.email_input)).getText().toString()));
        assertEquals(newEmail, account(token).getAsJsonObject("email").get("address").getAsString());
    }

    /** The user picks Female in Settings' Body details: the account's synced user info on the server says Female. */
    @Test
    public void femalePickedInBodyDetailsReachesTheServerAsFemale() throws Exception {
        ActivityController<MainActivity> main = signedUp("g" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test");
        String token = KoinJavaComponent.<AppPreferences>get(AppPreferences.class).getSyncToken();
        WorkoutBrowsableActivity screen = openSettingsItem(main, R.id.settings_body_details, "SettingsBodyDetailsFragment").get();
        TextView sex = shown(screen, "SettingsBodyDetailsFragment").requireView().findViewById(R.id.sex_text_input);
        LoginTest.waitFor(() -> sex.getInputType() == InputType.TYPE_NULL); // the stored details are bound: the field opens the picker
        sex.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        LoginTest.waitFor(() -> shown(screen, "gender_picker") != null && ((RecyclerCheckableDialog) shown(screen, "gender_picker")).getDialog() != null
                && ((RecyclerCheckableDialog) shown(screen, "gender_picker")).getDialog().isShowing());
        RecyclerView list = ((RecyclerCheckableDialog) shown(screen, "gender_picker")).requireDialog().findViewById(R.id.list);
        String female = screen.getResources().getStringArray(R.array.genders)[SettingsBodyDetailsFragment.Companion.getGENDERS_INDEX_FEMALE()];
        View[] row = new View[1];
        LoginTest.waitFor(() -> {
            // The list is laid out in place, as the dialog's window does on a device.
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 320, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (female.equals(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        LoginTest.waitFor(() -> shown(screen, "gender_picker") == null); // the picker closes and hands the choice on
        LoginTest.waitFor(() -> syncedGender(token) != null);
        assertEquals("Female", syncedGender(token));
    }

    private static ActivityController<MainActivity> signedUp(String email) throws Exception {
        ActivityController<MainActivity> main = LoginTest.startLoggedOut();
        LoginTest.signUp(main, email, "user_" + email.substring(1, 9));
        main.resume(); // the account screen closed: the main screen shows again
        LoginTest.idle();
        return main;
    }

    /**
     * Profile's Settings action, then the settings list's Edit profile row (shown once logged in),
     * which opens on the settings screen.
     */
    private static ActivityController<WorkoutBrowsableActivity> openEditProfile(ActivityController<MainActivity> main) {
        return openSettingsItem(main, R.id.settings_profile, "SettingsAccountEditFragment");
    }

    /** Profile's Settings action, then the settings list's row, whose screen (tagged so) opens on the settings screen. */
    private static ActivityController<WorkoutBrowsableActivity> openSettingsItem(ActivityController<MainActivity> main, int item, String tag) {
        LoginTest.clickDescription(main.get(), main.get().getString(R.string.settings));
        ActivityController<WorkoutBrowsableActivity> settings = LoginTest.open(main, InnerFragmentType.SETTINGS_MAIN);
        WorkoutBrowsableActivity screen = settings.get();
        LoginTest.waitFor(() -> shown(screen, "SettingsFragment") != null && shown(screen, "SettingsFragment").getView() != null);
        View row = shown(screen, "SettingsFragment").requireView().findViewById(item);
        LoginTest.waitFor(row::isShown);
        row.findViewById(R.id.layout).performClick();
        LoginTest.waitFor(() -> shown(screen, tag) != null && shown(screen, tag).getView() != null);
        return settings;
    }

    private static SettingsAccountEditFragment editScreen(WorkoutBrowsableActivity screen) {
        return (SettingsAccountEditFragment) shown(screen, "SettingsAccountEditFragment");
    }

    private static androidx.fragment.app.Fragment shown(WorkoutBrowsableActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Picks an item of the top bar's menu, as its row's tap does. */
    private static void menu(WorkoutBrowsableActivity screen, int title) {
        BrowsableBaseFragment fragment = editScreen(screen);
        boolean found = false;
        for (BrowsableBaseFragment.ActionMenuItem item : fragment.getDropDownMenuItems()) {
            if (item.getTitle().equals(screen.getString(title))) {
                item.getOnClick().invoke();
                found = true;
            }
        }
        assertTrue(found);
        LoginTest.idle();
    }

    /** The dialog on screen, answered with its positive button. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginTest.idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * The gender the account's synced user info holds on the server (the last one other than
     * "None"), or null while none is synced.
     */
    private static String syncedGender(String token) {
        JsonObject sync = OtherInstall.getQuietly("account/sync/0", token);
        JsonObject userInfo = sync == null ? null : sync.getAsJsonObject("resources").getAsJsonObject("user_info");
        String gender = null;
        for (String action : new String[] {"created", "updated"}) {
            if (userInfo != null && userInfo.has(action)) {
                for (JsonElement record : userInfo.getAsJsonArray(action)) {
                    JsonElement value = record.getAsJsonObject().get("gender");
                    if (value != null && !value.isJsonNull() && !"None".equals(value.getAsString())) {
                        gender = value.getAsString();
                    }
                }
            }
        }
        return gender;
    }

    /** The account of a sync token as the server holds it, or null when the server refuses the token. */
    private static JsonObject account(String token) {
        return OtherInstall.getQuietly("account", token);
    }
}
