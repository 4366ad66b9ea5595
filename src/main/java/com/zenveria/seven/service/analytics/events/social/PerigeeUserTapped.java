/*
 * Records a tap on the Perigee user, with where it happened and, when a blog post is involved,
 * that post's title and topic.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class PerigeeUserTapped extends AnalyticsEvent {
    public enum Source {
        FEED("Feed"),
        DETAIL_VIEW("Detail View");

        private String value;

        Source(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    public Source source;
    public ROBlogPost blogPost;
    public String topic;
    public String blogPostTitle;

    /**
     * blogPost may be null; then title and topic stay null and are never sent.
     */
    public PerigeeUserTapped(Source source, @Nullable ROBlogPost blogPost) {
        this.source = source;
        this.blogPost = blogPost;
        if(this.blogPost != null) {
            this.blogPostTitle = blogPost.getTitle();
            // Title and topic are copied at construction, so a non-null post must have a non-null
            // category at this point.
            this.topic = this.blogPost.getCategory().getValue();
        }
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Perigee User Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();

        eventData.putAttribute("Source", source.getValue());
        // Gated on the post reference, so the title and topic attributes are added together or not
        // at all.
        if(this.blogPost != null) {
            eventData.putAttribute("Blog post title", blogPostTitle);
            eventData.putAttribute("Topic", topic);
        }

        return eventData;
    }
}
