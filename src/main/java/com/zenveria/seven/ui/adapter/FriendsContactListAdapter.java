/*
 * Adds one row type for ProfileContact items to BaseRecyclerAdapter; every other item's type, view
 * and binding come from the base class. Each contact row is a FriendsListItemView. Its holder
 * keeps the bound contact and, for a linked profile, the primary list action worked out at bind
 * time. Clicks on the row, the avatar and the follow button all reach the holder's single onClick,
 * which routes them to the two listeners.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.model.data.friends.ProfileContact;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

import java.util.List;

/**
 * The phone's contacts: a contact linked to a profile shows the profile's picture and a follow
 * button; any other contact shows its first phone number or email address, to be invited.
 * Titles and the footer are the base adapter's rows.
 */
public class FriendsContactListAdapter extends BaseRecyclerAdapter {

    public interface OnPersonClickedListener {
        void onPersonClicked(ProfileContact contact);
        void onProfileImageClicked(String profileImageURL);
    }

    public interface OnRelationStatusClickListener {
        void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType);
    }

    /**
     * If the base adapter also returned 1 for its own rows, they would be built as
     * ContactViewHolder and cast to ProfileContact when bound.
     */
    private static final int VIEW_TYPE_CONTACT = 1;

    private OnPersonClickedListener onPersonClickedListener;
    private OnRelationStatusClickListener onRelationStatusClickListener;

    public FriendsContactListAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    public void setOnPersonClickedListener(OnPersonClickedListener listener) {
        this.onPersonClickedListener = listener;
    }

    public void setOnRelationStatusClickListener(OnRelationStatusClickListener listener) {
        this.onRelationStatusClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof ProfileContact) {
            return VIEW_TYPE_CONTACT;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CONTACT) {
            // The row view is built in code, not inflated, so the parent is not used here.
            return new ContactViewHolder(new FriendsListItemView(getContext()));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_CONTACT) {
            ((ContactViewHolder) holder).bind((ProfileContact) getData().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final FriendsListItemView itemView;
        private ProfileContact contact;
        /**
         * Worked out in bind so that a follow tap reports the same action the button was styled
         * for.
         */
        private ProfileActions.ListType listType;

        ContactViewHolder(FriendsListItemView itemView) {
            super(itemView);
            this.itemView = itemView;
            // Registered once for the whole row; bind adds the same listener to the avatar and the
            // follow button.
            itemView.setOnClickListener(this);
        }

        void bind(ProfileContact contact) {
            this.contact = contact;
            final ROProfile profile = contact.getProfile();

            if (profile != null) {
                // ProfileActions is built for this profile, with true as its second argument, and
                // reduced to its primary list action. That one value picks the button type below
                // and is sent with a follow tap.
                listType = ProfileActionsUiUtils.getPrimaryListAction(new ProfileActions().build(profile, true));
                // These options choose which parts of the row are shown: avatar, title, subtitle
                // and follow button.
                itemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR,
                        FriendsListItemView.ListOptions.TITLE,
                        FriendsListItemView.ListOptions.SUBTITLE,
                        FriendsListItemView.ListOptions.FOLLOW_STATUS_BUTTON);
                itemView.setAvatar(profile.getProfilePicture());
                itemView.getAvatar().setOnClickListener(this);
                itemView.getFriendsFollowButton().setOnClickListener(this);
                itemView.getFriendsFollowButton().setButtonType(ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(listType));
                // Linked contacts show the profile's username, prefixed with "@", instead of phone
                // or email.
                itemView.setSubtitle("@" + profile.getUsername());
            } else {
                // A contact without a profile gets no avatar or follow button options.
                itemView.addListOptions(FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.SUBTITLE);
                // Falls back to whatever getFirstEmail returns when the contact has no phone
                // number.
                itemView.setSubtitle(contact.getFirstPhoneNumber() != null ? contact.getFirstPhoneNumber() : contact.getFirstEmail());
            }
            itemView.setTitle(contact.getDisplayName());
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a holder that has no adapter position, such as a row being removed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            // The profile check comes first. A holder that once showed a linked profile keeps its
            // avatar and button listeners after recycling, so those taps on a contact without a
            // profile fall through to onPersonClicked.
            if (contact.getProfile() != null && v == itemView.getFriendsFollowButton()) {
                if (onRelationStatusClickListener != null) {
                    onRelationStatusClickListener.onRelationButtonClicked(contact.getProfile(), listType);
                }
            } else if (contact.getProfile() != null && v == itemView.getAvatar()) {
                if (onPersonClickedListener != null) {
                    onPersonClickedListener.onProfileImageClicked(contact.getProfile().getProfilePicture());
                }
            } else if (onPersonClickedListener != null) {
                // Any other tap on the row, or a tap on a row without a profile, opens the
                // contact.
                onPersonClickedListener.onPersonClicked(contact);
            }
        }
    }
}
