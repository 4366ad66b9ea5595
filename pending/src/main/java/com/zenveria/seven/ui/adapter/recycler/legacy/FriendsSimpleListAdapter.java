/*
 * Feeds a RecyclerView from one mixed List<Object> and picks each row's kind from the item's
 * runtime class: profiles (a bare ROProfile or a ProfileData), option rows, custom workout rows
 * and headers with a clickable end text, while anything else goes to BaseRecyclerAdapter.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the view type numbers 1
 * to 4. Each holder reads the adapter's public listener fields and listType through the static
 * getters when it binds or is clicked. Listeners are plain fields that may be null, and every
 * click path here checks for null before calling one. updateSpecificProfileConnection changes a
 * profile's connection in place and asks for a rebind, which recomputes the row's action and
 * enables the row again.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy;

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
import com.zenveria.seven.ui.adapter.recycler.legacy.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.ui.view.ListItemHeader;
import com.zenveria.seven.ui.view.ListViewItemMain;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

import java.util.List;
import java.util.Objects;

@Deprecated
public class FriendsSimpleListAdapter extends BaseRecyclerAdapter {
    /**
     * Gets row taps and avatar taps from profile rows; while null, those taps do nothing.
     */
    public OnPersonClickedListener personClickedListener;
    /**
     * Gets follow-button clicks from profile rows and the follow-all end-text tap from header
     * rows.
     */
    public OnRelationStatusClickListener relationStatusClickListener;
    /**
     * Gets taps on custom workout rows.
     */
    public OnCustomWorkoutClickListener customWorkoutClickListener;

    /**
     * Gets accept and cancel clicks from pending-request profile rows.
     */
    public OnPendingRequestClickListener pendingRequestClickListener;
    /**
     * Gets taps on option rows.
     */
    public OnOptionClickedListener optionClickedListener;

    /**
     * Picks which controls each profile row shows in ProfileViewHolder.bindProfileData. The field
     * is public and mutable, so it can be assigned after construction, as long as that happens
     * before any profile row binds.
     */
    public ListType listType;

    /**
     * Works as is only for lists with no ROProfile or ProfileData items, unless listType is
     * assigned afterwards.
     */
    public FriendsSimpleListAdapter(Context context, List<Object> data) {
        this(context, data, null);
    }

    /**
     * The data list goes to BaseRecyclerAdapter. getItemViewType and onBindViewHolder read items
     * back through getData(), and updateSpecificProfileConnection reads them through the data
     * field.
     */
    public FriendsSimpleListAdapter(Context context, List<Object> data, ListType listType) {
        super(context, data);
        this.listType = listType;
    }

    /**
     * The inner holders use these static accessors to read the current listeners and listType each
     * time they bind or are clicked, so a listener set after rows exist still receives clicks from
     * those rows.
     */
    public static OnOptionClickedListener getOptionClickedListener(FriendsSimpleListAdapter adapter) {
        return adapter.optionClickedListener;
    }

    public static OnCustomWorkoutClickListener getCustomWorkoutClickListener(FriendsSimpleListAdapter adapter) {
        return adapter.customWorkoutClickListener;
    }

    public static ListType getListType(FriendsSimpleListAdapter adapter) {
        return adapter.listType;
    }

    public static OnPendingRequestClickListener getPendingRequestClickListener(FriendsSimpleListAdapter adapter) {
        return adapter.pendingRequestClickListener;
    }

    public static OnRelationStatusClickListener getRelationStatusClickListener(FriendsSimpleListAdapter adapter) {
        return adapter.relationStatusClickListener;
    }

    public static OnPersonClickedListener getPersonClickedListener(FriendsSimpleListAdapter adapter) {
        return adapter.personClickedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // ProfileData and ROProfile share type 1 because ProfileViewHolder binds both. The numbers
        // 1 to 4 must match the cases in onCreateViewHolder and onBindViewHolder. Any other item
        // goes to the base adapter.
        if (getData().get(position) instanceof ProfileData) {
            // For example, a ProfileData at position 0 and an ROProfile at position 1 both return
            // 1, and onBindViewHolder tells them apart again with instanceof.
            return 1;
        } else if (getData().get(position) instanceof ROProfile) {
            return 1;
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type. Each cast below relies on getItemViewType having
        // mapped this position's item to the same number.
        switch (holder.getItemViewType()) {
            case 1:
                // A bare ROProfile is wrapped by bind with source UNKNOWN and no recommender.
                if (getData().get(position) instanceof ROProfile) {
                    ((ProfileViewHolder) holder).bind((ROProfile) getData().get(position));
                } else {
                    ((ProfileViewHolder) holder).bindProfileData((ProfileData) getData().get(position));
                }
                break;
            case 2:
                ((ListOptionViewHolder) holder).bind((ListOptionData) getData().get(position));
                break;
            case 3:
                ((CustomWorkoutViewHolder) holder).bind((ROCustomWorkoutActivity) getData().get(position));
                break;
            case 4:
                ((HeaderViewHolder) holder).bind((ClickableEndTextAdapterDataTitle) getData().get(position));
                break;
            // Item classes not handled above are both created and bound by BaseRecyclerAdapter, so
            // its type numbers must not collide with 1 to 4.
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row views are built from getContext() and parent is not used. Of the holders here, only
        // HeaderViewHolder sets layout params on its view.
        switch (viewType) {
            case 1:
                // Types 1 and 3 both use FriendsListItemView but need different holders and click
                // handling.
                return new ProfileViewHolder(new FriendsListItemView(getContext()));
            case 2:
                return new ListOptionViewHolder(new ListViewItemMain(getContext()));
            case 3:
                return new CustomWorkoutViewHolder(new FriendsListItemView(getContext()));
            case 4:
                return new HeaderViewHolder(new ListItemHeader(getContext()));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Any of these setters can be called while rows are shown. Passing null turns the matching
     * calls into no-ops, but a follow, accept or cancel click still locks its row, as onClick
     * shows.
     */
    public void setOnCustomWorkoutClickListener(OnCustomWorkoutClickListener customWorkoutClickListener) {
        this.customWorkoutClickListener = customWorkoutClickListener;
    }

    public void setOnOptionClickedListener(OnOptionClickedListener optionClickedListener) {
        this.optionClickedListener = optionClickedListener;
    }

    public void setOnPendingRequestClickListener(OnPendingRequestClickListener pendingRequestClickListener) {
        this.pendingRequestClickListener = pendingRequestClickListener;
    }

    public void setOnPersonClickedListener(OnPersonClickedListener personClickedListener) {
        this.personClickedListener = personClickedListener;
    }

    public void setOnRelationStatusClickListener(OnRelationStatusClickListener relationStatusClickListener) {
        this.relationStatusClickListener = relationStatusClickListener;
    }

    /**
     * onPersonClicked gets taps on the rest of a profile row. onProfileImageClicked gets only the
     * profile's picture value, not the profile itself.
     */
    public interface OnPersonClickedListener {
        void onPersonClicked(ROProfile profile);

        void onProfileImageClicked(String profileImageUrl);
    }

    /**
     * onRelationButtonClicked receives the primary action and the following source captured at the
     * row's last bind. onFollowAllRelationButtonClicked comes from a header's end text.
     */
    public interface OnRelationStatusClickListener {
        void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType actionType, FriendsFollowing.FollowingSource followingSource);

        void onFollowAllRelationButtonClicked();
    }

    /**
     * Called with the workout last bound to the tapped row.
     */
    public interface OnCustomWorkoutClickListener {
        void onCustomWorkoutClicked(ROCustomWorkoutActivity workout);
    }

    /**
     * Between them, at most one of these fires per bind of a row, because either click sets that
     * row's actionSent.
     */
    public interface OnPendingRequestClickListener {
        void onAcceptClicked(ROProfile profile);

        void onCancelClicked(ROProfile profile);
    }

    /**
     * Receives the same ListOptionData instance that was bound to the tapped row.
     */
    public interface OnOptionClickedListener {
        void onOptionClicked(ListOptionData option);
    }

    /**
     * Pairs a profile with how it reached the list and, optionally, the profile that recommended
     * it. ProfileViewHolder uses the source to choose the subtitle and passes it along with follow
     * clicks.
     */
    public static class ProfileData {
        public ROProfile profile;
        public FriendsFollowing.FollowingSource source;
        public ROProfile recommender;

        public ProfileData(ROProfile profile, ROContactRecommendationSource source, ROProfile recommender) {
            this.profile = profile;
            // Only the converted FollowingSource is stored; the original recommendation source is
            // not kept.
            this.source = FriendsFollowing.FollowingSource.convertRecommendationSource(source);
            this.recommender = recommender;
        }

        /**
         * Leaves recommender null, so the subtitle always falls back to the username.
         */
        public ProfileData(ROProfile profile, FriendsFollowing.FollowingSource source) {
            this.profile = profile;
            this.source = source;
        }

        public static ROProfile profileOf(ProfileData profileData) {
            return profileData.profile;
        }

        public static FriendsFollowing.FollowingSource sourceOf(ProfileData profileData) {
            return profileData.source;
        }

        public static ROProfile recommenderOf(ProfileData profileData) {
            return profileData.recommender;
        }

        /**
         * Two entries for the same profile id and the same source value are equal even when their
         * recommenders or other profile fields differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProfileData that = (ProfileData) o;
            // Compares profile id and the source's getSource value. Profile and source must be
            // non-null, or this throws.
            return Objects.equals(profile.getId(), that.profile.getId()) && source.getSource().equals(that.source.getSource());
        }

        public ROProfile getProfile() {
            return profile;
        }

        public FriendsFollowing.FollowingSource getSource() {
            return source;
        }

        @Override
        public int hashCode() {
            // Hashes the profile id together with the source object itself. A null profile throws
            // here, while a null source is hashed without error.
            return Objects.hash(profile.getId(), source);
        }
    }

    /**
     * Data for a plain tappable row. The whole instance is handed back to OnOptionClickedListener
     * when the row is tapped.
     */
    public static class ListOptionData {
        public String title;
        public String subtitle;
        @DrawableRes
        public int iconRes;

        public ListOptionData(String title, String subtitle, @DrawableRes int iconRes) {
            this.title = title;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Data for a header row: a main title plus an end text that HeaderViewHolder turns into a
     * follow-all control.
     */
    public static class ClickableEndTextAdapterDataTitle {
        public String titleMain;
        public String headerTextEnd;
        /**
         * Passed straight to View.setPadding, so both values are in pixels.
         */
        public int paddingTop;
        public int paddingBottom;

        public ClickableEndTextAdapterDataTitle(String titleMain, String headerTextEnd, int paddingTop, int paddingBottom) {
            this.titleMain = titleMain;
            this.headerTextEnd = headerTextEnd;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
        }

        public static String getTitleMain(ClickableEndTextAdapterDataTitle titleData) {
            return titleData.titleMain;
        }

        public static String getHeaderTextEnd(ClickableEndTextAdapterDataTitle titleData) {
            return titleData.headerTextEnd;
        }

        public static int getPaddingTop(ClickableEndTextAdapterDataTitle titleData) {
            return titleData.paddingTop;
        }


        public static int getPaddingBottom(ClickableEndTextAdapterDataTitle titleData) {
            return titleData.paddingBottom;
        }
    }

    /**
     * Binds one profile row, chooses its controls from the adapter's listType and turns clicks
     * into listener calls. This holder is the click listener for the row, the avatar and whichever
     * buttons bind wires up.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * profile, listType and followingSource are all taken from the last bind and reused by
         * onClick.
         */
        public ROProfile profile;
        public FriendsListItemView profileView;
        public ProfileActions.ListType listType;
        public FriendsFollowing.FollowingSource followingSource;

        public boolean actionSent;

        public ProfileViewHolder(View itemView) {
            super(itemView);

            // The cast holds because onCreateViewHolder passes a FriendsListItemView for type 1.
            profileView = (FriendsListItemView) itemView;
            // Taps on the row itself land in the final else branch of onClick.
            profileView.setOnClickListener(this);
        }

        public void bind(ROProfile profile) {
            bindProfileData(new ProfileData(profile, FriendsFollowing.FollowingSource.UNKNOWN));
        }

        public void bindProfileData(ProfileData profileData) {
            // Profile and source are stored first because the action, the club-member indicator
            // and the subtitle below all read them.
            this.profile = ProfileData.profileOf(profileData);
            this.followingSource = ProfileData.sourceOf(profileData);
            // The primary action for this profile decides the follow button type and is passed
            // back with follow clicks.
            this.listType = ProfileActionsUiUtils.getPrimaryListAction(new ProfileActions().build(profile, true));

            // The adapter's ListType must be non-null here. Switching on a null enum throws
            // NullPointerException, and the two-argument constructor leaves it null.
            switch (getListType(FriendsSimpleListAdapter.this)) {
                case BLOCKED_USERS:
                case ADD_USERS:
                case FOLLOWING_FOLLOWERS:
                    // Blocked, add and following lists share one layout with a follow button; the
                    // pending lists show cancel, or accept and cancel.
                    profileView.addListOptions(
                            FriendsListItemView.ListOptions.PROFILE_AVATAR,
                            FriendsListItemView.ListOptions.SEVEN_CLUB_INDICATOR,
                            FriendsListItemView.ListOptions.TITLE,
                            FriendsListItemView.ListOptions.SUBTITLE,
                            FriendsListItemView.ListOptions.FOLLOW_STATUS_BUTTON);
                    // The same holder gets the follow button click, and onClick tells the views
                    // apart by id.
                    profileView.getFriendsFollowButton().setOnClickListener(this);
                    // The club-member indicator is set only in these three list types.
                    profileView.setSevenClubIndicatorVisibility(profile.isClubMember());
                    // The button type comes from the listType computed above, which is the same
                    // value later sent with a follow click.
                    profileView.getFriendsFollowButton().setButtonType(ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(this.listType));
                    break;
                case PENDING_REQUESTS_FROM_ME:
                    profileView.addListOptions(
                            FriendsListItemView.ListOptions.PROFILE_AVATAR,
                            FriendsListItemView.ListOptions.TITLE,
                            FriendsListItemView.ListOptions.SUBTITLE,
                            FriendsListItemView.ListOptions.CANCEL_ONLY);
                    // Outgoing requests get only a cancel control, which leads to onCancelClicked.
                    profileView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                    break;
                case PENDING_REQUESTS_FROM_OTHERS:
                    profileView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR,
                            FriendsListItemView.ListOptions.TITLE,
                            FriendsListItemView.ListOptions.SUBTITLE,
                            FriendsListItemView.ListOptions.ACCEPT_CANCEL);
                    // Incoming requests wire both controls: accept leads to onAcceptClicked,
                    // cancel to onCancelClicked.
                    profileView.getAcceptCancelOptionsAccept().setOnClickListener(this);
                    profileView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                    break;
            }

            // The avatar is wired on every bind in all list types, and its taps go to
            // onProfileImageClicked.
            profileView.getAvatar().setOnClickListener(this);
            profileView.setAvatar(profile.getProfilePicture());
            profileView.setTitle(profile.getFullName());

            // The "followed by" subtitle needs both an indirect suggestion and a recommender;
            // otherwise the row shows "@" plus the username.
            if (this.followingSource.equals(FriendsFollowing.FollowingSource.SUGGESTED_INDIRECTLY) &&
                    ProfileData.recommenderOf(profileData) != null) {
                profileView.setSubtitle(getContext().getString(R.string.followed_by, ProfileData.recommenderOf(profileData).getFullName()));
            } else {
                // For example, a username of user01 gives the subtitle @user01.
                profileView.setSubtitle("@" + profile.getUsername());
            }

            // Reset on every bind, so a recycled holder, or one rebound after notifyItemChanged,
            // accepts clicks again.
            actionSent = false;
            profileView.setEnabled(true);
            profileView.getFriendsFollowButton().setEnabled(true);
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks while the holder has no adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Once an accept, cancel or follow click has been sent, every later click on this row
            // is ignored, avatar and row taps included. Only the next bind clears the flag.
            if (actionSent) return;

            // Views are told apart by id. The final else takes the row itself and any other view
            // that uses this holder as its listener.
            if (v.getId() == profileView.getAcceptCancelOptionsAccept().getId()) {
                if (getPendingRequestClickListener(FriendsSimpleListAdapter.this) != null) {
                    getPendingRequestClickListener(FriendsSimpleListAdapter.this).onAcceptClicked(profile);
                }
                // Accept and cancel disable the whole row, while follow below disables only its
                // button.
                profileView.setEnabled(false);
                actionSent = true;
            } else if (v.getId() == profileView.getAcceptCancelOptionsCancel().getId()) {
                if (getPendingRequestClickListener(FriendsSimpleListAdapter.this) != null) {
                    getPendingRequestClickListener(FriendsSimpleListAdapter.this).onCancelClicked(profile);
                }
                profileView.setEnabled(false);
                actionSent = true;
            } else if (v.getId() == profileView.getFriendsFollowButton().getId()) {
                if (getRelationStatusClickListener(FriendsSimpleListAdapter.this) != null) {
                    getRelationStatusClickListener(FriendsSimpleListAdapter.this).onRelationButtonClicked(profile, this.listType, followingSource);
                }
                profileView.getFriendsFollowButton().setEnabled(false);
                actionSent = true;
            } else if (v.getId() == profileView.getAvatar().getId()) {
                if (getPersonClickedListener(FriendsSimpleListAdapter.this) != null) {
                    getPersonClickedListener(FriendsSimpleListAdapter.this).onProfileImageClicked(profile.getProfilePicture());
                }
            } else {
                if (getPersonClickedListener(FriendsSimpleListAdapter.this) != null) {
                    getPersonClickedListener(FriendsSimpleListAdapter.this).onPersonClicked(profile);
                }
            }
        }
    }

    /**
     * Shows a ClickableEndTextAdapterDataTitle and turns a tap on its end text into a single
     * follow-all call.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ListItemHeader headerView;
        /**
         * Kept per holder, not per item. It survives rebinding, so bind reapplies the disabled
         * style to whatever header this holder shows next.
         */
        public boolean followAllClicked;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            // The cast holds because onCreateViewHolder passes a ListItemHeader for type 4.
            headerView = (ListItemHeader) itemView;
            // Gives the header full width and content height; the other holders here set no layout
            // params.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void bind(ClickableEndTextAdapterDataTitle title) {
            // Left and right padding are set to 0 on every bind, and only top and bottom come from
            // the data.
            headerView.setPadding(0, ClickableEndTextAdapterDataTitle.getPaddingTop(title), 0, ClickableEndTextAdapterDataTitle.getPaddingBottom(title));
            headerView.setTitleMain(ClickableEndTextAdapterDataTitle.getTitleMain(title));
            headerView.setHeaderTextEnd(ClickableEndTextAdapterDataTitle.getHeaderTextEnd(title));
            headerView.setTitleCentered(false);
            // The end-text listener is set again on each bind, but it is always this holder.
            headerView.setEndTextOnClickListener(this);
            if (followAllClicked) {
                headerView.setStartEndTextStyle(R.style.TextAppearance_Seven_Body2_Accent_Disabled);
            }
            // refreshView is called last, after all header values and the style are set.
            headerView.refreshView();
        }

        @Override
        public void onClick(View v) {
            // Fires at most once per holder, and only with a listener set. Without one, the flag
            // stays false and a later click can still fire.
            if (getRelationStatusClickListener(FriendsSimpleListAdapter.this) != null &&
                    !followAllClicked) {
                // The style change and refreshView follow the listener call so the tapped header
                // looks disabled at once, without waiting for a rebind.
                headerView.setStartEndTextStyle(R.style.TextAppearance_Seven_Body2_Accent_Disabled);
                getRelationStatusClickListener(FriendsSimpleListAdapter.this).onFollowAllRelationButtonClicked();
                followAllClicked = true;
                headerView.refreshView();
            }
        }
    }

    /**
     * Renders a ListOptionData as a reduced-height row and reports taps with the bound option.
     */
    public class ListOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ListViewItemMain mainView;
        public ListOptionData option;

        public ListOptionViewHolder(View itemView) {
            super(itemView);

            mainView = (ListViewItemMain) itemView;
            mainView.setOnClickListener(this);
            // The reduced height is applied once here, not on each bind.
            mainView.setHasReducedHeight();
        }

        public void bind(ListOptionData option) {
            this.option = option;
            // TITLE is always added. For example, ListOptionData("Invite", null, 0) adds only
            // TITLE, because the icon is 0 and the subtitle is null.
            mainView.addListOptions(ListViewItemMain.ListOptions.TITLE);
            mainView.setTitle(option.getTitle());
            // The image and subtitle options are added only when present: a non-zero icon, and a
            // subtitle that is non-null and non-empty.
            if (this.option.getIconRes() != 0) {
                mainView.addListOptions(ListViewItemMain.ListOptions.IMAGE);
                mainView.setMainImage(option.getIconRes());
            }
            if (this.option.getSubtitle() != null && !this.option.getSubtitle().isEmpty()) {
                mainView.addListOptions(ListViewItemMain.ListOptions.ADDITIONAL_TITLE_TEXT);
                mainView.setAdditionalTitle(option.getSubtitle());
            }
        }

        @Override
        public void onClick(View v) {
            // Like ProfileViewHolder, ignores taps while the holder has no adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            if (getOptionClickedListener(FriendsSimpleListAdapter.this) != null) {
                getOptionClickedListener(FriendsSimpleListAdapter.this).onOptionClicked(option);
            }
        }
    }

    /**
     * Shows a custom workout's image, its name, and either its description or its exercise count,
     * and passes the bound workout to OnCustomWorkoutClickListener on a tap.
     */
    public class CustomWorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FriendsListItemView listItemView;
        public ROCustomWorkoutActivity workout;


        public CustomWorkoutViewHolder(View itemView) {
            super(itemView);

            // The cast holds because onCreateViewHolder passes a FriendsListItemView for type 3.
            listItemView = (FriendsListItemView) itemView;
            // Options are set once here, since every custom workout row has the same layout.
            listItemView.addListOptions(
                    FriendsListItemView.ListOptions.CUSTOM_WORKOUT_IMAGE,
                    FriendsListItemView.ListOptions.TITLE,
                    FriendsListItemView.ListOptions.SUBTITLE);
            listItemView.setOnClickListener(this);
        }

        public void bind(ROCustomWorkoutActivity workout) {
            // The workout is kept so onClick can hand it to the listener. Every bind calls
            // getCustomWorkout() several times and needs a non-null result.
            this.workout = workout;
            listItemView.setWorkoutImage(workout.getCustomWorkout().getImage());
            listItemView.setTitle(workout.getCustomWorkout().getName());
            // Falls back to the exercise count only when the description is null; an empty
            // description is still shown as is.
            listItemView.setSubtitle(workout.getCustomWorkout().getDescription() != null ?
                    workout.getCustomWorkout().getDescription() :
                    getContext().getString(R.string.num_exercises, workout.getCustomWorkout().getExercises().size()));
        }

        @Override
        public void onClick(View v) {
            // There is no adapter-position check here, so the call always uses the workout from
            // the holder's last bind.
            if (getCustomWorkoutClickListener(FriendsSimpleListAdapter.this) != null) {
                getCustomWorkoutClickListener(FriendsSimpleListAdapter.this).onCustomWorkoutClicked(workout);
            }
        }
    }

    /**
     * Selects the profile row layout in bindProfileData. BLOCKED_USERS, ADD_USERS and
     * FOLLOWING_FOLLOWERS share one layout, and each of the two pending types gets its own.
     */
    public enum ListType {
        BLOCKED_USERS,
        FOLLOWING_FOLLOWERS,
        PENDING_REQUESTS_FROM_ME,
        PENDING_REQUESTS_FROM_OTHERS,
        ADD_USERS
    }

    /**
     * Replaces the connection of each matching profile with a new ROConnection built from status,
     * then calls notifyItemChanged so bindProfileData recomputes the primary action and the button
     * type. Ids are compared with profile.getId().equals, so a matching-class item with a null id
     * throws. The ROProfile object is changed in place, so anything else holding the same instance
     * sees the new connection. For example, with data [header, ROProfile id a, ProfileData id b]
     * and profileId b, pos is 2 at the match, so item 2 is rebound.
     */
    public void updateSpecificProfileConnection(String profileId, ROConnectionStatus status) {
        int pos = 0;

        // The loop does not stop at the first match, so every ROProfile or ProfileData entry with
        // this id gets the new status. The rebind recomputes the action and clears actionSent.
        for (Object data : this.data) {
            if (data instanceof ROProfile) {
                ROProfile profile = (ROProfile) data;

                if (profile.getId().equals(profileId)) {
                    // Only status is passed to the new ROConnection; the old connection object is
                    // dropped.
                    profile.setConnection(new ROConnection(status));
                    notifyItemChanged(pos);
                }
            } else if (data instanceof ProfileData) {
                ProfileData profileData = (ProfileData) data;

                if (profileData.getProfile().getId().equals(profileId)) {
                    ROConnection connection= new ROConnection(status);
                    profileData.getProfile().setConnection(connection);
                    notifyItemChanged(pos);
                }
            }

            // Counts every entry, not only profiles, so pos stays equal to the adapter position
            // given to notifyItemChanged.
            pos++;
        }
    }
}
