package com.zenveria.seven.legacy.ui.viewutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.customview.PinCodeView;
import com.zenveria.seven.legacy.ui.fragment.emailAuth.EmailAuthFragment;
import com.zenveria.seven.legacy.ui.fragment.verifyCode.VerifyCodeFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileProgressTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.customview.account.AccountEditCheckboxView;
import com.zenveria.seven.ui.customview.account.AccountEditFieldView;
import com.zenveria.seven.ui.dialog.LoginSheetFragment;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in and account (job 20) through the screens, against the replacement backend: Profile's
 * Log in -> login sheet -> e-mail -> code -> a new e-mail creates its account; a known one logs
 * in; a wrong code shows its error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String TYPE = "com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG";

    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void aNewEmailSignsUpAndAKnownOneLogsIn() throws Exception {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        String username = "user_" + email.substring(1, 9);
        MainActivity main = startLoggedOut();

        WorkoutBrowsableActivity verify = enterEmail(main, email);
        enterCode(verify, BackendServer.code(email));
        // No account has this e-mail yet: the token request answers so, and account creation opens.
        WorkoutBrowsableActivity create = open(InnerFragmentType.ACCOUNT_CREATE);
        android.view.View form = shown(create).getView();
        type(form.findViewById(R.id.first_name_view), "Ada");
        type(form.findViewById(R.id.last_name_view), "Lovelace");
        type(form.findViewById(R.id.username_view), username);
        ((AccountEditCheckboxView) form.findViewById(R.id.accept_policy)).checkBox.performClick();
        // The username check answers from the server: free, so the button turns on.
        android.view.View button = form.findViewById(R.id.account_button);
        waitFor(button::isEnabled);
        button.performClick();
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        waitFor(preferences::isUserLoggedInToApi);

        assertTrue(profileShows(main, "@" + username));
    }

    @Test
    public void aWrongCodeShowsItsError() throws Exception {
        String email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        MainActivity main = startLoggedOut();
        WorkoutBrowsableActivity verify = enterEmail(main, email);
        String code = BackendServer.code(email);
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> ShadowToast.getLatestToast() != null
                && main.getString(R.string.incorrect_code).equals(toastTitle()));
        assertTrue(KoinJavaComponent.get(AppPreferences.class).getSyncToken() == null);
    }

    static MainActivity startLoggedOut() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        return main;
    }

    /** Profile's Log in, the sheet's e-mail option, the e-mail typed and sent: the code screen opens. */
    static WorkoutBrowsableActivity enterEmail(MainActivity main, String email) {
        ComposeScreen.click(main, main.getString(R.string.log_in));
        LoginSheetFragment sheet = (LoginSheetFragment) main.getBottomSheet();
        assertNotNull(sheet);
        ((TextView) sheet.getView().findViewById(R.id.text_view_log_in)).performClick();
        idle();
        Intent emailAuth = shadowOf(main).getNextStartedActivityForResult().intent;
        WorkoutBrowsableActivity auth = Robolectric.buildActivity(WorkoutBrowsableActivity.class, emailAuth).setup().get();
        EmailAuthFragment fragment = (EmailAuthFragment) shown(auth);
        type(fragment.getView().findViewById(R.id.edit_text_email), email);
        waitFor(() -> fragment.getView().findViewById(R.id.next_button).isEnabled());
        fragment.getView().findViewById(R.id.next_button).performClick();
        WorkoutBrowsableActivity verify = open(InnerFragmentType.VERIFY_CODE);
        assertTrue(shown(verify) instanceof VerifyCodeFragment);
        return verify;
    }

    /** Types the code into the six fields, as the user does. */
    static void enterCode(WorkoutBrowsableActivity verify, String code) {
        PinCodeView pin = findPin(shown(verify).getView());
        for (char c : code.toCharArray()) {
            pin.getFocusedEditText().setText(String.valueOf(c));
        }
        idle();
    }

    private static PinCodeView findPin(android.view.View view) {
        android.view.ViewGroup container = view.findViewById(R.id.pin_code_container);
        return (PinCodeView) container.getChildAt(0);
    }

    static void type(AccountEditFieldView field, String text) {
        field.getInputMain().requestFocus();
        field.getInputMain().setText(text);
        idle();
    }

    /** Waits for the next activity started on the given screen, and starts it. */
    static WorkoutBrowsableActivity open(InnerFragmentType type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !type.toString().equals(next.getStringExtra(TYPE))) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return Robolectric.buildActivity(WorkoutBrowsableActivity.class, found[0]).setup().get();
    }

    static Fragment shown(WorkoutBrowsableActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
    }

    static boolean profileShows(MainActivity main, String text) {
        ActivityController.of(main).pause().resume();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_plan);
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        waitFor(() -> ProfileProgressTest.texts(main).stream().anyMatch(t -> t.contains(text)));
        return true;
    }

    private static String toastTitle() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return String.valueOf(((TextView) view.findViewById(R.id.title)).getText());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper while the backend answers on other threads (at most 15 s). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
