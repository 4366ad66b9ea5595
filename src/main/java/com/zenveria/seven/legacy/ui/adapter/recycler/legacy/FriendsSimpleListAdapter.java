/*
 * A RecyclerView adapter over a mixed List<Object>, where each element's class picks its row type
 * and view holder. getItemViewType maps the data class to a type number: profile types give 1,
 * ListOptionData gives 2, ROCustomWorkoutActivity gives 3, and the header data gives 4.
 * onCreateViewHolder and onBindViewHolder must use the same numbers. The holders keep a reference
 * to this adapter and read its nullable listener fields when clicked, so listeners can be set or
 * changed at any time. Unknown element types go to BaseRecyclerAdapter.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.legacy;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROContactRecommendationSource;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;
import com.zenveria.seven.ui.viewmodels.ProfileActions;

import java.util.List;
import java.util.Objects;

/**
 * Generic adapter for a simple list of profiles, which can also be used with
 * a list of custom workout activities.
 */
@Deprecated
public class FriendsSimpleListAdapter extends BaseRecyclerAdapter {
    public interface OnPersonClickedListener {
        void onPersonClicked(ROProfile profile);

        void onProfileImageClicked(String profileImageURL);
    }


    public interface OnRelationStatusClickListener {
        void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource source);

        void onFollowAllRelationButtonClicked();
    }

    public interface OnPendingRequestClickListener {
        void onAcceptClicked(ROProfile profile);

        void onCancelClicked(ROProfile profile);
    }

    public interface OnCustomWorkoutClickListener {
        void onCustomWorkoutClicked(ROCustomWorkoutActivity customWorkoutActivity);
    }

    public interface OnOptionClickedListener {
        void onOptionClicked(ListOptionData optionData);
    }

    /**
     * Optional context for the list. It is stored in listType but not read anywhere in this class.
     */
    public enum ListType {
        BLOCKED_USERS,
        FOLLOWING_FOLLOWERS,
        PENDING_REQUESTS_FROM_ME,
        PENDING_REQUESTS_FROM_OTHERS,
        ADD_USERS
    }

    public final ListType listType;

    @Nullable
    public OnPersonClickedListener personClickedListener;
    @Nullable
    public OnRelationStatusClickListener relationStatusClickListener;
    @Nullable
    public OnPendingRequestClickListener pendingRequestClickListener;
    @Nullable
    public OnCustomWorkoutClickListener customWorkoutClickListener;
    @Nullable
    public OnOptionClickedListener optionClickedListener;

    /**
     * Leaves listType null.
     */
    public FriendsSimpleListAdapter(Context context, List<Object> data) {
        this(context, data, null);
    }

    public FriendsSimpleListAdapter(Context context, List<Object> data,
                                    @Nullable FriendsSimpleListAdapter.ListType listType) {
        super(context, data);
        this.listType = listType;
    }

    @Override
    public int getItemViewType(int position) {
        // ProfileData and a bare ROProfile share view type 1. onBindViewHolder tells them apart
        // again and wraps the bare profile.
        if (getData().get(position) instanceof ProfileData) {
            return 1;
        }
        if (getData().get(position) instanceof ROProfile) {
            return 1;
        }
        if (getData().get(position) instanceof ListOptionData) {
            return 2;
        }
        if (getData().get(position) instanceof ROCustomWorkoutActivity) {
            return 3;
        }
        if (getData().get(position) instanceof ClickableEndTextAdapterDataTitle) {
            return 4;
        }
        // Any other class goes to the base adapter's type, and the default branches below send it
        // to the base adapter for creation and binding too.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
                // The default branch is listed first, but a switch still checks the numbered
                // cases, so only unmatched types reach it.
                return super.onCreateViewHolder(parent, viewType);
            case 1:
                return new ProfileViewHolder(this,
                        new FriendsListItemView(getContext()));
            case 2:
                return new ListOptionViewHolder(this,
                        new ListViewItemMain(getContext()));
            case 3:
                return new CustomWorkoutViewHolder(this,
                        new FriendsListItemView(getContext()));
            case 4:
                return new ListHeaderViewHolder(this, new ListItemHeader(getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            default:
                super.onBindViewHolder(holder, position);
                break;
            case 1:
                // A raw ROProfile has no source, so it is wrapped with FollowingSource.UNKNOWN.
                // This lets ProfileViewHolder bind one type, ProfileData.
                if (getData().get(position) instanceof ROProfile) {
                    ROProfile profile = (ROProfile) getData().get(position);
                    ((ProfileViewHolder) holder).bind(new ProfileData(profile,
                            FriendsFollowing.FollowingSource.UNKNOWN));
                } else {
                    ((ProfileViewHolder) holder).bind(((ProfileData) getData()
                            .get(position)));
                }
                break;
            case 2:
                ListOptionViewHolder optionViewHolder = (ListOptionViewHolder) holder;
                ListOptionData data = (ListOptionData) getData().get(position);
                // The holder keeps the data so that a later tap can pass it to
                // optionClickedListener.
                optionViewHolder.optionData = data;
                ListViewItemMain optionView = optionViewHolder.itemView;
                optionView.addListOptions(ListViewItemMain.ListOptions.TITLE);
                optionView.setTitle(data.getTitle());

                // An imageResId of 0 means the option has no image, so the image slot is not
                // added.
                if (optionViewHolder.optionData.imageResId != 0) {
                    optionView.addListOptions(ListViewItemMain.ListOptions.IMAGE);
                    optionView.setMainImage(data.imageResId);
                }

                String additionalTitle = optionViewHolder.optionData.additionalTitle;
                // A null or empty additional title is skipped.
                if (additionalTitle != null && !additionalTitle.isEmpty()) {
                    optionView.addListOptions(ListViewItemMain.ListOptions.ADDITIONAL_TITLE_TEXT);
                    optionView.setAdditionalTitle(data.additionalTitle);
                }
                break;
            case 3:
                CustomWorkoutViewHolder workoutViewHolder = (CustomWorkoutViewHolder) holder;
                ROCustomWorkoutActivity customWorkoutActivity = (ROCustomWorkoutActivity) getData().get(position);
                workoutViewHolder.customWorkoutActivity = customWorkoutActivity;
                FriendsListItemView workoutView = workoutViewHolder.itemView;
                // The subtitle is the workout's description when it is not null. Otherwise it is
                // the num_exercises string filled with the exercise count, for example 5 for a
                // workout with five exercises. An empty description still counts as present.
                workoutView.setWorkoutImage(customWorkoutActivity.getCustomWorkout().getImage());
                workoutView.setTitle(customWorkoutActivity.getCustomWorkout().getName());
                workoutView.setSubtitle(customWorkoutActivity.getCustomWorkout()
                        .getDescription() != null ? customWorkoutActivity.getCustomWorkout()
                        .getDescription() : workoutViewHolder.adapter
                        .getContext().getString(R.string.num_exercises,
                                customWorkoutActivity.getCustomWorkout()
                                        .getExercises()
                                        .size()));
                break;
            case 4:
                ListHeaderViewHolder headerViewHolder = (ListHeaderViewHolder) holder;
                ClickableEndTextAdapterDataTitle headerData = (ClickableEndTextAdapterDataTitle) getData().get(position);
                ListItemHeader headerView = headerViewHolder.headerView;
                // Only the vertical padding comes from the data. Left and right padding are always
                // set to 0.
                headerView.setPadding(0, headerData.paddingTop, 0, headerData.paddingBottom);
                headerView.setTitleMain(headerData.title);
                headerView.setHeaderTextEnd(headerData.endText);
                headerView.setTitleCentered(false);
                // The holder itself handles taps on the end text, which fire the follow-all
                // callback.
                headerView.setEndTextOnClickListener(headerViewHolder);

                // A recycled holder that was already tapped gets the disabled style again, because
                // clicked lives on the holder and outlives the bind.
                if (headerViewHolder.clicked) {
                    headerView.setStartEndTextStyle(R.style.TextAppearance_Seven_Body2_Accent_Disabled);
                }
                // The view is refreshed after all setters have run, so the new title, end text and
                // style show together.
                headerView.refreshView();
                break;
        }
    }

    public void setOnCustomWorkoutClickListener(@Nullable OnCustomWorkoutClickListener oncustomWorkoutClickListener) {
        this.customWorkoutClickListener = oncustomWorkoutClickListener;
    }

    public void setOnOptionClickedListener(@Nullable OnOptionClickedListener optionClickedListener) {
        this.optionClickedListener = optionClickedListener;
    }

    public void setOnPendingRequestClickListener(@Nullable OnPendingRequestClickListener pendingRequestClickListener) {
        this.pendingRequestClickListener = pendingRequestClickListener;
    }

    public void setOnPersonClickedListener(@Nullable OnPersonClickedListener personClickedListener) {
        this.personClickedListener = personClickedListener;
    }

    public void setOnRelationStatusClickListener(@Nullable OnRelationStatusClickListener relationStatusClickListener) {
        this.relationStatusClickListener = relationStatusClickListener;
    }

    /**
     * Data for a type-4 header row: a title, clickable end text, and top and bottom padding in the
     * units View.setPadding takes.
     */
    public static class ClickableEndTextAdapterDataTitle {

        public final String title, endText;
        public final int paddingTop, paddingBottom;

        public ClickableEndTextAdapterDataTitle(String title, String endText, int paddingTop, int paddingBottom) {
            this.title = title;
            this.endText = endText;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
        }
    }

    /**
     * Data for a profile row: the profile, plus the source used for follow actions. The
     * constructor that takes a recommendation source also sets referrerProfile.
     */
    public static class ProfileData {
        public final ROProfile profile;
        public ROProfile referrerProfile;
        public final FriendsFollowing.FollowingSource source;

        public ProfileData(ROProfile profile, FriendsFollowing.FollowingSource source) {
            this.profile = profile;
            this.source = source;
        }

        public ProfileData(ROProfile profile, ROContactRecommendationSource source, ROProfile referrerProfile) {
            this.profile = profile;
            // The contact recommendation source is converted to the following-source type, so both
            // constructors store the same kind of source.
            this.source = FriendsFollowing.FollowingSource.convertRecommendationSource(source);
            this.referrerProfile = referrerProfile;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProfileData that = (ProfileData) o;
            // Two entries are equal when the profile IDs match and the sources' getSource values
            // match. Both profile and source must be non-null, or this call throws.
            return Objects.equals(profile.getId(), that.profile.getId()) &&
                    source.getSource().equals(that.source.getSource());
        }

        @Override
        public int hashCode() {
            return Objects.hash(profile.getId(), source);
        }

        public ROProfile getProfile() {
            return profile;
        }

        public FriendsFollowing.FollowingSource getSource() {
            return source;
        }
    }

    /**
     * Data for a type-2 option row. An imageResId of 0 means no image, and additionalTitle may be
     * null.
     */
    public static class ListOptionData {
        public final String title, additionalTitle;
        public final int imageResId;

        public ListOptionData(String title, @Nullable String additionalTitle, int imageResId) {
            this.title = title;
            this.additionalTitle = additionalTitle;
            this.imageResId = imageResId;
        }

        public String getTitle() {
            return title;
        }
    }
}
