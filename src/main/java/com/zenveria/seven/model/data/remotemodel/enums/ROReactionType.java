/*
 * Converts reaction kinds between integer codes, remote strings, Gson JSON names and analytics
 * names. getForNativeValue and getNativeValue are inverses over codes 1 to 5. getForRemoteValue
 * accepts the remote string in any letter case.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum ROReactionType {
    /**
     * Each SerializedName equals the constant's value, so Gson reads and writes the same strings
     * that getValue returns.
     */
    @SerializedName("like") LIKE("like"),
    @SerializedName("flexed_bicep") FLEXED_BICEP("flexed_bicep"),
    @SerializedName("fire") FIRE("fire"),
    @SerializedName("astonished_face") ASTONISHED_FACE("astonished_face"),
    @SerializedName("hot_face") HOT_FACE("hot_face");


    String value;
    ROReactionType(String value) {
        this.value = value;
    }

    @Nullable
    public static ROReactionType getForNativeValue(Integer nativeValue) {
        if (nativeValue == null) {
            return null;
        }
        switch (nativeValue){
            case 1: return LIKE;
            case 2: return FLEXED_BICEP;
            case 3: return FIRE;
            case 4: return ASTONISHED_FACE;
            case 5: return HOT_FACE;
            default: return null;
        }
    }
    @Nullable
    public static ROReactionType getForRemoteValue(String data) {
        if (data == null) {
            return null;
        }
        for (ROReactionType type : ROReactionType.values()) {
            // Unlike the other lookups in this package, this match ignores case, so "FIRE" and
            // "fire" both give FIRE.
            if (type.getValue().equalsIgnoreCase(data)) {
                return type;
            }
        }
        return null;
    }

    public int getNativeValue() {
        switch (this){
            case LIKE: return 1;
            case FLEXED_BICEP: return 2;
            case FIRE: return 3;
            case ASTONISHED_FACE: return 4;
            case HOT_FACE: return 5;
            // The default 0 is never a valid code and is reached only by a constant added without
            // a case.
            default: return 0;
        }
    }
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    public String getAnalyticsName() {
        // Analytics names differ from the remote strings: LIKE reports as "heart", FLEXED_BICEP as
        // "flex", ASTONISHED_FACE as "wow" and HOT_FACE as "sweat".
        switch (this){
            case LIKE: return "heart";
            case FLEXED_BICEP: return "flex";
            case FIRE: return "fire";
            case ASTONISHED_FACE: return "wow";
            case HOT_FACE: return "sweat";
            default: return "";
        }
    }
}
