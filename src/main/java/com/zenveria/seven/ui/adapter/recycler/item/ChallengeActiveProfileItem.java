/*
 * Binds one running one-on-one challenge as an inflated row showing both participants' pictures, a
 * "user v user" title and a timestamp subtitle. Binding happens only when both short accounts are
 * present. A tap then plays the tap sound and reports the challenge id to the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import org.jetbrains.annotations.NotNull;

/**
 * This is a raw AdapterItem, so both methods work with a plain View, and each child view is found
 * by id and cast.
 */
public class ChallengeActiveProfileItem extends AdapterItem {

    public interface ActiveChallengeProfileListener {
        void onActiveChallengeClicked(long challengeId);
    }

    public ROOneOnOneChallenge challenge;
    public ActiveChallengeProfileListener listener;

    public ChallengeActiveProfileItem(ROOneOnOneChallenge challenge,
                                      ActiveChallengeProfileListener listener) {
        this.challenge = challenge;
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        // attachToRoot is false so the parent supplies the layout params, while the RecyclerView
        // adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_challenge_profile_active,
                parent, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        // If either account is null, this method sets no images, texts or click listener, so the
        // view keeps whatever it already shows.
        if (challenge.getFromAccountShort() != null && challenge.getToAccountShort() != null) {
            ((ProfileAwsImageView) view.findViewById(R.id.profile_image_to))
                    .loadRemoteImage(challenge.getToAccountShort().getProfilePicture());

            ((ProfileAwsImageView) view.findViewById(R.id.profile_image_from))
                    .loadRemoteImage(challenge.getFromAccountShort().getProfilePicture());

            ((TextView) view.findViewById(androidx.media.R.id.title)).setText(view.getContext().
                    getString(R.string.user_v_user, challenge.getToFirstNameOrMe(view.getContext()),
                            challenge.getFromFirstNameOrMe(view.getContext())));

            ((TextView) view.findViewById(R.id.subtitle_text)).setText(challenge.getTimestampLabel(
                    view.getContext()));

            // The click listener is set only inside this branch, so this bind gives a row with a
            // missing account no tap handling.
            view.setOnClickListener(this::onItemClicked);
        }
    }

    private void onItemClicked(View view) {
        if (listener != null) {
            SoundManager.getInstance().playTapSound();
            // The listener receives only the challenge id, not the challenge object.
            listener.onActiveChallengeClicked(challenge.getChallengeId());
        }
    }
}
