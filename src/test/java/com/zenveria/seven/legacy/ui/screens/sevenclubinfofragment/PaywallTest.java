/*
 * Drives the club paywall flow in Robolectric. It marks onboarding done, asks PaymentScreenStarter
 * for the payment screen with the workout-details referrer, and builds WorkoutBrowsableActivity
 * from the intent MainActivity recorded. It then reads the offer texts, presses continue, and
 * checks the toast, the static membership flag and the Realm purchase table.
 */
package com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A locked workout's Unlock opens the club paywall, which shows its two offers without the
 * store's prices; buying while the store is unavailable shows the waiting message and leaves
 * the user unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    /**
     * Runs after the test whatever its outcome; ProcessEnd.now declares
     * ReflectiveOperationException, so tearDown passes it on.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void buyingWithoutTheStoreLeavesTheUserUnpaid() {
        // Taken from the Koin container and set before MainActivity is built, so its setup runs
        // with onboarding marked shown and completed.
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the workout details' Unlock does.
        PaymentScreenStarter.openPaymentScreen(main, Referrer.WORKOUT_DETAILS);
        // Robolectric only records the intent; the test builds the paywall activity itself from
        // it.
        Intent next = shadowOf(main).getNextStartedActivity();
        WorkoutBrowsableActivity paywall = Robolectric.buildActivity(WorkoutBrowsableActivity.class, next).setup().get();
        // Advances the main looper's clock by one second, running posted and delayed tasks so the
        // fragment and its offer rows exist before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(paywall.getSupportFragmentManager().findFragmentById(R.id.activity_root_view) instanceof SevenClubInfoFragment);
        // The expected title joins two strings with " - ", the second formatted with 7 days.
        assertEquals(paywall.getString(R.string.annual) + " - " + paywall.getString(R.string.first_x_days_free, 7),
                text(paywall.findViewById(R.id.purchase_option_annually), R.id.title_text));
        assertEquals(paywall.getString(R.string.price_per_month_low_caps, "?"), // no price without the store
                text(paywall.findViewById(R.id.purchase_option_monthly), R.id.subtitle_text));

        paywall.findViewById(R.id.continue_button).performClick();
        // Lets the click's posted work run so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(paywall.getString(R.string.waiting_for_purchase_data), ShadowToast.getTextOfLatestToast());
        assertFalse(MembershipStatus.isUserMember());
        // No SubscriptionPurchase row may be written to Realm when the purchase never reaches the
        // store.
        assertEquals(0, paywall.getRealm().where(SubscriptionPurchase.class).count());
    }

    /**
     * Reads the text of a child view of one offer row; the cast fails if the id is not a TextView.
     */
    private static String text(android.view.View option, int id) {
        return ((TextView) option.findViewById(id)).getText().toString();
    }
}
