/*
 * Holds a template string and its list of values; it is Serializable so it can be passed as a
 * whole.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ROContentTemplate implements Serializable {
    @SerializedName("template")
    private String template;

    @SerializedName("values")
    private List<ROContentTemplateValue> values;


    public ROContentTemplate() {
    }

    public ROContentTemplate(String template, List<ROContentTemplateValue> values) {
        this.template = template;
        this.values = values;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * Returns the stored list itself, which is null if neither the constructor nor JSON supplied
     * one.
     */
    public List<ROContentTemplateValue> getValues() {
        return values;
    }
}
