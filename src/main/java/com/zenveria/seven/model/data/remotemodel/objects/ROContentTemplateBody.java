/*
 * Holds a template body for Gson and Java serialization: the content string plus an optional
 * nested template under "non_constructed_content".
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ROContentTemplateBody implements Serializable {

    @SerializedName("content")
    private String content;

    /**
     * Stays null when the JSON omits it or the no-arg constructor is used, and no setter replaces
     * it after construction.
     */
    @Nullable
    @SerializedName("non_constructed_content")
    private ROContentTemplate nonConstructedContent;

    public ROContentTemplateBody() {
    }

    public ROContentTemplateBody(String content, ROContentTemplate nonConstructedContent) {
        this.content = content;
        this.nonConstructedContent = nonConstructedContent;
    }

    public String getContent() {
        return content;
    }

    @Nullable
    public ROContentTemplate getNonConstructedContent() {
        return nonConstructedContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
