/*
 * Checks MembershipStatus.isUserMember() against SubscriptionPurchase rows written straight into
 * the default Realm. Each test builds unmanaged purchases with purchase(), commits them with
 * store(), and asserts the answer after each write. Rows pile up within a test, so each later
 * assertion covers every purchase stored so far. tearDown empties the Realm, so the next test
 * starts with none.
 */
package com.zenveria.seven.model.purchases;

import com.zenveria.seven.ProcessEnd;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus;
import com.zenveria.seven.model.realm.DatabaseConfig;
import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Who is paid: the stored subscription purchases and their grace rules. */
@RunWith(RobolectricTestRunner.class)
public class MembershipStatusTest {
    /**
     * One day in milliseconds (86,400,000); expiry times are set as the current time plus or minus
     * whole days.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Every row is deleted before ProcessEnd.now(), so no purchase is left for the next test,
        // whose first check may expect none.
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            realm.executeTransaction(r -> r.deleteAll());
        }
        ProcessEnd.now();
    }

    private static SubscriptionPurchase purchase(int id, ROSubscriptionPurchaseStatus status, long expiresAt,
                                                 long graceDays, boolean autoRenew) {
        SubscriptionPurchase purchase = new SubscriptionPurchase();
        purchase.setId(id);
        purchase.setStatus(status);
        purchase.setExpiresAt(expiresAt);
        purchase.setGracePeriodDays(graceDays);
        purchase.setAutoRenew(autoRenew);
        return purchase;
    }

    private static void store(SubscriptionPurchase purchase) {
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            // copyToRealm inserts the unmanaged purchase inside its own transaction, and the
            // try-with-resources closes this Realm instance afterwards.
            realm.executeTransaction(r -> r.copyToRealm(purchase));
        }
    }

    @Test
    public void unpaidWithoutPurchasesAndPaidWithAnActiveOne() {
        assertFalse(MembershipStatus.isUserMember());
        store(purchase(1, ROSubscriptionPurchaseStatus.NORMAL, System.currentTimeMillis() + DAY, 0, false));
        assertTrue(MembershipStatus.isUserMember());
    }

    @Test
    public void graceDaysCountForAutoRenewAndBillingIssuesOnly() {
        long yesterday = System.currentTimeMillis() - DAY;
        // This one expired a day ago, has three grace days and status NORMAL, and still does not
        // count.
        store(purchase(1, ROSubscriptionPurchaseStatus.NORMAL, yesterday, 3, false));
        assertFalse(MembershipStatus.isUserMember());
        // This one expired six days ago, so its three grace days ended three days ago, and
        // auto-renew does not change that.
        store(purchase(2, ROSubscriptionPurchaseStatus.BILLING_ISSUE, yesterday - 5 * DAY, 3, true));
        assertFalse(MembershipStatus.isUserMember());
        // This one expired a day ago, is still within its three grace days and has a billing
        // issue, so it counts even without auto-renew.
        store(purchase(3, ROSubscriptionPurchaseStatus.BILLING_ISSUE, yesterday, 3, false));
        assertTrue(MembershipStatus.isUserMember());
    }

    @Test
    public void aSecondPurchaseWithTheSameIdIsRefused() {
        // It expires at 0, long past, so this row alone leaves the user unpaid.
        store(purchase(1, ROSubscriptionPurchaseStatus.NORMAL, 0, 0, false));
        assertThrows(RealmPrimaryKeyConstraintException.class,
                () -> store(purchase(1, ROSubscriptionPurchaseStatus.NORMAL, System.currentTimeMillis() + DAY, 0, false)));
        // The user is still unpaid: the refused copy, which would have been active for a day,
        // replaced nothing.
        assertFalse(MembershipStatus.isUserMember());
    }
}
