package com.zenveria.seven.legacy.ui.viewutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.ServerAccount;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.customview.PinCodeView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.legacy.ui.fragment.emailAuth.EmailAuthFragment;
import com.zenveria.seven.legacy.ui.fragment.verifyCode.VerifyCodeFragment;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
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
 * Log in -> login sheet -> e-mail -> code -> a new e-mail creates its account and is logged in,
 * an account that exists is logged in and shown on Profile; a wrong code shows its error.
 */
// The sign-up test runs last: its logged-in background work outlives ProcessEnd (see the report).
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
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
    public void aWrongCodeShowsItsError() throws Exception {
        String email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        ActivityController<MainActivity> main = startLoggedOut();
        ActivityController<WorkoutBrowsableActivity> auth = enterEmail(main, email);
        String code = BackendServer.code(email);
        enterCode(auth.get(), code.equals("000000") ? "111111" : "000000");
        waitFor(() -> ShadowToast.getLatestToast() != null
                && auth.get().getString(R.string.incorrect_code).equals(toastTitle()));
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        assertTrue(!preferences.isUserLoggedInToApi());
    }

    /** The account form's button (a SevenButton) stays off until the form is valid: a tap on it then does nothing. */
    @Test
    public void aTurnedOffButtonTakesNoTap() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SevenButton button = new SevenButton(screen);
        screen.setContentView(button);
        shadowOf(Looper.getMainLooper()).idle();
        int[] taps = {0};
        button.setOnClickListener(v -> taps[0]++);
        button.setEnabled(false);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, taps[0]);
    }

    /** An account that exists logs in by code (jobs 20, 28): back on the main screen, the Profile tab shows it. */
    @Test
    public void aLogInByCodeShowsTheProfile() throws Exception {
        ServerAccount account = ServerAccount.create("Grace");
        String email = account.username + "@mail.test";
        ActivityController<MainActivity> main = startLoggedOut();
        ActivityController<WorkoutBrowsableActivity> auth = enterEmail(main, email);
        enterCode(auth.get(), BackendServer.code(email));
        backToMain(main, auth);
        waitFor(() -> ComposeScreen.find(LeaguesTest.laidOut(main.get()), "@" + account.username) != null);
    }

    /**
     * A new e-mail signs up and is logged in; background sync (job 28): a session finished while
     * logged in is written to the server, and a fresh install logged into the same account reads it back.
     */
    @Test
    public void signUpThenASyncedSessionComesBackOnAFreshInstall() throws Exception {
        String email = "s" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        signUp(startLoggedOut(), email, "user_" + email.substring(1, 9));
        // The sync that the sign-in starts has written and ended: a change announced while a sync runs
        // waits for the app's next sync.
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        SyncCoordinator sync = (SyncCoordinator) ApiCoordinator.getInstance(RuntimeEnvironment.getApplication())
                .getApiComponent(ApiComponentType.SYNC);
        waitFor(() -> preferences.getSyncVersion() > 0 && !sync.isSyncInProgress());
        WorkoutSessionSevenManager.newInstance().addWorkoutSessionSevenFromLegacy(1, System.currentTimeMillis());
        DataChangeManager.getInstance().onSevenWorkoutSessionsChanged(); // as the session saver announces it
        // The session is stored on the server: it has the server's id.
        waitFor(() -> WorkoutSessionSevenManager.newInstance().getAll().first().getSyncable().hasRemoteId());

        ProcessEnd.now(); // the next start is a new install: its preferences and database are empty
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (String file : new java.io.File(app.getDataDir(), "shared_prefs").list()) {
            app.getSharedPreferences(file.replace(".xml", ""), 0).edit().clear().commit();
        }
        app.onCreate();
        ActivityController<MainActivity> main = startLoggedOut();
        assertEquals(0, WorkoutSessionSevenManager.newInstance().getAll().size());
        ActivityController<WorkoutBrowsableActivity> auth = enterEmail(main, email);
        enterCode(auth.get(), BackendServer.code(email));
        backToMain(main, auth);
        waitFor(() -> WorkoutSessionSevenManager.newInstance().getAll().size() == 1);
    }

    /** E-mail, code, and the account creation form for a new e-mail: the user is logged in. */
    public static void signUp(ActivityController<MainActivity> main, String email, String username) throws Exception {
        ActivityController<WorkoutBrowsableActivity> auth = enterEmail(main, email);
        enterCode(auth.get(), BackendServer.code(email));
        backToMain(main, auth);
        // No account has this e-mail yet: the token request answers so, and account creation opens.
        ActivityController<WorkoutBrowsableActivity> create = open(main, InnerFragmentType.ACCOUNT_CREATE);
        android.view.View form = shown(create.get()).getView();
        type(form.findViewById(R.id.first_name_view), "Ada");
        type(form.findViewById(R.id.last_name_view), "Lovelace");
        ((AccountEditCheckboxView) form.findViewById(R.id.accept_policy)).checkBox.performClick();
        type(form.findViewById(R.id.username_view), username);
        // The button waits for the server's username check: free, so it turns on.
        android.view.View button = form.findViewById(R.id.account_button);
        waitFor(button::isEnabled);
        button.performClick();
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        waitFor(preferences::isUserLoggedInToApi);
        waitFor(create.get()::isFinishing);
    }

    public static ActivityController<MainActivity> startLoggedOut() {
        // The device's own identifier, which the system gives every install.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().substring(0, 16));
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        return main;
    }

    /** Profile's Log in, the sheet's e-mail option, the e-mail typed and sent: the code screen shows. */
    public static ActivityController<WorkoutBrowsableActivity> enterEmail(ActivityController<MainActivity> mainController, String email) {
        MainActivity main = mainController.get();
        ComposeScreen.click(main, main.getString(R.string.log_in));
        LoginSheetFragment sheet = (LoginSheetFragment) main.getBottomSheet();
        assertNotNull(sheet);
        ((TextView) sheet.getView().findViewById(R.id.text_view_log_in)).performClick();
        idle();
        Intent emailAuth = shadowOf(main).getNextStartedActivityForResult().intent;
        mainController.pause();
        ActivityController<WorkoutBrowsableActivity> auth = Robolectric.buildActivity(WorkoutBrowsableActivity.class, emailAuth).setup();
        EmailAuthFragment fragment = (EmailAuthFragment) shown(auth.get());
        type(fragment.getView().findViewById(R.id.edit_text_email), email);
        waitFor(() -> fragment.getView().findViewById(R.id.next_button).isEnabled());
        fragment.getView().findViewById(R.id.next_button).performClick();
        waitFor(() -> shown(auth.get()) instanceof VerifyCodeFragment);
        return auth;
    }

    /**
     * The screen closed itself: it ends, and the main screen is shown again, in the platform's order
     * (the main screen resumes before the closed one stops and goes, so an answer arriving meanwhile
     * finds a current screen).
     */
    public static void backToMain(ActivityController<MainActivity> main, ActivityController<? extends Activity> screen) {
        waitFor(screen.get()::isFinishing);
        screen.pause();
        main.resume();
        screen.stop().destroy();
        idle();
    }

    /** Types the code into the six fields, as the user does. */
    public static void enterCode(WorkoutBrowsableActivity verify, String code) {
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

    public static void type(AccountEditFieldView field, String text) {
        field.getInputMain().requestFocus();
        field.getInputMain().setText(text);
        idle();
    }

    /** Waits for the screen the main screen opens next, and shows it. */
    public static ActivityController<WorkoutBrowsableActivity> open(ActivityController<MainActivity> main, InnerFragmentType type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            if (found[0] != null) {
                return true;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !type.toString().equals(next.getStringExtra(TYPE))) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        main.pause();
        return Robolectric.buildActivity(WorkoutBrowsableActivity.class, found[0]).setup();
    }

    public static Fragment shown(WorkoutBrowsableActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
    }

    /** Taps the Compose node described as label (an icon button), as a user's tap does. */
    public static void clickDescription(Activity activity, String label) {
        androidx.compose.ui.node.RootForTest root = ComposeScreen.composeRoot(activity.getWindow().getDecorView());
        for (androidx.compose.ui.semantics.SemanticsNode node
                : androidx.compose.ui.semantics.SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            java.util.List<String> description = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(node.getConfig(),
                    androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription());
            if (description != null && description.contains(label)) {
                node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no node " + label);
    }

    private static String toastTitle() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return String.valueOf(((TextView) view.findViewById(R.id.title)).getText());
    }

    public static void idle() {
        step(50);
    }

    /**
     * Runs the main looper's tasks due within the next ms milliseconds, at most 50 a millisecond: logged
     * in, the main looper here never runs dry (the login notes trace it to billing's reconnecting),
     * so idling it would not return.
     */
    private static void step(long ms) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t++) {
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /** Runs the main looper while the backend answers on other threads (at most 60 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            step(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
