/*
 * Runs referral and gift card flows against BackendServer, which starts once for the class. Each
 * test signs up accounts with random names and stores the acting account's sync token in
 * AppPreferences. It opens screens by asking MainActivity to start WorkoutBrowsableActivity and
 * building the queued intent. Because network and database work finish on other threads, each
 * check polls with waitFor. Swapping the stored token switches the acting account within one test.
 */
package com.zenveria.seven.legacy.ui.fragment.referrals;

import static com.zenveria.seven.legacy.service.billing.ClubMembershipTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import java.util.UUID;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Referrals and gift cards against the replacement backend: the referrals screen shares the
 * account's link; a second account that opens the link is listed among the friends who joined.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once, before either test, so both tests talk to the same server process.
        BackendServer.start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs after each test, while the server started in server() is left as it is.
        ProcessEnd.now();
    }

    @Test
    public void aFriendWhoOpensTheLinkShowsAmongTheJoined() throws Exception {
        // The first 8 characters of a random UUID are hex digits, so the two usernames and emails
        // differ from each other and from other runs' accounts.
        String first = "ref_" + UUID.randomUUID().toString().substring(0, 8);
        String second = "ref_" + UUID.randomUUID().toString().substring(0, 8);
        // signUp returns the new account's token, which becomes the logged-in account through
        // loggedIn.
        String firstToken = BackendServer.signUp(first + "@mail.test", first, "Rita");
        AppPreferences preferences = loggedIn(firstToken);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        WorkoutBrowsableActivity referrals = open(main.get(), InnerFragmentType.REFERRALS);
        ReferralsFragment screen = (ReferralsFragment) referrals.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
        String shareText = referrals.getString(R.string.share_link);
        // Polls until the current user holds a referral link and the list has a Share link row;
        // both arrive after the screen opens.
        waitFor(() -> user(referrals) != null && user(referrals).getReferralLink() != null && item(screen, shareText) != null);
        // The list's Share link row, bound as the list binds it, tapped.
        MaterialButtonItem shareItem = item(screen, shareText);
        // The row is inflated and bound the way the list does it, because the test reads adapter
        // data and not the RecyclerView's own children.
        View row = shareItem.getNewView(screen.getRecyclerView());
        shareItem.onViewBound(row);
        clickable(row, shareText).performClick();
        // The started intent carries the share intent as its EXTRA_INTENT extra, the form a
        // chooser intent has.
        Intent share = shadowOf(referrals).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected link is read from the backend's account record, not from the app, so the
        // share text is checked against the server's value.
        String link = BackendServer.get("https://api.trainer.example/api/v1/account", firstToken).get("referral_link").getAsString();
        // contains allows the share text to wrap the link in other words.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // The friend signs up and opens the link in the app.
        preferences.setSyncToken(BackendServer.signUp(second + "@mail.test", second, "Sami"));
        // Opened while the second account's token is stored, so the link is handled as the
        // friend's.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // Polls the first account's joined list on the server until the friend's username appears;
        // getQuietly is used inside the poll.
        waitFor(() -> BackendServer.getQuietly("https://api.trainer.example/api/v1/account/referral-link/joined", firstToken)
                .toString().contains(second));

        // Back as the first account: the referrals screen lists the friend who joined.
        preferences.setSyncToken(firstToken);
        // Reuses the first referrals screen's intent, so the rebuilt activity opens the same
        // fragment type for the first account.
        WorkoutBrowsableActivity again = Robolectric.buildActivity(WorkoutBrowsableActivity.class, referrals.getIntent()).setup().get();
        ReferralsFragment joined = (ReferralsFragment) again.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
        // Only a ProfileRowItem whose profile username equals the friend's counts as the joined
        // entry.
        waitFor(() -> joined.getAdapterData().stream().anyMatch(i -> i instanceof ProfileRowItem
                && second.equals(((ProfileRowItem) i).profile.getUsername())));
    }

    @Test
    public void aGiftCardRedeemsOnceThenShowsTheUsedCodeErrorAndAnUnknownCodeItsOwn() throws Exception {
        String buyer = "gift_" + UUID.randomUUID().toString().substring(0, 8);
        String friend = "gift_" + UUID.randomUUID().toString().substring(0, 8);
        // The buyer only records the purchase; the redeeming account is a different one, signed up
        // later.
        String buyerToken = BackendServer.signUp(buyer + "@mail.test", buyer, "Gus");
        // A gift card exists once its purchase is recorded (the store can't be reached here).
        String code = BackendServer.post("https://api.trainer.example/__test/purchases", "{\"purchase_token\":\"g-" + buyer
                + "\",\"sku_id\":\"seven_club_g_1m\",\"gift_card_for_account\":\""
                + BackendServer.get("https://api.trainer.example/api/v1/account", buyerToken).get("id").getAsString() + "\"}")
                .get("gift_card_code").getAsString();
        // The friend's token is stored, so every redeem below runs as the friend.
        loggedIn(BackendServer.signUp(friend + "@mail.test", friend, "Fay"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The log-in's token step fetches the account's profile, which gives the user its remote id.
        com.zenveria.seven.service.api.ApiCoordinator.getInstance(main.get()).initCommand(
                com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator.Command.GET_MY_EXTENDED_PROFILE);

        // The same code twice, then the code with NO in front, which the backend was never given,
        // so the three attempts meet a fresh, a used and an unknown code.
        String[] codes = {code, code, "NO" + code};
        // Index i of titles is the toast text expected for codes[i].
        int[] titles = {R.string.membership_activated, R.string.card_already_redeemed, R.string.card_not_found};
        for (int i = 0; i < codes.length; i++) {
            int title = titles[i];
            // The code is passed as the screen's argument, so the redeem screen opens with it
            // filled in.
            WorkoutBrowsableActivity redeem = open(main.get(), InnerFragmentType.GIFT_CARD_REDEEM, codes[i]);
            // Redeeming needs the user's remote id, which the profile command issued above
            // provides, so the tap waits for it and for the button.
            waitFor(() -> user(redeem).getRemoteId() != null && ComposeScreen.find(redeem, redeem.getString(R.string.redeem_code)) != null);
            ComposeScreen.click(redeem, redeem.getString(R.string.redeem_code));
            // Kept in a local variable so the lambda below can capture it.
            String expected = redeem.getString(title);
            // The toast shows a custom view, so its text is found by searching that view's
            // TextViews for the title.
            waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                    && clickable(ShadowToast.getLatestToast().getView(), expected) != null);
        }
    }

    /**
     * Inflates and binds each button item in turn and returns the first whose views show the text.
     * The null it returns when none does is what lets waitFor poll.
     */
    private static MaterialButtonItem item(ReferralsFragment screen, String text) {
        for (AdapterItem i : screen.getAdapterData()) {
            if (i instanceof MaterialButtonItem) {
                View row = ((MaterialButtonItem) i).getNewView(screen.getRecyclerView());
                ((MaterialButtonItem) i).onViewBound(row);
                if (clickable(row, text) != null) {
                    return (MaterialButtonItem) i;
                }
            }
        }
        return null;
    }

    /**
     * Marks onboarding as shown and completed and stores the token, then returns the same
     * preferences object so later steps can swap tokens.
     */
    private static AppPreferences loggedIn(String token) {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(token);
        return preferences;
    }

    private static WorkoutBrowsableActivity open(MainActivity main, InnerFragmentType type, String... arguments) {
        WorkoutBrowsableActivity.startActivity(main, type, true, arguments);
        // Pops the oldest started intent; the loop below keeps popping until it reaches this
        // screen's intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Other screens the app opened meanwhile (a log-in sheet's) are passed over.
        while (!type.toString().equals(next.getStringExtra(WorkoutBrowsableActivity.class.getName() + ".FRAGMENT_TYPE_ARG"))) {
            // If the queue runs empty before a match, next becomes null and the loop condition
            // throws.
            next = shadowOf(main).getNextStartedActivity();
        }
        // The matched intent is built into a fresh activity and driven through setup.
        return Robolectric.buildActivity(WorkoutBrowsableActivity.class, next).setup().get();
    }

    private static com.zenveria.seven.legacy.core.database.entity.User user(WorkoutBrowsableActivity activity) {
        // Reads the current user through the activity's own Realm, so it sees what that activity's
        // thread has stored.
        return com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager.newInstance(activity.getRealm()).getCurrentUser();
    }

    /**
     * Returns the first TextView, searched depth-first, whose text equals text exactly, or null.
     * Whether the view can be clicked is not checked.
     */
    private static View clickable(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
