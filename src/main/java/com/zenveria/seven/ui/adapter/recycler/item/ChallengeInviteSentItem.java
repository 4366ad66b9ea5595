/*
 * Shows an inflated row saying a sent challenge invite is waiting, with the invited username
 * formatted into the subtitle.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import org.jetbrains.annotations.NotNull;

public class ChallengeInviteSentItem extends AdapterItem {

    public String username;

    public ChallengeInviteSentItem(String username) {
        this.username = username;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        // attachToRoot is false so the parent only supplies layout params, and adding the view is
        // left to the RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_challenge_invite_sent,
                parent, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        ((TextView) view.findViewById(R.id.subtitle_text)).
                setText(view.getContext().getString(R.string.waiting_for_user_to_accept, username));
    }
}
