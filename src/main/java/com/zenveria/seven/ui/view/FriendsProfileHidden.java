/*
 * Panel shown in place of a profile's content when that content cannot be seen. Its title,
 * explanation and image are chosen by HiddenStatus, and NONE hides the panel.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;

public class FriendsProfileHidden extends FrameLayout {

    public enum HiddenStatus {
        YOU_ARE_BLOCKED,
        PRIVATE_ACCOUNT,
        NONE
    }

    private TextView title, explanation;
    private ImageView image;

    public FriendsProfileHidden(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.friends_profile_hidden, this);
        title = (TextView) findViewById(R.id.hidden_title);
        explanation = (TextView) findViewById(R.id.hidden_explanation);
        image = (ImageView) findViewById(R.id.hidden_image);
    }

    /**
     * The panel is made visible first, so one hidden by an earlier NONE reappears for the other
     * statuses. NONE then sets GONE, so the panel takes no layout space. userName is formatted
     * into the explanation for a private account and into the title when you are blocked.
     */
    public void setHiddenStatus(HiddenStatus hiddenStatus, String userName) {
        setVisibility(VISIBLE);
        switch (hiddenStatus) {
            case NONE:
                setVisibility(GONE);
                break;
            case PRIVATE_ACCOUNT:
                title.setText(getContext().getString(R.string.private_account));
                explanation.setText(getContext().getString(R.string.user_has_to_accept_request, userName));
                image.setImageResource(R.drawable.friends_account_private);
                break;
            case YOU_ARE_BLOCKED:
                title.setText(getContext().getString(R.string.cant_follow_user, userName));
                explanation.setText(getContext().getString(R.string.youre_blocked));
                image.setImageResource(R.drawable.friends_account_blocked);
                break;
        }
    }
}
