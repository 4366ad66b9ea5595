/*
 * Shows an invitation a user received from a friend: a title naming the inviter, the inviter's
 * avatar and a login button. setReferralData fills the title and the avatar. The button reports a
 * login tap for the referrals step to the ReferralsClickListener set through setListener.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType;
import com.zenveria.seven.ui.activity.OnboardingActivity14;

public class Onboarding14ReferralsView extends FrameLayout {
    public ReferralsClickListener listener;
    public TextView titleText;
    public ProfileAwsImageView avatarImageView;

    public Onboarding14ReferralsView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14ReferralsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_14_referrals, this);
        titleText = findViewById(R.id.referrals_title);
        avatarImageView = findViewById(R.id.avatarImageView);
        // Kept as a local because only its click handler is needed after setup.
        SevenButton loginButton = findViewById(R.id.choose_plan);

        loginButton.setOnClickListener(this::onLoginClicked);
    }

    /**
     * Always reports the REFERRALS step. Unlike the footer, it plays no tap sound. Taps are
     * ignored while no listener is set.
     */
    private void onLoginClicked(View view) {
        if (null != listener) {
            listener.onLoginClicked(OnboardingActivity14.Step.REFERRALS);
        }
    }

    public void setListener(ReferralsClickListener listener) {
        this.listener = listener;
    }

    public void setReferralData(String inviterFirstName, String inviterAvatarUrl, ROReferralInviteType inviteType) {
        // GUEST_PASS selects the guest pass wording; any other type, including null, falls back to
        // the free exercise wording. The inviter's first name is formatted into whichever string
        // is chosen.
        int stringResId = inviteType == ROReferralInviteType.GUEST_PASS ? R.string.friend_invited_you_guest_pass : R.string.friend_invited_you_free_exercise;
        titleText.setText(getContext().getString(stringResId, inviterFirstName));
        
        // The avatar is fetched from the given URL by the image view itself.
        avatarImageView.loadRemoteImage(inviterAvatarUrl);
    }

    public interface ReferralsClickListener {
        void onLoginClicked(OnboardingActivity14.Step step);

    }
}
