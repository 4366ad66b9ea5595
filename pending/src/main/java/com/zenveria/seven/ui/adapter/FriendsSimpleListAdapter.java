/*
 * Drives a RecyclerView list of people, option rows, custom workouts and section headers. Each
 * data item's class is mapped to one of four row types, and any other item is handed to the base
 * adapter. The list type fixed at construction decides which buttons a person row shows: a
 * follow-status button, cancel only, or accept and cancel. Row holders keep the item they last
 * bound and pass taps to whichever of five optional listeners the host registered through the
 * setters; an unset listener means nothing is forwarded. updateSpecificProfileConnection changes
 * profiles already in the list in place and asks for only those rows to be redrawn.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROContactRecommendationSource;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

import java.util.List;
import java.util.Objects;

public class FriendsSimpleListAdapter extends BaseRecyclerAdapter {

    private OnPendingRequestClickListener pendingRequestClickListener;
    private OnPersonClickedListener personClickedListener;
    private OnRelationStatusClickListener relationStatusClickListener;
    private OnOptionClickedListener optionClickedListener;
    private OnCustomWorkoutClickListener customWorkoutClickListener;
    /**
     * Chooses the button layout of every person row in FriendHolder.bindProfileData; the
     * two-argument constructor leaves it null.
     */
    private ListType listType;

    /**
     * BLOCKED_USERS, FOLLOWING_FOLLOWERS and ADD_USERS all get the same follow-button row; the two
     * pending types differ only in offering cancel alone or accept and cancel.
     */
    public enum ListType {
        BLOCKED_USERS,
        FOLLOWING_FOLLOWERS,
        PENDING_REQUESTS_FROM_ME,
        PENDING_REQUESTS_FROM_OTHERS,
        ADD_USERS
    }

    public FriendsSimpleListAdapter(Context context, List<Object> data) {
        this(context, data, null);
    }

    public FriendsSimpleListAdapter(Context context, List<Object> data, ListType listType) {
        super(context, data);
        this.listType = listType;
    }

    public void setOnPendingRequestClickListener(OnPendingRequestClickListener listener) {
        this.pendingRequestClickListener = listener;
    }

    public void setOnPersonClickedListener(OnPersonClickedListener listener) {
        this.personClickedListener = listener;
    }

    public void setOnRelationStatusClickListener(OnRelationStatusClickListener listener) {
        this.relationStatusClickListener = listener;
    }

    public void setOnOptionClickedListener(OnOptionClickedListener listener) {
        this.optionClickedListener = listener;
    }

    public void setOnCustomWorkoutClickListener(OnCustomWorkoutClickListener listener) {
        this.customWorkoutClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers here must match the cases in onCreateViewHolder and onBindViewHolder; an
        // item of any other class falls through to the base adapter's type.
        if (getData().get(position) instanceof ProfileData) {
            return 1;
        } else if (getData().get(position) instanceof ROProfile) {
            return 1; // plain profiles share the profile row
        } else if (getData().get(position) instanceof ListOptionData) {
            return 2;
        } else if (getData().get(position) instanceof ROCustomWorkoutActivity) {
            return 3;
        } else if (getData().get(position) instanceof ClickableEndTextAdapterDataTitle) {
            return 4;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new FriendHolder(new FriendsListItemView(getContext()));
            case 2:
                return new ListOptionHolder(new ListViewItemMain(getContext()));
            case 3:
                return new CustomWorkoutHolder(new FriendsListItemView(getContext()));
            case 4:
                return new HeaderHolder(new ListItemHeader(getContext()));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type instead of testing the item again, so the item at this
        // position must be of the class getItemViewType mapped to that type; type 1 is the only
        // one that accepts two classes, so it checks which one it got.
        switch (holder.getItemViewType()) {
            case 1:
                if (getData().get(position) instanceof ROProfile) {
                    ((FriendHolder) holder).bindProfile((ROProfile) getData().get(position));
                } else {
                    ((FriendHolder) holder).bindProfileData((ProfileData) getData().get(position));
                }
                break;
            case 2:
                ((ListOptionHolder) holder).bind((ListOptionData) getData().get(position));
                break;
            case 3:
                ((CustomWorkoutHolder) holder).bind((ROCustomWorkoutActivity) getData().get(position));
                break;
            case 4:
                ((HeaderHolder) holder).bind((ClickableEndTextAdapterDataTitle) getData().get(position));
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    /**
     * Walks the whole list without stopping at the first hit, so every row holding the given
     * profile id gets a new ROConnection and its own change notification. This covers both a bare
     * ROProfile and one wrapped in ProfileData. For example, if id 9 sits at positions 1 and 3, a
     * call for id 9 redraws positions 1 and 3.
     */
    public void updateSpecificProfileConnection(long profileId, ROConnectionStatus connectionStatus) {
        int position = 0;
        for (Object item : data) {
            if (item instanceof ROProfile) {
                ROProfile profile = (ROProfile) item;
                if (profile.getId() == profileId) {
                    profile.setConnection(new ROConnection(connectionStatus));
                    notifyItemChanged(position);
                }
            } else if (item instanceof ProfileData) {
                ProfileData profile = (ProfileData) item;
                if (profile.getProfile().getId() == profileId) {
                    final ROConnection newConnection = new ROConnection(connectionStatus);
                    profile.getProfile().setConnection(newConnection);
                    notifyItemChanged(position);
                }
            }
            // Incremented for every item, matching or not, so position stays equal to the item's
            // index in data and notifyItemChanged targets the right row.
            position++;
        }
    }

    /**
     * Person row shared by bare profiles and ProfileData; it keeps the profile, its follow source
     * and its primary list action from the last bind so onClick can report them.
     */
    class FriendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FriendsListItemView listItemView;
        private ROProfile profile;
        /**
         * Primary action for this profile, separate from the adapter's listType field of the same
         * name; it sets the follow button's look and is passed to onRelationButtonClicked.
         */
        private ProfileActions.ListType listType;
        /**
         * Set on the first accepted tap and cleared only by bindProfileData, so each bind lets
         * through at most one click from any of the row's views, even when no listener is set.
         */
        private boolean clickLocked;
        private FriendsFollowing.FollowingSource source;

        FriendHolder(View itemView) {
            super(itemView);
            this.listItemView = (FriendsListItemView) itemView;
            this.listItemView.setOnClickListener(this);
        }

        /**
         * Bare profiles carry no follow source, so they get UNKNOWN and no recommender, which
         * makes the subtitle fall back to the username.
         */
        void bindProfile(ROProfile profile) {
            final ProfileData profileData = new ProfileData(profile, FriendsFollowing.FollowingSource.UNKNOWN);
            bindProfileData(profileData);
        }

        void bindProfileData(ProfileData data) {
            this.profile = data.profile;
            this.source = data.source;
            // Builds the actions available for this profile and keeps only the primary one; the
            // follow button type and onClick both read it.
            this.listType = ProfileActionsUiUtils.getPrimaryListAction(new ProfileActions().build(this.profile, true));

            // Qualified with the outer class because the holder has its own listType field of
            // another enum type.
            switch (FriendsSimpleListAdapter.this.listType) {
                case BLOCKED_USERS:
                case FOLLOWING_FOLLOWERS:
                case ADD_USERS:
                    listItemView.addListOptions(
                            FriendsListItemView.ListOptions.PROFILE_AVATAR,
                            FriendsListItemView.ListOptions.SEVEN_CLUB_INDICATOR,
                            FriendsListItemView.ListOptions.TITLE,
                            FriendsListItemView.ListOptions.SUBTITLE,
                            FriendsListItemView.ListOptions.FOLLOW_STATUS_BUTTON);
                    // Registering the holder on the follow button sends its taps to onClick, where
                    // the button's id selects onRelationButtonClicked.
                    listItemView.getFriendsFollowButton().setOnClickListener(this);

                    listItemView.setSevenClubIndicatorVisibility(profile.isClubMember());
                    listItemView.getFriendsFollowButton().setButtonType(ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(listType));
                    break;
                case PENDING_REQUESTS_FROM_ME:
                    listItemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR,
                            FriendsListItemView.ListOptions.TITLE,
                            FriendsListItemView.ListOptions.SUBTITLE,
                            FriendsListItemView.ListOptions.CANCEL_ONLY);
                    listItemView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                    break;
                case PENDING_REQUESTS_FROM_OTHERS:
                    listItemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR,
                            FriendsListItemView.ListOptions.TITLE,
                            FriendsListItemView.ListOptions.SUBTITLE,
                            FriendsListItemView.ListOptions.ACCEPT_CANCEL);
                    listItemView.getAcceptCancelOptionsAccept().setOnClickListener(this);
                    listItemView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                    break;
            }

            // Set after the switch so the avatar reports through onClick for every list type; the
            // row's own listener from the constructor catches taps anywhere else.
            listItemView.getAvatar().setOnClickListener(this);
            listItemView.setAvatar(profile.getProfilePicture());
            listItemView.setTitle(profile.getFullName());

            // Subtitle priority is contacts, then Facebook, then the recommender's name for
            // indirect suggestions, then the handle. An indirect suggestion without a recommender,
            // such as one built by the two-argument ProfileData constructor, shows "@" plus the
            // username.
            if (source.equals(FriendsFollowing.FollowingSource.SUGGESTED_FROM_CONTACTS)) {
                listItemView.setSubtitle(getContext().getString(R.string.contact));
            } else if (source.equals(FriendsFollowing.FollowingSource.SUGGESTED_FROM_FB)) {
                listItemView.setSubtitle(getContext().getString(R.string.facebook_friend));
            } else if (source.equals(FriendsFollowing.FollowingSource.SUGGESTED_INDIRECTLY) && data.recommender != null) {
                listItemView.setSubtitle(getContext().getString(R.string.followed_by, data.recommender.getFullName()));
            } else {
                listItemView.setSubtitle("@" + profile.getUsername());
            }

            // Re-enables clicks for the newly bound profile, since a holder recycled after a tap
            // would otherwise stay locked.
            clickLocked = false;
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a row that RecyclerView reports as NO_POSITION, such as one being
            // removed.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && !clickLocked) {
                clickLocked = true;
                int viewId = v.getId();
                // Matches by view id, so the avatar and the three buttons need ids distinct from
                // each other and from the row. Any view that matches none of them, such as the row
                // itself, counts as a tap on the person.
                if (viewId == listItemView.getAcceptCancelOptionsAccept().getId()) {
                    if (pendingRequestClickListener != null)
                        pendingRequestClickListener.onAcceptClicked(profile);
                } else if (viewId == listItemView.getAcceptCancelOptionsCancel().getId()) {
                    if (pendingRequestClickListener != null)
                        pendingRequestClickListener.onCancelClicked(profile);
                } else if (viewId == listItemView.getFriendsFollowButton().getId()) {
                    if (relationStatusClickListener != null)
                        relationStatusClickListener.onRelationButtonClicked(profile, listType, source);
                } else if (viewId == listItemView.getAvatar().getId()) {
                    if (personClickedListener != null)
                        personClickedListener.onProfileImageClicked(profile.getProfilePicture());
                } else {
                    if (personClickedListener != null)
                        personClickedListener.onPersonClicked(profile);
                }
            }
        }
    }

    /**
     * Wraps a profile with how it came to be suggested. The three-argument form converts a
     * recommendation source and keeps a recommender for the subtitle; the two-argument form leaves
     * the recommender null.
     */
    public static class ProfileData {
        private ROProfile profile;
        private FriendsFollowing.FollowingSource source;
        private ROProfile recommender;

        public ProfileData(ROProfile profile, ROContactRecommendationSource source, ROProfile simpleRecommender) {
            this.profile = profile;
            this.source = FriendsFollowing.FollowingSource.convertRecommendationSource(source);
            this.recommender = simpleRecommender;
        }

        public ProfileData(ROProfile profile, FriendsFollowing.FollowingSource source) {
            this.profile = profile;
            this.source = source;
        }

        public ROProfile getProfile() {
            return profile;
        }

        public FriendsFollowing.FollowingSource getSource() {
            return source;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProfileData that = (ProfileData) o;
            return Objects.equals(this.profile.getId(), that.profile.getId()) &&
                    this.source.getSource().equals(that.source.getSource());
        }

        @Override
        public int hashCode() {
            // Hashes the profile id together with the source; the recommender is left out here as
            // well.
            return Objects.hash(this.profile.getId(), this.source);
        }
    }

    /**
     * Plain option row: a title plus an optional image and optional extra text.
     */
    public static class ListOptionData {

        private String title;
        private String additionalTitle;
        /**
         * 0 means no image; ListOptionHolder then leaves the image slot off.
         */
        private @DrawableRes int imageRes;

        public ListOptionData(String title, String additionalTitle, @DrawableRes int imageRes) {
            this.title = title;
            this.additionalTitle = additionalTitle;
            this.imageRes = imageRes;
        }

        public String getTitle() {
            return title;
        }

        String getAdditionalTitle() {
            return additionalTitle;
        }

        int getImageRes() {
            return imageRes;
        }
    }

    class ListOptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ListViewItemMain listItemView;
        ListOptionData option;

        ListOptionHolder(View itemView) {
            super(itemView);
            this.listItemView = (ListViewItemMain) itemView;
            this.listItemView.setOnClickListener(this);
            this.listItemView.setHasReducedHeight();
        }

        /**
         * Adds only the slots the option needs: the title always, the image when imageRes is
         * non-zero, and the extra text when it is non-null and not empty. For example, an option
         * with imageRes 0 and additional title "" shows the title alone.
         */
        void bind(ListOptionData option) {
            this.option = option;

            listItemView.addListOptions(ListViewItemMain.ListOptions.TITLE);
            listItemView.setTitle(option.getTitle());

            if (this.option.getImageRes() != 0) {
                listItemView.addListOptions(ListViewItemMain.ListOptions.IMAGE);
                listItemView.setMainImage(option.getImageRes());
            }

            if (this.option.getAdditionalTitle() != null && !this.option.getAdditionalTitle().isEmpty()) {
                listItemView.addListOptions(ListViewItemMain.ListOptions.ADDITIONAL_TITLE_TEXT);
                listItemView.setAdditionalTitle(option.getAdditionalTitle());
            }
        }

        @Override
        public void onClick(View v) {
            // Forwards the option from the last bind; taps at NO_POSITION are dropped, as in
            // FriendHolder.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && optionClickedListener != null) {
                optionClickedListener.onOptionClicked(option);
            }
        }
    }

    class CustomWorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FriendsListItemView listItemView;
        private ROCustomWorkoutActivity workout;

        CustomWorkoutHolder(View itemView) {
            super(itemView);
            this.listItemView = (FriendsListItemView) itemView;
            // Slots are fixed once here because every workout row uses the same image, title and
            // subtitle layout; bind only fills them.
            this.listItemView.addListOptions(FriendsListItemView.ListOptions.CUSTOM_WORKOUT_IMAGE,
                    FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.SUBTITLE);
            this.listItemView.setOnClickListener(this);
        }

        void bind(ROCustomWorkoutActivity workout) {
            this.workout = workout;
            this.listItemView.setWorkoutImage(workout.getCustomWorkout().getImage());
            this.listItemView.setTitle(workout.getCustomWorkout().getName());
            // Uses the workout's description when present; otherwise it shows the exercise count,
            // so a workout with 4 exercises and no description gets num_exercises formatted with
            // 4.
            this.listItemView.setSubtitle(workout.getCustomWorkout().getDescription() != null ?
                    workout.getCustomWorkout().getDescription() :
                    getContext().getString(R.string.num_exercises, workout.getCustomWorkout().getExercises().size()));
        }

        @Override
        public void onClick(View v) {
            if (customWorkoutClickListener != null) {
                customWorkoutClickListener.onCustomWorkoutClicked(workout);
            }
        }
    }

    /**
     * Data for a section header with a tappable end text; the padding values go to
     * View.setPadding, so they are in pixels.
     */
    public static class ClickableEndTextAdapterDataTitle {

        private String title;
        private String endText;
        private int paddingTop;
        private int paddingBottom;

        public ClickableEndTextAdapterDataTitle(String title, String endText, int paddingTop, int paddingBottom) {
            this.title = title;
            this.endText = endText;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Despite its name, this marks that the end text was tapped and follow-all was reported.
         * It belongs to the holder rather than the item and bind never clears it, so the end text
         * keeps the disabled style on later binds of this holder.
         */
        private boolean centeredFlag;
        private ListItemHeader headerView;

        HeaderHolder(View itemView) {
            super(itemView);
            this.headerView = (ListItemHeader) itemView;
            // The header fills the parent's width and sizes its height to its content.
            this.headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(ClickableEndTextAdapterDataTitle title) {
            headerView.setPadding(0, title.paddingTop, 0, title.paddingBottom);
            headerView.setTitleMain(title.title);
            headerView.setHeaderTextEnd(title.endText);
            this.headerView.setTitleCentered(false);
            this.headerView.setEndTextOnClickListener(this);

            if (this.centeredFlag) {
                this.headerView.setStartEndTextStyle(R.style.TextAppearanceSubheadTintDisabled);
            }

            headerView.refreshView();
        }

        @Override
        public void onClick(View v) {
            // Acts once per holder: the first tap with a listener set greys the end text, reports
            // follow-all and sets the flag that blocks any later tap.
            if (relationStatusClickListener != null && !this.centeredFlag) {
                this.headerView.setStartEndTextStyle(R.style.TextAppearanceSubheadTintDisabled);
                relationStatusClickListener.onFollowAllRelationButtonClicked();
                this.centeredFlag = true;
                headerView.refreshView();
            }
        }
    }

    /**
     * Accept and cancel on pending requests; cancel fires from both pending list types, accept
     * only from requests sent by others.
     */
    public interface OnPendingRequestClickListener {
        void onAcceptClicked(ROProfile profile);

        void onCancelClicked(ROProfile profile);
    }

    public interface OnPersonClickedListener {
        void onPersonClicked(ROProfile profile);

        void onProfileImageClicked(String imageUrl);
    }

    /**
     * onRelationButtonClicked comes from a person row's follow button with that row's primary
     * action and source; onFollowAllRelationButtonClicked comes from a header's end text.
     */
    public interface OnRelationStatusClickListener {
        void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource source);

        void onFollowAllRelationButtonClicked();
    }

    public interface OnOptionClickedListener {
        void onOptionClicked(ListOptionData option);
    }

    public interface OnCustomWorkoutClickListener {
        void onCustomWorkoutClicked(ROCustomWorkoutActivity workout);
    }
}
