/*
 * Drives MainActivity and club screens against the backend stub, which is started once for the
 * whole class. Each test sets the onboarding flags and, where needed, a sync token from a fresh
 * sign-up, builds MainActivity and waits for the installer identifier before checking membership.
 * Purchases are recorded on the server through its test endpoint and read back after a pause and
 * resume. waitFor and workoutDetails poll the main looper with real sleeps between rounds, because
 * the app's network work ends on other threads. ProcessEnd.now runs after each test.
 */
package com.zenveria.seven.legacy.service.billing;

import static com.zenveria.seven.ComposeScreen.click;
import static com.zenveria.seven.ComposeScreen.find;
import static com.zenveria.seven.ComposeScreen.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;

import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent.UsageEventType;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.billingissue.BillingIssueDialog;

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

/**
 * The club membership against the replacement backend: the start registers the installer; the
 * store is unavailable, so the user stays unpaid and locked content stays locked, and the retention
 * offer, which needs an offer on a store subscription, closes itself; a purchase the test records
 * for the account is read back from the server on the next resume and opens the club content; one
 * whose renewal failed shows the billing issue (snackbar, then its dialog) on the next start; a day
 * after install the start sends the retention usage events to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubMembershipTest {

    @BeforeClass
    public static void server() throws Exception {
        // The stub runs for every test in the class, so each test uses its own random username to
        // keep its data apart.
        BackendServer.start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void aPurchaseRecordedForTheAccountOpensTheClub() throws Exception {
        String username = "club_" + UUID.randomUUID().toString().substring(0, 8);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // signUp returns the sync token. Storing it before MainActivity starts makes the start run
        // as this account.
        preferences.setSyncToken(BackendServer.signUp(username + "@mail.test", username, "Cleo"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the installer identifier lets the start's registration finish before
        // membership is read.
        waitFor(() -> preferences.getInstallerIdentifier() != null);
        assertFalse(MembershipStatus.isUserMember());
        // A non-null "Unlock" text on the club workout's details shows that the content is still
        // locked.
        assertNotNull(workoutDetails("Unlock"));

        // The retention offer screen finds no offer for this user and closes.
        WorkoutBrowsableActivity.startActivity(main.get(), InnerFragmentType.RETENTION_OFFER, true);
        // The helper records its intent on MainActivity, and the retention screen is built from
        // that recorded intent.
        WorkoutBrowsableActivity offer = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        waitFor(offer::isFinishing);

        // The server links the purchase token and SKU to the account named in the body.
        BackendServer.post("https://api.trainer.example/__test/purchases",
                "{\"purchase_token\":\"t-" + username + "\",\"sku_id\":\"seven_club_g_1m\",\"account\":\"" + username + "\"}");
        // The pause and resume cycle makes the app read purchases again, and the loop below waits
        // for the result.
        main.pause().resume();
        waitFor(MembershipStatus::isUserMember);
        assertNull(workoutDetails("Unlock"));
    }

    @Test
    public void aPurchaseInItsGracePeriodShowsTheBillingIssueOnTheNextStart() throws Exception {
        String username = "grace_" + UUID.randomUUID().toString().substring(0, 8);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(BackendServer.signUp(username + "@mail.test", username, "Gil"));
        // A month's plan bought 31 days ago whose renewal failed: 6 of its 7 grace days are left.
        long bought = System.currentTimeMillis() / 1000 - 31 * 86400;
        BackendServer.post("https://api.trainer.example/__test/purchases", "{\"purchase_token\":\"t-" + username
                + "\",\"sku_id\":\"seven_club_g_1m\",\"account\":\"" + username + "\",\"status\":\"billing_issue\","
                + "\"grace_period_days\":7,\"purchased_at\":" + bought + "}");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> preferences.getInstallerIdentifier() != null);
        // The first resume after registration reads the purchase, so membership turns true before
        // this start ends.
        first.pause().resume();
        waitFor(MembershipStatus::isUserMember);
        // The first activity is fully destroyed, so the next build is a new start that can show
        // the billing issue.
        first.pause().stop().destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main);
        // "VIEW" is pressed on the snackbar, which is what adds the dialog.
        click(main, "VIEW");
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BillingIssueDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        settle(main);
        // The dialog has its own window and Compose root, so its texts are searched there rather
        // than in MainActivity.
        SemanticsNode shown = ComposeScreen.composeRoot(dialog.requireDialog().getWindow().getDecorView())
                .getSemanticsOwner().getUnmergedRootSemanticsNode();
        assertNotNull(find(shown, "Billing issue"));
        assertNotNull(find(shown, "5 days left to update your payment info"));
        SemanticsNode notNow = find(shown, "Not now");
        // The text node itself may carry no click action, so the search climbs to the nearest
        // ancestor that has one and invokes it directly.
        while (!notNow.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            notNow = notNow.getParent();
        }
        notNow.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(main);
        // A dismissed dialog is no longer added to the fragment manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aDayAfterInstallTheStartSendsTheRetainedEventsToTheInstaller() throws Exception {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Install time is moved 30 hours back: 30 × 3,600,000 = 108,000,000 ms, more than a day.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - Duration.ofHours(30).toMillis();
        // The first start registers the installer while it queues the day's events; the next sends them.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> preferences.getInstallerIdentifier() != null);
        // Right after the first start nothing has been sent, so the events only go out on a later
        // start.
        assertTrue(preferences.getSentPerigeeAnalyticsEvents().isEmpty());
        first.pause().stop().destroy();
        // The second start is what sends the queued events.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> preferences.getSentPerigeeAnalyticsEvents().containsAll(java.util.List.of(UsageEventType.RETAINED_D1,
                UsageEventType.RETAINED_W1, UsageEventType.RETAINED_M1)));
        // With 30 hours since install, D1, W1 and M1 are expected while D4_7 must not be sent.
        assertFalse(preferences.getSentPerigeeAnalyticsEvents().contains(UsageEventType.RETAINED_D4_7));
    }

    /**
     * Holds the details screen opened last; each workoutDetails call replaces it.
     */
    private Activity lastDetails;

    /** Opens a club workout's details, as the favourites list does, and finds the text there. */
    private Object workoutDetails(String text) throws InterruptedException {
        // Opens the favourites list, and the club workout is then picked from it by its title.
        lastDetails = Robolectric.buildActivity(ComposeNavigationActivity.class,
                ComposeNavigationActivity.newFavoriteIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle(lastDetails);
        click(lastDetails, "Abs of steel");
        // Up to 25 extra settle rounds wait for the text to appear. The loop stops as soon as it
        // is found, and the method returns null if it never appears.
        for (int i = 0; i < 25 && find(lastDetails, text) == null; i++) {
            settle(lastDetails);
        }
        return find(lastDetails, text);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each advancing the virtual clock 100 ms and sleeping 50 ms in real
        // time: about 15 s of real time and 30 s of virtual time. The final assertion turns a
        // timeout into a test failure.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
