package com.zenveria.seven.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zenveria.seven.R;

/**
 * Footer of the About list: links to the social media pages and the copyright link.
 */
public class SocialMediaFooterView extends FrameLayout {

    public SocialMediaFooterView(Context context) {
        super(context);
        // The layout is inflated with this view as its root, so its views become children that the
        // getters can find by id.
        inflate(getContext(), R.layout.social_media_footer_view, this);
    }

    public View getFacebookButton() {
        return findViewById(R.id.touch_facebook);
    }

    public View getInstagramButton() {
        return findViewById(R.id.touch_instagram);
    }

    public View getTwitterButton() {
        return findViewById(R.id.touch_twitter);
    }

    public View getCopyrightLink() {
        return findViewById(R.id.copyright_link);
    }

    public void showSocialMediaLinks(boolean show) {
        findViewById(R.id.social_media_holder).setVisibility(show ? VISIBLE : GONE);
    }
}
