/*
 * Builds the workout library screen as an ordered list of adapter items and sends each tap on them
 * to analytics and then to another screen. The items are, in order: a free-today featured workout
 * (only for non-members when the preference allows it), a challenges card, the category and focus
 * grids, a top-ten list, an instructors summary and an all-workouts button. The top-ten ids are
 * cached in AppPreferences as a TopTenWorkouts value. fetchDataFromApi asks the API for a new list
 * only when none is cached or the cached one reports shouldRefresh, and the reply comes back
 * through onActivityTopSevenWorkoutsAcquired, which stores it and rebuilds. Subscriptions to
 * day-change, asset-download and API events are opened in onCreate and closed in onDestroy; each
 * callback rebuilds the list only while the fragment is valid and resumed, because onResume
 * rebuilds anyway.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutKtx;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.resource.TopTenWorkouts;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.workout.AllChallengesDisplayed;
import com.zenveria.seven.service.analytics.events.workout.AllWorkoutsTapped;
import com.zenveria.seven.service.analytics.events.workout.DiscoverItemTapped;
import com.zenveria.seven.service.analytics.events.workout.DiscoverTabTapEvent;
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.service.download.AssetDownloadModelManager;
import com.zenveria.seven.service.download.AssetType;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeCardItem;
import com.zenveria.seven.ui.adapter.recycler.item.FeaturedWorkoutsItem;
import com.zenveria.seven.ui.adapter.recycler.item.FocusItem;
import com.zenveria.seven.ui.adapter.recycler.item.LibraryCategoryItem;
import com.zenveria.seven.ui.adapter.recycler.item.LibraryInstructorItem;
import com.zenveria.seven.ui.adapter.recycler.item.SevenButtonItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.adapter.recycler.item.TopWorkoutsItem;
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.screens.instructors.InstructorsFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.RemoteImagesHandler;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.ui.viewutils.Spacing;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both event buses. Its callbacks are registered with the arrays below,
 * so a listener interface added here also needs its event type in the matching array.
 */
