package com.zenveria.seven.service.notifications.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
