/*
 * Inflates the row layout once and keeps its three views. Each setter then fills one view from the
 * post data, and the image loads through Picasso.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Date;

/**
 * Row of one blog post: featured image, title and how long ago it was published.
 */
public class BlogViewItem extends FrameLayout {

    private final ImageView image;
    private final TextView tvMain;
    private final TextView tvTimeAgo;

    public BlogViewItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.list_item_blog_post, this);
        image = findViewById(R.id.image);
        tvMain = findViewById(R.id.main_text);
        tvTimeAgo = findViewById(R.id.time_ago_text);
    }

    public void setTvMain(String text) {
        tvMain.setText(text);
    }

    public void setTvTimeAgo(SevenTimeStamp publishedAt) {
        // Date takes milliseconds since the epoch, so getTimestamp is read as milliseconds here.
        tvTimeAgo.setText(DateTimeUtils.getTimeAgoFromTimestamp(getContext(), new Date(publishedAt.getTimestamp())));
    }

    public void setImage(String imageUrl) {
        // A post with no featured image keeps the empty frame.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Picasso fetches the image in the background and sets it on the view when it arrives.
            Picasso.get().load(imageUrl).into(image);
        }
    }
}
