/*
 * Builds the About screen as a refreshable recycler list. The list holds fixed rows (intro comic,
 * tell a friend, review, terms), then a paged list of blog posts, then a social-media footer.
 * Event-bus subscriptions are held from onCreate to onDestroy. Blog posts are requested through
 * the API coordinator and arrive in onBlogPostsAcquired. The first page rebuilds the whole list,
 * while later pages are spliced in before the trailing items by animateInNewBlogPosts. Paging
 * state (offset, page size, showLoadMore) is shared between the request and response paths. A
 * subscription owned by another account opens a dialog whose positive button asks the billing
 * manager to change owner.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostUser;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.BillingAction;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.misc.ReviewTapped;
import com.zenveria.seven.service.analytics.events.misc.WebsiteLinkOpened;
import com.zenveria.seven.service.analytics.events.social.AboutLoadMoreTappedEvent;
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.BlogPostFooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.BlogPostItem;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.SettingsClickableItem;
import com.zenveria.seven.ui.adapter.recycler.item.SocialMediaFooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ChromeTabUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsSevenFragment extends FriendsFeedBaseActionFragment
        implements EventBus.SubscriptionChangedListener, ApiUiEventBus.SubscriptionOwnedByAnotherAccountListener, ApiUiEventBus.BlogPostsAcquiredListener, BlogPostItem.BlogEventsListener, SocialMediaFooterItem.FooterClickListener {

    /**
     * The same array is passed to subscribe and unsubscribe, so both calls always cover the same
     * events.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.BLOG_POSTS_ACQUIRED,
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT};
    private static final EventType[] UI_EVENTS = new EventType[]{EventType.SUBSCRIPTION_STATUS_CHANGED};

    /**
     * Mirrors what the adapter currently shows, either from getAdapterData or from
     * animateInNewBlogPosts. The splice logic copies its prefix, so it must be kept in step with
     * the adapter.
     */
    private List<AdapterItem> data;

    /**
     * Replaced only when the first page arrives; later pages go straight into data rather than
     * into this list.
     */
    private List<ROBlogPost> blogPosts = new ArrayList<>();
    /**
     * Count of posts received so far, sent as the offset of the next request.
     */
    private int currentBlogPostOffset;
    /**
     * Page size of the next request: 5 for a fresh load, 10 once any response has arrived.
     */
    private int numberOfBlogPostsToLoad;
    /**
     * True when the last response filled its page, meaning more posts may exist; it controls the
     * load-more footer row.
     */
    private boolean showLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These subscriptions are paired with the unsubscribe calls in onDestroy, so events keep
        // arriving while the view is torn down and recreated.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);

        // Prepares the billing manager that onTransferConfirmed later reaches through
        // getBillingManager.
        getBaseActivity().initBillingManager(BillingAction.SEND_FOR_VERIFICATION);
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);

        SevenRecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setRecyclerView(recyclerView);
        SwipeRefreshLayout swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        setSwipeRefreshLayout(swipeRefreshLayout);

        setTitle(getString(R.string.about));

        // Offline, no request is made; blogPosts stays empty and getAdapterData shows the
        // no-internet placeholder instead.
        if (AndroidUtils.hasConnectivity(getActivity())) fetchDataFromApi();

        // Builds the list at once from current state, before any blog-post response has come back.
        refreshRecyclerView();
        return setupWithBaseView(v);
    }

    @Override
    public void fetchDataFromApi() {
        fetchDataFromApi(true);
    }

    /**
     * With fetchFromStart true, paging is reset to offset 0 with a page of 5. With false, it
     * continues from the stored offset and page size, which is how load-more works.
     */
    private void fetchDataFromApi(boolean fetchFromStart) {
        if(fetchFromStart) {
            showLoadMore = false;
            currentBlogPostOffset = 0;

            numberOfBlogPostsToLoad = 5;
            blogPosts = new ArrayList<>();
        }

        // The refresh spinner stays on until onBlogPostsAcquired turns it off.
        toggleSwipeRefreshingLayout(true);
        // The request takes a Unix timestamp in whole seconds, so milliseconds are divided by
        // 1000.
        long currTimestampInSec = System.currentTimeMillis() / 1000;


        getApiCoordinator().initCommand(OpenCoordinator.Command.GET_BLOG_POSTS, numberOfBlogPostsToLoad,
                currentBlogPostOffset, ROBlogPostUser.seven.getValue(), currTimestampInSec);
    }

    /**
     * Rebuilds every row from scratch. animateInNewBlogPosts relies on this order: posts, an
     * optional BlogPostFooterItem, then the spacer, social footer and page footer.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        data = new ArrayList<>();

        data.add(new EmptyItem().withHeight(getSpacing(Spacing.M)));

        data.add(new ComicItem()
                .withBottomPadding(getSpacing(Spacing.M))
                .withMiddlePadding(getSpacing(Spacing.S))
                .withImageResource(R.drawable.icon_seven_body_details)
                .withTitleText(getString(R.string.quick_and_effective_workouts))
                .withDescriptionText(getString(R.string.about_desc))
                .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                .withDescriptionStyle(R.style.TextAppearance_Seven_Body2));

        data.add(new SettingsClickableItem(R.drawable.icon_invite_friends, getString(R.string.tell_a_friend),
                view -> tellAFriendClicked(view)));
        data.add(new SettingsClickableItem(R.drawable.icon_write_a_review, getString(R.string.write_a_review),
                view -> openReviewPage(view)));
        data.add(new SettingsClickableItem(R.drawable.icon_terms, getString(R.string.terms_and_policies),
                view -> openTermsAndPolicies(view)));

        // The first margin is the gap between medium and small spacing.
        data.add(new TitleItem().withText(getString(R.string.recent_blog_posts).toUpperCase(Locale.ROOT))
                .withTextStyleMain(R.style.TextAppearance_Seven_Subtitle2)
                .withMargins(getSpacing(Spacing.M) - getSpacing(Spacing.S), getSpacing(Spacing.M), 0, getSpacing(Spacing.S)));

        // The placeholder shows only when there are no posts and no connectivity; posts already
        // loaded stay visible offline.
        if(blogPosts.isEmpty() && !AndroidUtils.hasConnectivity(getActivity())) {
            data.add(new ComicItem()
                    .withTopPadding(getSpacing(Spacing.S))
                    .withBottomPadding(getSpacing(Spacing.M))
                    .withImageResource(R.drawable.friends_nointernet)
                    .withTitleText(getString(R.string.no_internet_connection_title))
                    .withDescriptionText(getString(R.string.no_internet_connection_desc)));
        } else {
            for(ROBlogPost blogPost : blogPosts) {
                data.add(new BlogPostItem(blogPost, this));
            }
            // The load-more row is added only when the last page came back full.
            if (showLoadMore) {
                data.add(new BlogPostFooterItem(this));
            }
        }

        data.add(new EmptyItem().withHeight(getSpacing(Spacing.M)));
        data.add(new SocialMediaFooterItem(true, this, true));
        data.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));

        return data;
    }

    @SuppressWarnings("unused")
    private void tellAFriendClicked(View view) {
        tellAFriend();
    }

    /**
     * The popup is anchored to the tapped row and aligned to its end edge.
     */
    private void openTermsAndPolicies(View view) {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), view);
        popupMenu.setGravity(Gravity.END);
        popupMenu.inflate(R.menu.policy_upgrade_learn_more);
        popupMenu.setOnMenuItemClickListener(item -> onPolicyMenuItemClicked(item));
        popupMenu.show();
    }

    @SuppressWarnings("unused")
    private void openReviewPage(View view) {
        AndroidUtils.openThisAppOnGooglePlay(getActivity());
        AnalyticsController.getInstance().sendEvent(new ReviewTapped(Referrer.SETTING_SCREEN_SEVEN_ABOUT));
    }

    /**
     * Only the positive button starts the ownership change; cancel or any other button does
     * nothing.
     */
    private void onTransferConfirmed(String s, ConfirmationDialog.ButtonType type) {
        if (type == ConfirmationDialog.ButtonType.POSITIVE) {
            getBaseActivity().getBillingManager().queryOwnedSubscriptions(BillingAction.CHANGE_OWNER);
        }
    }

    /**
     * Returns true for the two handled menu ids; any other id returns false so the menu can handle
     * it.
     */
    private boolean onPolicyMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.privacy_policy:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.WEBVIEW, WebviewFragment.ViewType.PRIVACY_POLICY.getValue());

                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY,
                        Referrer.SETTING_SCREEN_SEVEN_ABOUT));
                return true;
            case R.id.terms_of_use:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.WEBVIEW, WebviewFragment.ViewType.TERMS_OF_USE.getValue());

                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS,
                        Referrer.SETTING_SCREEN_SEVEN_ABOUT));
                return true;
            default:
                return false;
        }
    }

    private void tellAFriend() {
        // The share text is the app name, the title string and the store URL, one per line.
        String tellAFriendText = "Seven\n" +
                getString(R.string.title_url_seven) + "\n" +
                AndroidUtils.getApplicationPlayUrl();
        Intent tellAFriendIntent = new Intent(Intent.ACTION_SEND);
        tellAFriendIntent.putExtra(Intent.EXTRA_TEXT, tellAFriendText);
        tellAFriendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        tellAFriendIntent.setType("text/plain");
        // A chooser lets the user pick any app that accepts plain-text ACTION_SEND.
        startActivity(Intent.createChooser(tellAFriendIntent, getResources().getText(R.string.share_seven)));
    }

    @Override
    public void feedActivityDataChanged(boolean allDataFetched) {}

    @Override
    public void onFacebookClicked() {
        AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_facebook_seven));
        AnalyticsController.getInstance().sendEvent(new WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.FACEBOOK_SEVEN, Referrer.SETTING_SCREEN_SEVEN_ABOUT));
    }

    @Override
    public void onInstagramOrLinkedInClicked() {
        AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_instagram));
        AnalyticsController.getInstance().sendEvent(new WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.INSTAGRAM_SEVEN, Referrer.SETTING_SCREEN_SEVEN_ABOUT));
    }

    @Override
    public void onTwitterCLicked() {
        AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_twitter_seven));
        AnalyticsController.getInstance().sendEvent(new WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.TWITTER_SEVEN, Referrer.SETTING_SCREEN_SEVEN_ABOUT));
    }

    @Override
    public void onPerigeeLinkCLicked() {
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.WEBVIEW, getString(R.string.url_seven), getString(R.string.app_name));
        AnalyticsController.getInstance().sendEvent(new WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.SEVEN_WEBSITE, Referrer.SETTING_SCREEN_SEVEN_ABOUT));
    }

    @Override
    public void onBlogPostClicked(ROBlogPost blogPost) {
        // Logged-in users get the post's feed activity, which returns through
        // onSingleFeedActivityAcquired and opens the details view. Otherwise the post opens in a
        // browser tab, and analytics is sent only on that path.
        if (AppPreferences.getInstance(getContext()).isUserLoggedInToApi()) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, blogPost.getId(), ROActivityType.BLOG_POST);
        } else {
            ChromeTabUtils.openChromePage(getBaseActivity(), blogPost.getUrlWithOpenedInAppParam());

            AnalyticsController.getInstance().sendEvent(new BlogPostEvent(BlogPostEvent.Type.BLOG_POST_VISITED,
                    blogPost.getTitle(), blogPost.getCategory(), BlogPostEvent.Source.PERIGEE_ABOUT));
        }
    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem item) {
        // A result that arrives after the fragment has left the resumed state is dropped rather
        // than opening a details view.
        if (isValidAndResumed()) startDetailsView(item, false);
    }

    @Override
    public void onBlogPostsAcquired(List<ROBlogPost> blogPosts) {
        toggleSwipeRefreshingLayout(false);
        boolean refreshAll = false;
        // An offset of 0 means this response answers a fresh load, so it replaces the stored posts
        // and rebuilds the whole list.
        if (currentBlogPostOffset == 0) {
            this.blogPosts = blogPosts;

            refreshAll = true;
        }

        // Example: a first request asks for 5. If 5 come back, showLoadMore is true and the offset
        // becomes 5. If only 3 come back, it is false. Every later request asks for 10, so a full
        // second page moves the offset from 5 to 15.
        showLoadMore = blogPosts.size() >= numberOfBlogPostsToLoad;
        numberOfBlogPostsToLoad = 10;
        currentBlogPostOffset += blogPosts.size();

        if (refreshAll) {
            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        } else {
            // Later pages are appended in place so the list keeps its scroll position and items
            // animate in.
            animateInNewBlogPosts(blogPosts);
        }
    }

    @Override
    public void onLoadMoreClicked() {
        fetchDataFromApi(false);

        AnalyticsController.getInstance().sendEvent(new AboutLoadMoreTappedEvent());
    }

    /**
     * Copies the current items up to, but not including, the BlogPostFooterItem. It then appends
     * the new posts, an optional new footer, and fresh trailing rows. index ends two past the old
     * footer position. Example: with the footer at position 9, the loop runs 10 times, index
     * becomes 11, and the scroll goes to position 9, which is the first new post.
     */
    private void animateInNewBlogPosts(List<ROBlogPost> blogPosts) {
        List<AdapterItem> newData = new ArrayList<>();
        int index = 1;
        for (AdapterItem adapterItem : data) {
            index++;
            // The old footer and the rows after it are dropped here and rebuilt below, so the
            // load-more row never appears twice.
            if (adapterItem instanceof BlogPostFooterItem) break;
            newData.add(adapterItem);
        }
        for (ROBlogPost blogPost : blogPosts) {
            newData.add(new BlogPostItem(blogPost, this));
        }

        if (showLoadMore) {
            newData.add(new BlogPostFooterItem(this));
        }

        newData.add(new EmptyItem().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        newData.add(new SocialMediaFooterItem(true, this, true));
        newData.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));

        // The adapter diff-updates to the new list rather than resetting it.
        getAdapter().updateItems(newData);
        getRecyclerView().getLayoutManager().scrollToPosition(index - 2);

        // Stores the new list so the next load-more finds the footer in its new position.
        data = newData;
    }

    @Override
    public void onSubscriptionOwnedByAnotherAccount() {
        // The dialog's listener routes every button press to onTransferConfirmed, which decides
        // from the button type.
        ConfirmationDialog.newInstance(getBaseActivity())
                .setCustomContentContentView(R.drawable.alert_switch_account, R.string.transfer_subscription_title, R.string.transfer_subscription_body)
                .setPositiveButton(getString(R.string.transfer_subscription))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener((s, type) -> onTransferConfirmed(s, type))
                .showDialog();
    }

    @Override
    public void onSubscriptionStatusChanged() {
        // A toast appears only when the user has just become a member; a change to non-member
        // shows nothing.
        boolean isMemberNow = MembershipStatus.isUserMember();
        if (isMemberNow) {
            SevenToast.newInstance(requireActivity(), getLifecycle()).showSubscriptionActivatedToast();
        }
    }
}
