package com.zenveria.seven.service.notifications.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import com.google.gson.JsonObject;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.ServerAccount;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.viewutils.LoginTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import java.net.URL;
import java.time.Duration;
import java.util.UUID;
import javax.net.ssl.HttpsURLConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Push notifications (job 25): a message the messaging host delivers is shown, and its tap opens
 * the app on the notification inbox through the splash and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void aPushIsShownAndItsTapOpensTheInbox() throws InterruptedException {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // A notification message, as the messaging host hands it to the app's messaging service.
        // Logged out, only a push that points to subscriptions is shown.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m1")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "Seven Club")
                .putExtra("gcm.notification.body", "Your offer waits")
                .putExtra(SevenFirebaseMessagingService.EXTRA_NOTIFICATION_DATA,
                        "{\"id\":7,\"type\":\"new_follower\",\"action\":{\"type\":\"subscriptions\"}}");
        Robolectric.buildService(SevenFirebaseMessagingService.class).create().get().handleIntent(message);
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Seven Club", shown.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent inbox = next(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals(WorkoutBrowsableActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals(InnerFragmentType.NOTIFICATIONS.toString(), inbox.getStringExtra(
                "com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG"));
    }

    /**
     * A logged-in user with an unread notification, whose token the server no longer takes, opens
     * the inbox: once the app has a new token, the server's unread count is 0 (its retry is sent).
     * The same holds for a tap on the notification, which the server then has as read.
     */
    @Test
    public void theInboxClearsTheServersUnreadCountAfterANewToken() throws Exception {
        BackendServer.start();
        String username = "inbox" + UUID.randomUUID().toString().substring(0, 6);
        ActivityController<MainActivity> main = LoginTest.startLoggedOut();
        LoginTest.signUp(main, "i" + username + "@mail.test", username);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        String token = preferences.getSyncToken();
        // Another user follows: one unread notification on the server, and the app's badge shows it.
        ServerAccount fan = ServerAccount.create("Fan");
        fan.call("POST", "/account/profiles/" + username + "/connections", "{\"status\":\"following\"}");
        assertEquals(1, unseen(token));
        preferences.setNumUnseenNotifications(1);
        expire(token);

        WorkoutBrowsableActivity inbox = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                WorkoutBrowsableActivity.newIntent(RuntimeEnvironment.getApplication(), InnerFragmentType.NOTIFICATIONS)).setup().get();
        // The first request is answered 401; the app acquires a new token and sends its retry.
        LoginTest.waitFor(() -> preferences.getSyncToken() != null && !token.equals(preferences.getSyncToken()));
        LoginTest.waitFor(() -> unseen(preferences.getSyncToken()) == 0);

        // The new token expires too, and the user taps the notification: once the app has another
        // token, the server has it as read.
        String second = preferences.getSyncToken();
        expire(second);
        String text = fan.username + " started following you";
        ComposeScreen.settle(inbox);
        SemanticsNode row = ComposeScreen.find(inbox, text);
        // The row's own tap, without settling the profile screen it opens.
        while (!row.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            row = row.getParent();
        }
        row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        LoginTest.waitFor(() -> !second.equals(preferences.getSyncToken()) && read(preferences.getSyncToken()));
        assertTrue(read(preferences.getSyncToken()));
    }

    /** The server stops taking the token (the stand-in's device sign-out ends it). */
    private static void expire(String token) throws Exception {
        HttpsURLConnection end = (HttpsURLConnection) new URL("https://api.trainer.example/api/v1/account/devices/test/token").openConnection();
        end.setRequestMethod("DELETE");
        end.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(204, end.getResponseCode());
        end.disconnect();
    }

    /** Whether the server has the account's one notification as read. */
    private static boolean read(String token) {
        JsonObject list = BackendServer.getQuietly("https://api.trainer.example/api/v1/account/notifications", token);
        return list.has("data") && list.getAsJsonArray("data").get(0).getAsJsonObject().has("read_at");
    }

    /** The server's unread notification count for this sync token (-1 when it does not answer). */
    private static int unseen(String token) {
        JsonObject meta = BackendServer.getQuietly("https://api.trainer.example/api/v1/account/notifications-meta", token);
        return meta.has("unseen") ? meta.get("unseen").getAsInt() : -1;
    }

    /** The next screen the activity starts (at most 10 s). */
    private static Intent next(android.app.Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10); // the start's background work (the bundle unpacking) runs meanwhile
        }
        assertNotNull(next);
        return next;
    }
}