public class DiscoverFragment extends FriendsBaseRecyclerFragment implements EventBus.DayChangedListener,
        EventBus.AssetDownloadCompleteListener, ApiUiEventBus.ActivityTopSevenWorkoutsAcquiredListener {

    /**
     * Passed both to subscribeToEvents in onCreate and to unsubscribeFromEvents in onDestroy, so
     * the two calls always cover the same event types.
     */
    public static final EventType[] UI_EVENTS = new EventType[] {
            EventType.ASSET_DOWNLOAD_COMPLETED,
            EventType.DAY_CHANGED
    };

    /**
     * API-side counterpart of UI_EVENTS. It is used the same way with the ApiUiEventBus, and its
     * one entry delivers onActivityTopSevenWorkoutsAcquired.
     */
    public static final ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
            ApiEventType.ACTIVITY_TOP_SEVEN_WORKOUTS,
    };

    /**
     * Built in onCreate from the activity and the Realm. onFeaturedWorkoutClicked dereferences it
     * without a null check, so it relies on clicks only arriving after onCreate.
     */
    @Nullable public WorkoutStartHandler workoutStartHandler;
    /**
     * Taken from the inflated layout in onCreateView. It stays null if the layout has no
     * nested_scroll_view, in which case scrollToTop does nothing.
     */
    @Nullable public NestedScrollView nestedScrollView;
    /**
     * Created per view in onCreateView and handed to the featured workout item to load its remote
     * image.
     */
    @Nullable public RemoteImagesHandler remoteImagesHandler;
    /**
     * Cached top-ten ids. They are loaded from preferences in onCreate and replaced when the API
     * answers. Null means nothing is cached, which makes fetchDataFromApi request a list and makes
     * getAdapterData fall back to getRandomWorkouts.
     */
    @Nullable public TopTenWorkouts topTenWorkouts;

    public DiscoverFragment() {
    }

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is made in onCreate instead of onResume, so an API reply that arrives
        // while the fragment is paused is still stored to preferences, even though the rebuild is
        // skipped then.
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        // requireActivity throws if the fragment is not attached; by onCreate it always is.
        workoutStartHandler = WorkoutStartHandler.newInstance(requireActivity(), getRealm());
        // Reads the cached list so the first rebuild in onResume can show the last known top ten
        // before any API reply.
        topTenWorkouts = AppPreferences.getInstance(requireActivity()).getTopTenWorkouts();
        setShowErrors(false);
        // Without this flag Android never calls onCreateOptionsMenu, and the search action would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // The cast needs the layout's recyclerView id to be a SevenRecyclerView; any other view
        // type throws ClassCastException here.
        setRecyclerView((SevenRecyclerView) fragmentView.findViewById(R.id.recyclerView));
        getRecyclerView().setVerticalScrollBarEnabled(false);
        nestedScrollView = fragmentView.findViewById(R.id.nested_scroll_view);
        remoteImagesHandler = RemoteImagesHandler.newInstance(getContext());
        remoteImagesHandler.setBorderSize(0);

        setTitle(getString(R.string.library));

        return setupWithBaseView(fragmentView);
    }

    public boolean isBottomDividerVisible() {
        return false;
    }

    @Override
    public void scrollToTop(boolean shouldAnimate) {
        if (nestedScrollView != null) {
            // Posting defers the work until pending layout has run. fling(0) halts a running fling
            // first, because otherwise the fling would keep scrolling after scrollTo(0,0) and
            // leave the view away from the top.
            nestedScrollView.post(() -> {
                nestedScrollView.fling(0);   // Stop any ongoing fling
                nestedScrollView.scrollTo(0,0);
            });
        }
    }

    @Override
    public void fetchDataFromApi() {
        // Either no list has been cached yet or the cached object reports itself stale; in both
        // cases a request is issued, otherwise nothing is fetched.
        if (topTenWorkouts == null || topTenWorkouts.shouldRefresh() ) {
            // Asynchronous; the result is delivered later to onActivityTopSevenWorkoutsAcquired
            // through the API event bus.
            getApiCoordinator().initCommand(OpenCoordinator.Command.GET_ACTIVITY_TOP_SEVEN_WORKOUTS);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_discover, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here. Every item, this one included, still falls
        // through to super, whose result is returned.
        if (item.getItemId() == R.id.action_search) {
            AnalyticsController.getInstance().sendEvent(new AllWorkoutsTapped(Referrer.DISCOVER_SEARCH));
            // The "true" argument is the only difference from onShowAllWorkoutsClicked, which
            // passes "false" for the same destination and state.
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ALL_WORKOUTS, String.valueOf(true),
                    AllWorkoutsFragmentLegacy.AllWorkoutsFragmentState.AllWorkouts.INSTANCE.getStringRepresentation());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds first from local and cached data, then fetchDataFromApi may request fresh ids;
        // if it does, the reply triggers a second rebuild.
        refreshRecyclerView();
        fetchDataFromApi();
    }

    @Override
    public void onDayChanged() {
        // Rebuilding while paused is skipped; the next onResume rebuilds anyway.
        if (isValidAndResumed()) {
            refreshRecyclerView();
        }
    }

    @Override
    public void onAssetDownloaded(AssetType assetType) {
        if (isValidAndResumed()) {
            refreshRecyclerView();
        }
    }

    @Override
    public void onActivityTopSevenWorkoutsAcquired(List<Long> workoutIds) {
        // The new value is stamped with the current time in milliseconds, and it replaces the
        // field immediately, so the next getAdapterData uses these ids.
        topTenWorkouts = new TopTenWorkouts(System.currentTimeMillis(), workoutIds);

        // Persisted whether or not the fragment is resumed, so a later onCreate reads this list
        // instead of a stale one.
        AppPreferences.getInstance(requireActivity()).setTopTenWorkouts(topTenWorkouts);

        if (isValidAndResumed()) {
            refreshRecyclerView();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the two subscriptions made in onCreate with the same arrays, so neither bus
        // keeps calling back into the destroyed fragment.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        // A fresh list is built on every call; the order of the adds is the on-screen order from
        // top to bottom.
        List<AdapterItem> items = new ArrayList<>();
        WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());
        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(getRealm());
        boolean isMember = MembershipStatus.isUserMember();
        boolean showFreeWorkout  = AppPreferences.getInstance(getActivity()).showFreeTodayWorkout();
        // The free-today section appears only when both conditions hold. For example, a member
        // sees no featured card even if showFreeTodayWorkout is true.
        if(!isMember && showFreeWorkout) {
            RealmWorkout workoutDefault = workoutManager.getDailyWorkout();
            items.add(new TitleItem().withText(getString(R.string.free_today))
                    .withTextStyleMain(R.style.TextAppearanceTitle2)
                    .withTopPadding(getSpacing(Spacing.S))
                    .withBottomPadding(getSpacing(Spacing.XS)));

            // Featured workout
            DiscoverFragment self = this;
            boolean isWorkoutAlreadyDownloaded = WorkoutKtx.isDownloaded(workoutDefault, getBaseActivity(), getAppPreferences().getWSConfig());
            // The && short-circuits, so the download-queue check runs only for a workout that is
            // not yet downloaded. As a result the two flags passed to the item are never both
            // true.
            boolean isWorkoutInDownloadQueue = !isWorkoutAlreadyDownloaded && WorkoutKtx.isDownloading(workoutDefault, getBaseActivity(),
                    getAppPreferences(), KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class));

            // The item gets both download flags and the click handler, which is told whether the
            // card body or its download button was tapped.
            FeaturedWorkoutsItem item = new FeaturedWorkoutsItem(
                    new CommonWorkout(workoutDefault),
                    isWorkoutInDownloadQueue,
                    isWorkoutAlreadyDownloaded,
                    self::onFeaturedWorkoutClicked,
                    remoteImagesHandler
            );
            items.add(item);

        }

        // Challenges
        items.add(new TitleItem().withText(getString(R.string.challenges))
                .withTextStyleMain(R.style.TextAppearanceTitle2)
                .withTopPadding(getSpacing(!isMember && showFreeWorkout ? Spacing.L : Spacing.S))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));
        // The challenges title added above uses S top padding when it opens the list and L when it
        // follows the free-today card, which keeps the gap between sections consistent.
        items.add(new TitleItem().withText(getString(R.string.challenges_subtitle))
                .withTextStyleMain(R.style.TextAppearanceBodySecondary)
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));
        items.add(new ChallengeCardItem(R.drawable.discover_challenges,
                this::onChallengesClicked));

        // Workout categories
        items.add(new TitleItem()
                .withText(getString(R.string.workouts_categories))
                .withTextStyleMain(R.style.TextAppearanceTitle2)
                .withTopPadding(getSpacing(Spacing.L))
                .withBottomPadding(getSpacing(Spacing.XS_CARD)));

        // Both the category grid and the focus grid below share onCategoryClicked, which tells
        // them apart by category id.
        List<WorkoutCategory> workoutCategories = WorkoutCategoryManager.Companion.getCATEGORIES_WORKOUTS();
        items.add(new LibraryCategoryItem(workoutCategories, this::onCategoryClicked));

        // Workout Focuses
        items.add(new TitleItem()
                .withText(getString(R.string.filter_category_focus))
                .withTextStyleMain(R.style.TextAppearanceTitle2)
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));

        items.add(new TitleItem()
                .withText(getString(R.string.focus_description))
                .withTextStyleMain(R.style.TextAppearanceBodySecondary)
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));

        List<WorkoutCategory> focusCategories = WorkoutCategoryManager.Companion.getCATEGORIES_FOCUS();
        items.add(new FocusItem(focusCategories, this::onCategoryClicked));

        // Top ten workouts
        List<RealmWorkout> top10Workouts = new ArrayList<>();

        // The heading is always formatted with 10, even when fewer than 10 workouts resolve below.
        items.add(new TitleItem()
                .withText(getString(R.string.top_n, 10))
                .withTextStyleMain(R.style.TextAppearanceTitle2)
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));

        items.add(new TitleItem()
                .withText(getString(R.string.most_popular_workouts_today))
                .withTextStyleMain(R.style.TextAppearanceBodySecondary)
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));

        // Uses the cached ids only when the list is non-null and non-empty; an empty API reply
        // therefore falls through to the else branch.
        if (topTenWorkouts != null && topTenWorkouts.getWorkouts() != null
                && !topTenWorkouts.getWorkouts().isEmpty()) {
            // Valid card
            for (long id: topTenWorkouts.getWorkouts()) {
                // Each long id is cast to int before the lookup, and ids with no matching local
                // workout are skipped. For example, 10 cached ids with 2 unknown locally give a
                // list of 8.
                RealmWorkout workout = workoutManager.getWorkoutBySevenId((int) id);
                if (workout != null) {
                    top10Workouts.add(workout);
                }
            }
        } else {
            // Invalid or absent data
            top10Workouts.addAll(workoutManager.getRandomWorkouts(10));
        }
        // Receives whichever list was filled above, in the cached id order or in the order
        // returned by getRandomWorkouts.
        items.add(new TopWorkoutsItem(top10Workouts, this::onWorkoutClicked));

        // Instructors
        InstructorManager instructorManager = InstructorManager.getInstance(getBaseActivity());

        items.add(new TitleItem().withText(getString(R.string.instructors))
                .withTextStyleMain(R.style.TextAppearanceTitle2)
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));

        // Formatted with two counts: the earned count from the session history and the size of the
        // sorted instructor list.
        String instructorsText = getString(
                R.string.num_instructors_earned,
                InstructorEarnRulesManager.getTotalEarnedInstructors(workoutSessionSevenManager),
                instructorManager.getAllInstructorsSorted().size()
        );
        items.add(new LibraryInstructorItem(instructorsText, this::onDiscoverInstructorsClicked));

        items.add(new SevenButtonItem().
                withText(getString(R.string.all_workouts_title)).
                isFullWidth(true).
                withColour(1).
                withListener(this::onShowAllWorkoutsClicked).
                withMarginTop(getSpacing(Spacing.L)).
                withMarginBottom(getSpacing(Spacing.M)));

        return items;
    }

    /**
     * The branch order decides the outcome: the type check runs first, then the focus check, then
     * id 1016, and every other id is a generic category. Each branch sends a DiscoverItemTapped
     * and a DiscoverTabTapEvent and picks a referrer. For example, a focus category sends FOCUS
     * and WORKOUT_FOCUS_TAPPED with Referrer.WORKOUT_FOCUS. The category details screen then opens
     * with the id and that referrer.
     */
    private void onCategoryClicked(WorkoutCategory category) {

        Referrer referrer;

        if (WorkoutCategoryManager.Companion.isCategoryType(category.getId())) {
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverItemTapped(DiscoverItemTapped.ButtonType.TYPE)
            );
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverTabTapEvent(DiscoverTabTapEvent.Type.WORKOUT_TYPE_TAPPED, category)
            );
            referrer = Referrer.WORKOUT_TYPE;
        } else if (WorkoutCategoryManager.Companion.isCategoryFocus(category.getId())) {
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverItemTapped(DiscoverItemTapped.ButtonType.FOCUS)
            );
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverTabTapEvent(DiscoverTabTapEvent.Type.WORKOUT_FOCUS_TAPPED, category)
            );
            referrer = Referrer.WORKOUT_FOCUS;
        } else if (category.getId() == 1016) {
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverItemTapped(DiscoverItemTapped.ButtonType.NEW_WORKOUTS)
            );
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverTabTapEvent(DiscoverTabTapEvent.Type.NEW_WORKOUTS_TAPPED, category)
            );
            referrer = Referrer.NEW_WORKOUTS;
        } else {
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverItemTapped(DiscoverItemTapped.ButtonType.CATEGORY)
            );
            AnalyticsController.getInstance().sendEvent(
                    new DiscoverTabTapEvent(DiscoverTabTapEvent.Type.WORKOUT_CATEGORY_TAPPED, category)
            );
            referrer = Referrer.WORKOUTS_CATEGORY_LIST;
        }

        // Navigation happens after analytics in every branch, so the events are sent even if the
        // screen fails to open.
        getBaseActivity().startActivity(ComposeNavigationActivity.Companion.newIntent(getBaseActivity(),
                new AppRoute.WorkoutCategoryDetails(category.getId(), referrer), false));
    }

    private void onFitnessLevel(WorkoutCategory category) {
        getBaseActivity().startActivity(ComposeNavigationActivity.Companion.newIntent(getBaseActivity(),
                new AppRoute.WorkoutCategoryDetails(category.getId(), Referrer.FITNESS_LEVEL_DISCOVER), false));

        AnalyticsController.getInstance()
                .sendEvent(new DiscoverTabTapEvent(DiscoverTabTapEvent.Type.WORKOUT_FITNESS_LEVEL_TAPPED,
                        category));

        AnalyticsController.getInstance().sendEvent(
                new DiscoverItemTapped(DiscoverItemTapped.ButtonType.FITNESS_LEVEL)
        );
    }

    private void onChallengesClicked() {
        // The workout tab holds the challenge cards.
        getBaseActivity().startActivity(ComposeNavigationActivity.Companion.newIntent(getBaseActivity(),
                AppRoute.WorkoutTab.INSTANCE, false));
        AnalyticsController.getInstance().sendEvent(
                new AllChallengesDisplayed(Referrer.LIBRARY_ROOT)
        );
    }

    /**
     * Sends the analytics event first and then opens the instructor list.
     */
    private void onDiscoverInstructorsClicked() {
        AnalyticsController.getInstance().sendEvent(
                new InstructorEvent(InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED).addReferer(
                        Referrer.LIBRARY_ROOT));
        // The instructors type is passed as the ordinal of DEFAULT turned into a string.
        // Reordering the InstructorsFragment.Type constants changes the value that the receiving
        // screen gets.
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(), InnerFragmentType.INSTRUCTOR_LIST_SELECT,
                String.valueOf(InstructorsFragment.Type.DEFAULT.ordinal())
        );
    }

    /**
     * Handler for a row in the top-ten list: opens the workout's detail, then records a TOP10 tap.
     */
    private void onWorkoutClicked(RealmWorkout w) {
        getBaseActivity().openWorkout(w, Referrer.LIBRARY_ROOT);
        AnalyticsController.getInstance().sendEvent(
                new DiscoverItemTapped(DiscoverItemTapped.ButtonType.TOP10)
        );
    }

    /**
     * The featured card has two targets. The body opens the detail of the wrapped workout, and
     * nothing happens if getWorkoutDefault is null. The download button asks workoutStartHandler
     * whether the workout can start and acts on the result.
     */
    private void onFeaturedWorkoutClicked(CommonWorkout workout, boolean isDownloadButton) {
        if (!isDownloadButton) {
            // open today's workout
            if (workout.getWorkoutDefault() != null) {
                getBaseActivity().openWorkout(
                    workout.getWorkoutDefault(),
                    Referrer.WORKOUT_DETAIL_DISCOVER
                );
            }
        } else {
            // start the workout if we may
            switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout)) {
                // Only this result records a WORKOUT_BUTTON tap; the other results send no
                // analytics from here.
                case EVALUATION_OK:
                    AnalyticsController.getInstance().sendEvent(
                            new DiscoverItemTapped(DiscoverItemTapped.ButtonType.WORKOUT_BUTTON)
                    );
                    getBaseActivity().startWorkout(workout,
                            WorkoutStartTapped.TriggerType.DISCOVER_FEATURED, Referrer.LIBRARY_ROOT);
                    break;
                // A locked workout leads to the club info page, with the wrapped workout passed
                // along.
                case WORKOUT_LOCKED:
                    SevenClubInfoStarter.openSevenClubInfoPage(getBaseActivity(),
                            Referrer.LIBRARY_ROOT, workout.getWorkoutDefault());
                    break;
                case NOT_ENOUGH_EXERCISES:
                    getBaseActivity().showNotEnoughExercisesToast();
                    break;
                // After the activity reports that assets are still downloading, the list is
                // rebuilt so the card's download flags are computed again.
                case WORKOUT_DOWNLOADING:
                    getBaseActivity().handleExercisesStillDownloading();
                    refreshRecyclerView();
                    break;
                case WORKOUT_NOT_DOWNLOADED:
                    AssetDownloadModelManager assetDownloadModelManager =
                            AssetDownloadModelManager.newInstance(getActivity());
                    // Kicks off the download check before the activity handles the missing assets.
                    // The rebuild then picks up the queued state.
                    assetDownloadModelManager.checkIfAllWorkoutsDownloaded();
                    getBaseActivity().handleExercisesStillDownloading();
                    refreshRecyclerView();
                    break;
                // Any other evaluation result is ignored, so the tap has no effect.
                default:
                    break;
            }
        }
    }

    /**
     * Same destination and state as the search menu action, but it passes "false" and reports
     * Referrer.DISCOVER_BUTTON instead of DISCOVER_SEARCH.
     */
    private void onShowAllWorkoutsClicked() {
        AnalyticsController.getInstance().sendEvent(
                new AllWorkoutsTapped(Referrer.DISCOVER_BUTTON)
        );
        WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                InnerFragmentType.ALL_WORKOUTS, String.valueOf(false),
                AllWorkoutsFragmentLegacy.AllWorkoutsFragmentState.AllWorkouts.INSTANCE.getStringRepresentation());
    }
}
