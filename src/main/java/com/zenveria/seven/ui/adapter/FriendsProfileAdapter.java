/*
 * Builds a profile screen list from three kinds of item of its own: a profile header, an
 * add-activity button and progression rows; any other item is left to the feed base adapter. Each
 * bind first runs the base adapter's binding and then fills the matching holder. Holders turn taps
 * into calls on three optional listeners set by the host. The header works out the profile's
 * primary action at bind time, and its relation, sign-up and log-in buttons all report that stored
 * action.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

import java.util.List;

public class FriendsProfileAdapter extends BaseFeedRecyclerAdapter {

    private OnProfileItemClickListener profileItemClickListener;
    private OnMyItemsClickListener myItemsClickListener;
    private OnAddActivityClickListener addActivityClickListener;

    public FriendsProfileAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    public void setOnProfileItemClickListener(OnProfileItemClickListener listener) {
        this.profileItemClickListener = listener;
    }

    public void setOnMyItemsClickListener(OnMyItemsClickListener listener) {
        this.myItemsClickListener = listener;
    }

    public void setOnAddActivityClickListener(OnAddActivityClickListener listener) {
        this.addActivityClickListener = listener;
    }

    /**
     * Type numbers must agree with the cases in onCreateViewHolder and onBindViewHolder; other
     * item classes take the base adapter's type.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof ProfileData) {
            return 1;
        } else if (getData().get(position) instanceof AddActivityButtonData) {
            return 2;
        } else if (getData().get(position) instanceof ProgressionItemData) {
            return 3;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ProfileHeaderHolder(new ProfileHeader(getContext()));
            case 2:
                return new AddActivityButtonHolder(new SevenButton(getContext()));
            case 3:
                return new ProgressionItemHolder(new ListViewItemMain(getContext()));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs for every position, including the three types handled below; any other
        // type gets only that.
        super.onBindViewHolder(holder, position);
        switch (holder.getItemViewType()) {
            case 1:
                ((ProfileHeaderHolder) holder).bind((ProfileData) getData().get(position));
                break;
            case 2:
                ((AddActivityButtonHolder) holder).bind((AddActivityButtonData) getData().get(position));
                break;
            case 3:
                ((ProgressionItemHolder) holder).bind((ProgressionItemData) getData().get(position));
                break;
        }
    }

    /**
     * Pairs a profile with whether it is the viewer's own, which decides the header layout and the
     * actions built for it.
     */
    public static class ProfileData {

        ROProfile profile;
        boolean isSelf;

        public ProfileData(ROProfile profile, boolean self) {
            this.profile = profile;
            this.isSelf = self;
        }

    }

    class ProfileHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                                                                         ProfileHeader.OnFollowingFollowersClickListener,
                                                                         ProfileHeader.ProfileHeaderClickListener {
        ProfileHeader header;
        ROProfile profile;
        /**
         * Primary action computed at bind time and reported unchanged by the relation, sign-up and
         * log-in buttons.
         */
        ProfileActions.Type profileAction;


        ProfileHeaderHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always builds this holder around a
            // ProfileHeader.
            this.header = (ProfileHeader) itemView;
            this.header.setRelationStatusButtonClickListener(this);
            this.header.setFollowingFollowersClickListener(this);
        }

        void bind(ProfileData data) {
            this.profile = data.profile;
            // Builds the available actions for this profile, keeps the primary one and maps it to
            // the relation button style the header shows.
            this.profileAction = ProfileActionsUiUtils.getPrimaryProfileAction(new ProfileActions().build(profile, data.isSelf));
            ProfileHeader.ButtonStatusOption relationButtonType = ProfileActionsUiUtils.getProfileRelationButtonForAction(profileAction);
            // Three header states: an own profile with a username gets the full person layout, an
            // own profile without one gets the logging-in layout, and any other profile gets the
            // not-logged-in layout, which takes neither the profile nor the button type.
            if (data.isSelf && profile.getUsername() != null)
                header.setupPerson(profile, relationButtonType, false);
            else if (data.isSelf)
                header.setupPersonLoggingIn();
            else
                header.setupPersonNotLoggedIn();

            // The avatar listener is attached only when the header exposes an avatar view.
            if (header.getAvatarView() != null)
                header.getAvatarView().setOnClickListener(this);
        }


        @Override
        public void onProfileHeaderRelationButtonClicked(ProfileHeader.ButtonStatusOption buttonType) {
            // Does nothing before the first bind, while profile is still null, or without a
            // listener; the button type argument is ignored in favour of the stored action.
            if (profileItemClickListener != null && profile != null && header != null) {
                profileItemClickListener.onProfileButtonClicked(profile, profileAction);
            }
        }

        @Override
        public void onProfileDuelButtonClicked() {
            if (profileItemClickListener != null && profile != null && header != null) {
                // Duel always reports CREATE_CHALLENGE_INVITE, whatever the primary action is.
                profileItemClickListener.onProfileButtonClicked(profile, ProfileActions.Type.CREATE_CHALLENGE_INVITE);
            }
        }

        @Override
        public void onProfileSignUpButtonClicked() {
            // Sign-up and log-in reuse the relation path, so they report the stored primary
            // action.
            onProfileHeaderRelationButtonClicked(null);
        }

        @Override
        public void onProfileLogInButtonClicked() {
            onProfileHeaderRelationButtonClicked(null);
        }

        @Override
        public void onFollowingClicked() {
            if (profileItemClickListener != null && profile != null && header != null) {
                profileItemClickListener.onFollowingClicked(profile);
            }
        }

        @Override
        public void onFollowersClicked() {
            if (profileItemClickListener != null && profile != null && header != null) {
                profileItemClickListener.onFollowersClicked(profile);
            }
        }

        @Override
        public void onClick(View v) {
            // Only the avatar is registered on this listener here, and the id check confirms the
            // tap came from it before reporting the picture.
            if (v.getId() == header.getAvatarView().getId()) {
                if (profileItemClickListener != null && profile != null && header != null) {
                    profileItemClickListener.onProfileImageClicked(profile.getProfilePicture());
                }
            }
        }
    }

    public static class AddActivityButtonData {

        String text;

        public AddActivityButtonData(String text) {
            this.text = text;
        }

    }

    class AddActivityButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SevenButton button;

        AddActivityButtonHolder(View itemView) {
            super(itemView);
            this.button = (SevenButton) itemView;
            this.button.setOnClickListener(this);
            // The button fills the parent's width and sizes its height to its content.
            button.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        }

        void bind(AddActivityButtonData data) {
            this.button.setText(data.text);
            // Mode and size are applied again on every bind, together with the text.
            this.button.setButtonMode(1);
            this.button.setButtonSize(2);
        }

        @Override
        public void onClick(View v) {
            if (addActivityClickListener != null) {
                addActivityClickListener.onAddActivityClicked();
            }
        }
    }

    /**
     * One row of the user's own items; its type decides which OnMyItemsClickListener method a tap
     * calls.
     */
    public static class ProgressionItemData {

        public enum Type {
            CHALLENGE,
            ACHIEVEMENTS,
            CALENDAR,
            STATISTICS,
            CUSTOM_WORKOUTS
        }

        Type type;
        String title;
        String subtitle;
        @DrawableRes int imageRes;

        public ProgressionItemData(Type type, @DrawableRes int imageRes, String title, String subtitle) {
            this.type = type;
            this.imageRes = imageRes;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    class ProgressionItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ListViewItemMain listItemView;
        private ProgressionItemData.Type itemType;

        ProgressionItemHolder(View itemView) {
            super(itemView);
            this.listItemView = (ListViewItemMain) itemView;
            // Slots and size are set once here, since every progression row uses an image, a title
            // and a subtitle.
            this.listItemView.addListOptions(ListViewItemMain.ListOptions.IMAGE,
                    ListViewItemMain.ListOptions.TITLE,
                    ListViewItemMain.ListOptions.SUBTITLE);
            this.listItemView.setOnClickListener(this);
            this.listItemView.setSize(ListViewItemMain.Size.MEDIUM);
        }

        void bind(ProgressionItemData data) {
            // Stores only the type, which is all onClick needs to route the tap.
            this.itemType = data.type;
            listItemView.setMainImage(data.imageRes);
            listItemView.setTitle(data.title);
            listItemView.setSubtitle(data.subtitle);
        }

        @Override
        public void onClick(View v) {
            if (myItemsClickListener != null) {
                // Each Type value maps to one listener method; for example, STATISTICS calls
                // onWorkoutStatsClicked. A new Type value needs a case here, or its taps do
                // nothing.
                switch (itemType) {
                    case CHALLENGE:
                        myItemsClickListener.onSevenMonthChallengeClicked();
                        break;
                    case STATISTICS:
                        myItemsClickListener.onWorkoutStatsClicked();
                        break;
                    case ACHIEVEMENTS:
                        myItemsClickListener.onAchievementsClicked();
                        break;
                    case CALENDAR:
                        myItemsClickListener.onCalendarClicked();
                        break;
                    case CUSTOM_WORKOUTS:
                        myItemsClickListener.onProfileCustomWorkoutsClicked();
                        break;
                }
            }
        }
    }

    /**
     * Actions from the profile header: the relation or duel button with an action, the following
     * and followers counts, and the avatar's picture.
     */
    public interface OnProfileItemClickListener {

        void onProfileButtonClicked(ROProfile profile, ProfileActions.Type profileAction);

        void onFollowingClicked(ROProfile profile);

        void onFollowersClicked(ROProfile profile);

        void onProfileImageClicked(String imageUrl);
    }

    /**
     * One method per ProgressionItemData.Type, called from ProgressionItemHolder.onClick.
     */
    public interface OnMyItemsClickListener {

        void onSevenMonthChallengeClicked();

        void onAchievementsClicked();

        void onCalendarClicked();

        void onWorkoutStatsClicked();

        void onProfileCustomWorkoutsClicked();
    }

    /**
     * Fired by any add-activity button row; the call carries no data, so the button's text is not
     * reported.
     */
    public interface OnAddActivityClickListener {

        void onAddActivityClicked();

    }
}
