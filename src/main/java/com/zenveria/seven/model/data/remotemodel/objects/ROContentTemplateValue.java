/*
 * One node of a template value tree read from JSON by Gson; each node carries a context, a key,
 * template text, a mentioned-profile resource and child nodes of the same type under "values", so
 * the structure can nest to any depth.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROContentTemplateContext;

import java.util.List;

public class ROContentTemplateValue {

    /**
     * Kept as the raw remote string; getContext converts it through
     * ROContentTemplateContext.getForValue on every call.
     */
    @SerializedName("context")
    private String context;

    @SerializedName("key")
    private String key;

    @SerializedName("resource")
    private ROMentionedProfile resource;

    @SerializedName("template")
    private String template;

    @SerializedName("values")
    private List<ROContentTemplateValue> values;

    public ROContentTemplateContext getContext() {
        return ROContentTemplateContext.getForValue(context);
    }

    public String getKey() {
        return key;
    }

    public ROMentionedProfile getResource() {
        return resource;
    }

    public String getTemplate() {
        return template;
    }

    public List<ROContentTemplateValue> getValues() {
        return values;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
