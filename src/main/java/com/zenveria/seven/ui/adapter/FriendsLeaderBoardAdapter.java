/*
 * Shows a friends leaderboard in a RecyclerView: ranked profile rows, a row with the number of
 * pending follow requests, and a comic row set up for a friend count. getItemViewType maps
 * LeaderboardData to 1, FollowersNumData to 2 and ComicData to 3. Types 1 and 2 share
 * FriendsListViewHolder, which fills the same list item view in two different ways, and type 3
 * wraps a FriendsComicImageView in an anonymous holder. The sort setting, first read from
 * AppPreferences, decides which number appears beside each profile. Clicks go to a single optional
 * listener, which callback depending on the clicked row's current type.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.ui.view.FriendsComicImageView;
import com.zenveria.seven.ui.viewmodels.ProfileSortSetting;

import java.util.List;

public class FriendsLeaderBoardAdapter extends BaseRecyclerAdapter {

    private OnItemClickListener onItemClickListener;
    /**
     * Read once from preferences in the constructor. setSortSetting replaces it without
     * refreshing, so rows that are already bound keep their old text until they are rebound.
     */
    private ProfileSortSetting sortSetting;

    public FriendsLeaderBoardAdapter(Context context, List<Object> data) {
        super(context, data);
        sortSetting = AppPreferences.getInstance(context).getProfileSortSetting();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public void setSortSetting(ProfileSortSetting sortSetting) {
        this.sortSetting = sortSetting;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case 1:
            case 2:
                return new FriendsListViewHolder(new FriendsListItemView(getContext()));
            case 3:
                // ViewHolder is abstract, hence the empty anonymous subclass; the comic row keeps
                // no binding state.
                return new RecyclerView.ViewHolder(new FriendsComicImageView(getContext())) {};
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base adapter binds every row first, and then the type-specific binding runs; rows of
        // other types get only the base binding.
        super.onBindViewHolder(holder, position);
        switch (holder.getItemViewType()){
            case 1:
                ((FriendsListViewHolder)holder).bindLeaderboardData((LeaderboardData) getData().get(position));
                break;
            case 2:
                ((FriendsListViewHolder)holder).bindFollowersNum((FollowersNumData) getData().get(position));
                break;
            case 3:
                ((FriendsComicImageView)holder.itemView).setViewForNumFriends(((ComicData) getData().get(position)).numFriends);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(getData().get(position) instanceof LeaderboardData){
            return 1;
        } else if(getData().get(position) instanceof FollowersNumData){
            return 2;
        } else if(getData().get(position) instanceof ComicData){
            return 3;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Clear animations when item is no longer visible.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    /**
     * The rank comes from the caller and is shown before the name; it is not derived from the
     * adapter index.
     */
    public static class LeaderboardData{
        int position;
        ROProfile profile;

        public LeaderboardData(int position, ROProfile profile){
            this.position = position;
            this.profile = profile;
        }
    }

    public static class FollowersNumData{
        int followersNum;

        public FollowersNumData(int followersNum){
            this.followersNum = followersNum;
        }
    }

    /**
     * The comic under the leaderboard, chosen by how many people it ranks.
     */
    public static class ComicData{
        int numFriends;

        public ComicData(int numFriends){
            this.numFriends = numFriends;
        }
    }

    class FriendsListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private FriendsListItemView listItem;
        private ROProfile profile;

        FriendsListViewHolder(View itemView) {
            super(itemView);
            listItem = (FriendsListItemView) itemView;
            listItem.setHasReducedHeight();
            listItem.setOnClickListener(this);
        }

        void bindLeaderboardData(LeaderboardData data){
            profile = data.profile;

            // Leaderboard rows ask for avatar, title, extra text and club indicator; follower rows
            // ask only for title and extra text.
            listItem.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.ADDITIONAL_TEXT, FriendsListItemView.ListOptions.SEVEN_CLUB_INDICATOR);

            listItem.getAvatar().setOnClickListener(this);
            listItem.setAvatar(profile.getProfilePicture());

            // Finds where the name starts inside the "rank. name" title, so that only the name is
            // bolded, and only for the user's own profile. For example, rank 3 and "Ana" give "3.
            // Ana", start 3 and a bold span from 3 to 6.
            int start = (data.position + ". " + profile.getFullName()).indexOf(profile.getFullName());
            SpannableString ss = new SpannableString(data.position + ". " + profile.getFullName());

            if(profile.isMe()){
                ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + profile.getFullName().length(), 0);
            }

            listItem.getTitle().setText(ss);


            String additionalText = "";
            // A profile without a progression keeps the empty text.
            if(profile.getProgression() != null && sortSetting == ProfileSortSetting.CHALLENGE){
                int progress = profile.getProgression().getCurrentChallengeProgressPercent();
                if(!profile.getProgression().isProgressCurrentlyActive()) {
                    progress = 0;
                }
                additionalText = String.valueOf(progress) + "%";
            } else if (profile.getProgression() != null && sortSetting == ProfileSortSetting.STREAK){
                additionalText = String.valueOf(profile.getProgression().getCurrentDaysStreakDynamic());
            }

            listItem.setAdditionalText(additionalText);
            listItem.setSevenClubIndicatorVisibility(profile.isClubMember());
        }

        void bindFollowersNum(FollowersNumData data){
            listItem.addListOptions(FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.ADDITIONAL_TEXT);
            listItem.setTitle(getContext().getString(R.string.asking_to_follow));
            listItem.setAdditionalText(String.valueOf(data.followersNum));
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is not tied to an item right now, for example while it
            // is being removed, so the click is dropped.
            int position = getAdapterPosition();
            if(position == RecyclerView.NO_POSITION){
                return;
            }

            if(onItemClickListener != null){
                // The type is recomputed from the current position. The profile field is only
                // filled on leaderboard rows, so it is only read in this branch.
                if(FriendsLeaderBoardAdapter.this.getItemViewType(position) == 1){

                    // A tap on the avatar reports the profile picture; a tap anywhere else on the
                    // item reports the whole profile.
                    if(listItem.getAvatar() != null && v.getId() == listItem.getAvatar().getId()) {
                        onItemClickListener.onProfileImageClicked(profile.getProfilePicture());
                    } else{
                        onItemClickListener.onLeaderBoardPersonClicked(profile);
                    }

                } else if(FriendsLeaderBoardAdapter.this.getItemViewType(position) == 2){
                    // Follower rows carry no profile, so a tap there only signals that follow
                    // requests were opened.
                    onItemClickListener.onFollowerRequestsClicked();
                }
            }
        }
    }

    public interface OnItemClickListener{
        void onProfileImageClicked(String imgUrl);
        void onLeaderBoardPersonClicked(ROProfile profile);
        void onFollowerRequestsClicked();
    }
}
