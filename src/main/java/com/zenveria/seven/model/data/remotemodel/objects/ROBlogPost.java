/*
 * Holds a blog post from the server, with identity by id and a helper that builds the in-app link.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostCategory;

import java.util.Objects;

public class ROBlogPost {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("published_at")
    private RODateTime publishedAt;

    @SerializedName("modified_at")
    private RODateTime modifiedAt;

    @SerializedName("category")
    private String category;

    @SerializedName("featured_image_url")
    private String featuredImageUrl;

    /**
     * Two posts are equal when their ids match, whatever their other fields; hashCode uses the
     * same id to stay consistent.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROBlogPost that = (ROBlogPost) o;
        return Objects.equals(getId(), that.getId());
    }

    /**
     * The raw category string is converted on each call, so an unrecognised value is handled by
     * ROBlogPostCategory.
     */
    public ROBlogPostCategory getCategory() {
        return ROBlogPostCategory.getFromRemoteValue(category);
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl;
    }

    public int getId() {
        return id;
    }

    public RODateTime getModifiedAt() {
        return modifiedAt;
    }

    public RODateTime getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlWithOpenedInAppParam() {
        String urlCompleted = url;
        if (!url.contains("https://") && !url.contains("http://")) {
            urlCompleted = "https://" + url;
        }
        if (!urlCompleted.contains("opened-in-app")) {
            urlCompleted = urlCompleted + "/?opened-in-app=true";
        }
        return urlCompleted;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }
}
