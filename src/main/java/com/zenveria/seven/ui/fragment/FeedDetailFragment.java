/*
 * Shows one social feed activity and its comments, with a comment entry bar and a delete action
 * for the user's own workout sessions. The activity is found in one of three ways: by an activity
 * id with an optional comment id, by a resource id and type, or from a serialized feed item
 * string. In demonstration mode, canned data takes its place and nothing is fetched.
 * fetchDataFromApi asks for the activity while none is loaded and for its comments once one is.
 * The results return through feedActivityDataChanged and commentsDataSetChanged, and both rebuild
 * the list through populateRecyclerView. A successful activity load leads straight into a comments
 * fetch.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.FeedDetailAdapter;
import com.zenveria.seven.ui.adapter.base.AdapterDataComic;
import com.zenveria.seven.ui.adapter.recycler.legacy.base.AdapterDataEmpty;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedDetailBaseFragment;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader;
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FeedDetailFragment extends  FriendsFeedDetailBaseFragment implements BaseFragment.KeyboardListener {

    public static final String KEY_FEED_ACTIVITY = "KEY_FEED_ACTIVITY";
    public static final String KEY_FEED_ACTIVITY_ID = "KEY_FEED_ACTIVITY_ID";
    public static final String KEY_FEED_COMMENT_ID = "KEY_FEED_COMMENT_ID";
    public static final String KEY_COMMENT = "KEY_COMMENT";
    public static final String KEY_FEED_RESOURCE_ID = "KEY_FEED_RESOURCE_ID";
    public static final String KEY_FEED_RESOURCE_TYPE = "KEY_FEED_RESOURCE_TYPE";

    public boolean isInDemonstrationMode = false;
    public long resourceId;
    public ROActivityType resourceType;

    /**
     * Builds exactly one of three layouts. With no item, it shows a "nothing to see" panel. With
     * an item whose activity fails isValid, it shows an update prompt that opens the store
     * listing. Otherwise it shows the activity row followed by the comments. Each top-level
     * comment is followed by its child comments, flagged true. For example, two comments with one
     * reply on the first give: activity, spacer, c1, reply, c2, spacer. The top spacer appears
     * only when there is at least one comment. The bottom spacer appears whenever the comment list
     * is non-null.
     */
    private List<Object> getFeedDetailAdapterData(){
        List<Object> list = new ArrayList<>();

        if(getFeedItem() == null) {
            list.add( new AdapterDataComic()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withImageResource(R.drawable.friends_notfound)
                    .withTitleText(getString(R.string.nothing_to_see))
                    .withDescriptionText(getString(R.string.looks_like_this_event_got_deleted)));
        } else {
            if (!validFeedActivity()) {
                list.add(new AdapterDataComic()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withImageResource(R.drawable.friends_notfound)
                        .withDescriptionText(getString(R.string.you_need_latest_version_of_seven))
                        .withButtonText(getString(R.string.update_seven))
                        .withClickListener(v -> AndroidUtils.openThisAppOnGooglePlay(getActivity()))
                );
            } else {
                list.add(new BaseFeedRecyclerAdapter.FeedActivityData(getFeedItem(), BaseFeedRecyclerAdapter.FeedItemType.DETAIL_VIEW));
                if (getComments() != null) {
                    if(getComments().size() > 0)
                        list.add(new AdapterDataEmpty().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_s)));
                    for (ROComment comment : getComments()) {
                        list.add(new BaseFeedRecyclerAdapter.FeedCommentData(comment, false));
                        for (ROComment childComment: comment.getAllChildComments()) {
                            list.add(new BaseFeedRecyclerAdapter.FeedCommentData(childComment, true));
                        }
                    }
                    list.add(new AdapterDataEmpty().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_s)));
                }
            }
        }

        return list;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. Its state
     * comes from the arguments set by the factories.
     */
    public FeedDetailFragment() {}


    public static FeedDetailFragment newInstance(long feedActivityId) {
        // A comment id of 0 means no comment, the same default onCreate uses when it reads the
        // key.
        return newInstance(feedActivityId, 0);
    }

    public static FeedDetailFragment newInstance(long feedActivityId, long commentId) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_FEED_ACTIVITY_ID, feedActivityId);
        args.putLong(KEY_FEED_COMMENT_ID, commentId);
        fragment.setArguments(args);
        return fragment;
    }

    public static FeedDetailFragment newInstance(long resourceId, String resourceType) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_FEED_RESOURCE_ID, resourceId);
        args.putString(KEY_FEED_RESOURCE_TYPE, resourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The comment flag is only read when no activity id was given, the same case in which this
     * string is parsed.
     */
    public static FeedDetailFragment newInstance(String feedItemString, boolean comment) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FEED_ACTIVITY, feedItemString);
        args. putBoolean(KEY_COMMENT, comment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the title and shows the comment bar only when an item exists, then stops the refresh
     * spinner. The adapter is created once and reused after that, with setData and a full notify.
     * It is attached to the recycler view only if none is attached yet.
     */
    private void populateRecyclerView() {
        updateTitle();

        setAddCommentViewVisible(getFeedItem() != null);

        toggleSwipeRefreshingLayout(false);

        List<Object> data = getFeedDetailAdapterData();

        if(getFeedDetailAdapter() == null) {
            setFeedDetailAdapter(new FeedDetailAdapter(getActivity(), data));
        } else {
            getFeedDetailAdapter().setData(data);
            getFeedDetailAdapter().notifyDataSetChanged();
        }

        if(getRecyclerView().getAdapter() == null)
            getRecyclerView().setAdapter(getFeedDetailAdapter());
    }

    private void updateTitle(){

        // Picks the title from the activity type: ACHIEVEMENT, BLOG_POST and ACCOUNT_CHALLENGE
        // each have their own string, any other type reads as a workout, and having no item reads
        // as "not found".
        String title = getFeedItem() != null ? getFeedItem().getActivity().getType() == ROActivityType.ACHIEVEMENT ? getString(R.string.achievement) :
                getFeedItem().getActivity().getType() == ROActivityType.BLOG_POST   ? getString(R.string.blog_post) :
                                getFeedItem().getActivity().getType() == ROActivityType.ACCOUNT_CHALLENGE   ? getString(R.string.challenge) :
                                        getString(R.string.title_workout) : getString(R.string.not_found);

        requireActivity().setTitle(title);

    }

    private boolean validFeedActivity() {
        // The null check short-circuits, so isValid only runs when an item is present.
        return getFeedItem() != null && getFeedItem().getActivity().isValid(new Gson());
    }

   @Override
    public void commentsDataSetChanged() {
        populateRecyclerView();
    }

    @Override
    public void feedActivityDataChanged(final boolean success) {

        // Results can arrive after the fragment is no longer resumed, and then they are dropped.
        if(!isValidAndResumed())
            return;

        toggleSwipeRefreshingLayout(false);

        if(success) {
            // Rebuilds the options menu so onPrepareOptionsMenu checks delete visibility against
            // the loaded item. The fetch after it requests comments, because an item is now
            // present.
            getActivity().invalidateOptionsMenu();
            populateRecyclerView();
            fetchDataFromApi();
        } else {
            // Clearing the item on failure turns the list into the not-found panel, sets the title
            // to "not found" and hides the comment bar.
            setFeedItem(null);
            populateRecyclerView();
        }
    }

    @Override
    public void fetchDataFromApi() {

        if(isInDemonstrationMode)
            return;

        if(getFeedItem() == null) {

            // A resource lookup is used only when both a non-zero resource id and a parsed type
            // exist. Otherwise the activity id is used.
            if (resourceId != 0 && resourceType != null) {

                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, resourceId, resourceType);

            } else {
                getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY, getFeedItemId());
            }
        } else
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.FEED_GET_COMMENTS, getFeedItem().getId());
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        // Returns null because this fragment fills its own FeedDetailAdapter through
        // populateRecyclerView.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In demonstration mode the item and comments are set here. The argument values below are
        // still read.
        isInDemonstrationMode = AppPreferences.getInstance(getActivity()).isInDemonstrationMode();

        if(isInDemonstrationMode) {
            setFeedItem(DemoDataLoader.INSTANCE.getDefaultFeedActivity());
            setComments(DemoDataLoader.INSTANCE.getDefaultActivityComments());
        }

        setHasOptionsMenu(true);

        // Missing keys fall back to 0 for the ids and null for the strings.
        setCommentId(getArguments().getLong(KEY_FEED_COMMENT_ID, 0));
        setFeedItemId(getArguments().getLong(KEY_FEED_ACTIVITY_ID, 0));
        String feedItemString = getArguments().getString(KEY_FEED_ACTIVITY);
        resourceId = getArguments().getLong(KEY_FEED_RESOURCE_ID, 0);
        resourceType = ROActivityType.fromRemoteValue(getArguments().getString(KEY_FEED_RESOURCE_TYPE));


        // The serialized item is used only when no activity id was given. Demonstration mode swaps
        // it for the default activity.
        if(getFeedItemId() == 0 && feedItemString != null) {
            setFeedItem(isInDemonstrationMode ? DemoDataLoader.INSTANCE.getDefaultFeedActivity() : ROFeedItem.fromString(feedItemString));
            setUserWantsToComment(getArguments().getBoolean(KEY_COMMENT));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {

        // The fragment's menu is inflated before super is called.
        inflater.inflate(R.menu.feed_detail, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_feed_detail, container, false);
        View rootView = setupWithBaseView(contentView);

        setSwipeRefreshLayout((SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_layout));
        // Right after this line, change animations are turned off on the recycler view's item
        // animator. requireNonNull fails fast if the view has no animator.
        setRecyclerView((SevenRecyclerView) contentView.findViewById(R.id.recyclerView));

        ((SimpleItemAnimator) Objects.requireNonNull(getRecyclerView().getItemAnimator())).setSupportsChangeAnimations(false);


        setCommentViewHolder((AddCommentView) contentView.findViewById(R.id.add_comment_view));

        // Keyboard visibility changes are routed to onKeyboardVisibilityChanged in this class.
        followKeyboardHeight(contentView);
        setKeyboardListener(this);

        // An item taken from the arguments or demo data is shown at once. The fetch then requests
        // its comments, or requests the item itself when none is loaded.
        if(getFeedItem()!=null)
            populateRecyclerView();

        fetchDataFromApi();

        return rootView;
    }

    /*
        Keyboard listener
         */
    @Override
    public void onKeyboardVisibilityChanged(boolean shown) {
        // There are three cases. If the keyboard appears with the comment field focused, a reply
        // to the current parent comment is prepared. If it appears with focus elsewhere, the
        // comment bar is hidden. If it hides, the bar returns whenever an item exists.
        if (shown && addCommentViewFocused()) {
            prepareAddComment(getParentComment(), null);
        } else if(shown && !addCommentViewFocused()){
            setAddCommentViewVisible(false);
        } else {
            setAddCommentViewVisible(getFeedItem() != null);
        }

        if (!shown) {
           clearReplyFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.action_delete_workout:

                // Returning false leaves the menu event unhandled when there is no activity to
                // delete.
                if(getFeedItem() == null || getFeedItem().getActivity() == null)
                    return false;

                WorkoutSessionDeleteHandler
                        .newInstance(getActivity(), getRealm())
                        .initDeleteProcedure(getFeedItem().getActivity(),
                                () -> {
                                    // Runs after the deletion completes: it shows a confirmation
                                    // toast, then leaves the screen.
                                    SevenToast.newInstance(getBaseActivity(), getLifecycle())
                                            .setType(SevenToastType.TOAST_INFO)
                                            .setTitle(getString(R.string.workout_deleted))
                                            .show();
                                    getBaseActivity().onBackPressed();
                                });
                return true;
            default:
                return false;
        }


    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {

        // Delete is offered only for the current user's own activity, and only for a workout
        // session of either the app or external type.
        final boolean canDelete =
                getFeedItem() != null
                        && getFeedItem().getActivity() != null
                        && getFeedItem().getProfile() != null
                        && getFeedItem().getProfile().isMe()
                        && ((getFeedItem().getActivity().getType() == ROActivityType.WORKOUT_SESSION_SEVEN)
                        || (getFeedItem().getActivity().getType() == ROActivityType.WORKOUT_SESSION_EXTERNAL));

        MenuItem deleteSessionMenuItem = menu.findItem(R.id.action_delete_workout);
        // The menu item may be absent from the menu, so its visibility is set only when it is
        // found.
        if(deleteSessionMenuItem != null) {
            deleteSessionMenuItem.setVisible(canDelete);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Until comments have loaded, resume does nothing here. The first fetch starts in
        // onCreateView.
        if(getComments() == null)
            return;

        // Both checks run before they are combined, so neither is skipped by short-circuiting. The
        // list is then rebuilt whenever an item is present, whatever they return.
        boolean dataSetChanged = checkLocalActivityChanges();
        boolean commentsDataSetChanged = checkLocalCommentChanges();

        if(dataSetChanged || commentsDataSetChanged || getFeedItem() != null)
            populateRecyclerView();

        // Refetches on every resume that reaches this point, which picks up changes made
        // elsewhere.
        fetchDataFromApi();
    }

}
