/*
 * Maps the source of a contact suggestion from its server string. With a single constant, any
 * string other than "indirect_suggestion", and null, gives null from getForValue.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum  ROContactRecommendationSource {
    INDIRECT_SUGGESTION("indirect_suggestion");

    private String value;

    ROContactRecommendationSource(String value) {
        this.value = value;
    }

    @Nullable
    public static ROContactRecommendationSource getForValue(String remote){
        if(remote == null) return null;

        for(ROContactRecommendationSource e : values()){
            if(e.getValue().equals(remote)) {
                return e;
            }
        }

        return null;
    }

    public String getValue() {
        return value;
    }

}
