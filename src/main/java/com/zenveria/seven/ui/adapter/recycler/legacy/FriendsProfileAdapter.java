/*
 * Adapts a mixed list for a profile screen: a profile header, an add-activity button and
 * progression rows, with any other object handed to the base feed adapter. getItemViewType maps
 * each item's class to a view type, onCreateViewHolder builds a custom view in code and wraps it
 * in the matching holder, and onBindViewHolder casts both the holder and the item by that same
 * type. The holders are inner classes, so they read the adapter's three listener fields when a
 * click happens, not when they are bound. A listener set after binding still takes effect, and a
 * null listener turns the click into a no-op.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

import java.util.List;

@Deprecated
public class FriendsProfileAdapter extends BaseFeedRecyclerAdapter {
    private FriendsProfileAdapter.OnProfileItemClickListener profileItemClickListener;
    private FriendsProfileAdapter.OnMyItemsClickListener myItemsClickListener;
    private FriendsProfileAdapter.OnAddActivityClickListener addActivityClickListener;


    public FriendsProfileAdapter(Context context, List<Object> data) {
        super(context, data);

    }


    // View types: 1 = profile header, 2 = add activity button, 3 = progression item
    @Override
    public int getItemViewType(int position) {
        // The checks run in this order, and an object that matches none of the three data classes
        // falls through to the base adapter's view type.
        if (getData().get(position) instanceof ProfileData) {
            return 1;

        } else if (getData().get(position) instanceof AddActivityButtonData) {
            return 2;


        } else if (getData().get(position) instanceof ProgressionItemData){
            return 3;

        } else {
            return super.getItemViewType(position);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs for every position, including the three local types. The switch below
        // then handles only types 1 to 3 and leaves any other type to the base alone.
        super.onBindViewHolder(holder, position);

        // This switches on the holder's type, which RecyclerView records from getItemViewType when
        // the holder is created, so each cast matches the holder that onCreateViewHolder built for
        // that type.
        switch (holder.getItemViewType()) {
            case 1: {
                ((FriendsProfileAdapter.ProfileHeaderHolder) holder).bind((ProfileData) getData().get(position));
                break;
            }
            case 2: {
                ((FriendsProfileAdapter.AddActivityButtonHolder) holder).bind((AddActivityButtonData) getData().get(position));
                break;
            }
            case 3: {

                ((FriendsProfileAdapter.ProgressionItemHolder) holder).bind((ProgressionItemData) getData().get(position));
                break;
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The local views are built with the adapter's context rather than inflated from parent.
        // Only the add-activity button sets its own layout params.
        switch (viewType) {
            case 1: {
                return new FriendsProfileAdapter.ProfileHeaderHolder(new ProfileHeader(getContext()));
            }
            case 2: {
                return new FriendsProfileAdapter.AddActivityButtonHolder(new SevenButton(getContext()));
            }
            case 3: {
                return new FriendsProfileAdapter.ProgressionItemHolder(new ListViewItemMain(getContext()));
            }
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Holders read this field on each click, so replacing it here changes what later clicks call
     * without rebinding.
     */
    public void setOnAddActivityClickListener(FriendsProfileAdapter.OnAddActivityClickListener listener) {
        this.addActivityClickListener = listener;
    }

    public void setOnMyItemsClickListener(FriendsProfileAdapter.OnMyItemsClickListener listener) {
        this.myItemsClickListener = listener;
    }

    public void setOnProfileItemClickListener(FriendsProfileAdapter.OnProfileItemClickListener listener) {
        this.profileItemClickListener = listener;
    }




    /**
     * Holds one progression row. Its type decides which OnMyItemsClickListener method a tap on the
     * row calls.
     */
    public static class ProgressionItemData {
        @DrawableRes public int iconRes;
        public String title;
        public String subtitle;
        public Type type;

        public enum Type {
            CHALLENGE, ACHIEVEMENTS, CALENDAR, STATISTICS, CUSTOM_WORKOUTS
        }

        public ProgressionItemData(Type type, @DrawableRes int iconRes, String title, String subtitle) {
            this.type = type;
            this.iconRes = iconRes;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public static class AddActivityButtonData {
        public String text;

        public AddActivityButtonData(String text) {
            this.text = text;
        }
    }


    /**
     * The header's display state comes from loggedIn together with whether the profile has a
     * username.
     */
    public static class ProfileData {
        public boolean loggedIn;
        public ROProfile profile;

        public ProfileData(ROProfile profile, boolean loggedIn) {
            this.profile = profile;
            this.loggedIn = loggedIn;
        }
    }


    public interface OnProfileItemClickListener {

        void onProfileImageClicked(String profileImageUrl);
        void onProfileButtonClicked(ROProfile profile, ProfileActions.Type action);
        void onFollowingClicked(ROProfile profile);
        void onFollowersClicked(ROProfile profile);
    }

    public interface OnAddActivityClickListener {
        void onAddActivityClicked();
    }

    public interface OnMyItemsClickListener {
        void onSevenMonthChallengeClicked();
        void onAchievementsClicked();
        void onCalendarClicked();
        void onWorkoutStatsClicked();
        void onProfileCustomWorkoutsClicked();
    }

    //View holders

    public class ProfileHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            ProfileHeader.ProfileHeaderClickListener, ProfileHeader.OnFollowingFollowersClickListener {
        private ProfileHeader header;
        private ROProfile profile;
        private ProfileActions.Type relationAction;

        /**
         * Registers this holder once for the relation-button and following/followers callbacks.
         * The avatar's click listener is attached in bind instead.
         */
        public ProfileHeaderHolder(View itemView) {
            super(itemView);

            header = (ProfileHeader) itemView;
            header.setRelationStatusButtonClickListener(this);
            header.setFollowingFollowersClickListener(this);

        }

        public void bind (ProfileData data) {
            profile = data.profile;
            // The action is recomputed on every bind and stored, and the relation, log-in and
            // sign-up callbacks all report this same value.
            relationAction = ProfileActionsUiUtils.getPrimaryProfileAction(new ProfileActions().build(profile, data.loggedIn));

            ProfileHeader.ButtonStatusOption relationButton = ProfileActionsUiUtils
                    .getProfileRelationButtonForAction(relationAction);

            // There are three states: logged in with a username shows the full person header with
            // the relation button, logged in with a null username shows the logging-in state, and
            // a logged-out user gets the not-logged-in state.
            if (data.loggedIn && profile.getUsername() != null ) {
                header.setupPerson(profile, relationButton, false);
            } else if (data.loggedIn) {
                header.setupPersonLoggingIn();
            } else {
                header.setupPersonNotLoggedIn();
            }
            // This is reattached on each bind, and onClick tells the avatar apart by comparing
            // view ids.
            header.getAvatarView().setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // Listener from the profile
            if (view.getId() == header.getAvatarView().getId()) {
                // The profile stays null until the first bind, so a tap before then is dropped
                // here.
                if (profileItemClickListener != null && profile != null && header != null) {
                    profileItemClickListener.onProfileImageClicked(profile.getProfilePicture());
                }
            }

        }

        @Override
        public void onFollowersClicked() {
            if (profileItemClickListener != null && profile != null && header != null) {
                profileItemClickListener.onFollowersClicked(profile);
            }
        }

        @Override
        public void onFollowingClicked() {
            if (profileItemClickListener != null && profile != null && header != null) {
                profileItemClickListener.onFollowingClicked(profile);
            }
        }

        @Override
        public void onProfileDuelButtonClicked() {
            if (profileItemClickListener != null && profile != null && header != null) {
                // The duel button always sends CREATE_CHALLENGE_INVITE, whatever relationAction
                // was computed in bind.
                profileItemClickListener.onProfileButtonClicked(profile, ProfileActions.Type.CREATE_CHALLENGE_INVITE );
            }
        }

        /**
         * Click listener for relation buttons of a profile
         */
        @Override
        public void onProfileHeaderRelationButtonClicked(ProfileHeader.ButtonStatusOption status) {
            if (profileItemClickListener != null && profile != null && header != null) {
                // The status argument is not used, and the action reported is the one computed in
                // bind.
                profileItemClickListener.onProfileButtonClicked(profile, relationAction );
            }

        }

        @Override
        public void onProfileLogInButtonClicked() {
            if (profileItemClickListener != null && profile != null && header != null) {
                // The log-in and sign-up buttons send the stored relationAction too, so the
                // listener must tell them apart by that action value.
                profileItemClickListener.onProfileButtonClicked(profile, relationAction );
            }
        }

        @Override
        public void onProfileSignUpButtonClicked() {

            if (profileItemClickListener != null && profile != null && header != null) {
                profileItemClickListener.onProfileButtonClicked(profile, relationAction );
            }

        }
    }

    public class ProgressionItemHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        private ListViewItemMain item;
        private ProgressionItemData.Type type;

        public ProgressionItemHolder(View itemView) {
            super(itemView);

            // Sets up the image, title and subtitle slots, the click listener and the medium size
            // once per view. bind then only fills in the content.
            item = (ListViewItemMain) itemView;
            item.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE);
            item.setOnClickListener(this);
            item.setSize(ListViewItemMain.Size.MEDIUM);

        }

        public void bind (ProgressionItemData data) {
            // The type is kept so onClick can route a tap without going back to the data list.
            this.type = data.type;

            item.setMainImage(data.iconRes);
            item.setTitle(data.title);
            item.setSubtitle(data.subtitle);

        }


        @Override
        public void onClick(View view) {
            if (myItemsClickListener != null) {
                // Each enum constant maps to one listener method. For example, a row built with
                // Type.STATISTICS calls onWorkoutStatsClicked, and Type.CHALLENGE calls
                // onSevenMonthChallengeClicked.
                switch (type) {
                    case CHALLENGE:
                        myItemsClickListener.onSevenMonthChallengeClicked();
                        break;
                    case ACHIEVEMENTS:
                        myItemsClickListener.onAchievementsClicked();
                        break;
                    case CALENDAR:
                        myItemsClickListener.onCalendarClicked();
                        break;
                    case STATISTICS:
                        myItemsClickListener.onWorkoutStatsClicked();
                        break;
                    case CUSTOM_WORKOUTS:
                        myItemsClickListener.onProfileCustomWorkoutsClicked();
                        break;
                }
            }

        }
    }

    public class AddActivityButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SevenButton button;

        public AddActivityButtonHolder(View itemView) {
            super(itemView);
            button = (SevenButton) itemView;
            button.setOnClickListener(this);

            // The button fills the parent's width and wraps its content's height. These params are
            // set once, when the holder is created.
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(layoutParams);


        }

        public void bind (AddActivityButtonData data) {
            button.setText(data.text);
            // The mode and size are reapplied together with the text on each bind, so a recycled
            // button always ends up with these same fixed values.
            button.setButtonMode(1);
            button.setButtonSize(2);
        }

        @Override
        public void onClick(View view) {
            // If no add-activity listener has been set, a tap on the button does nothing.
            if (addActivityClickListener != null) {
                addActivityClickListener.onAddActivityClicked();
            }

        }
    }

}
