package com.zenveria.seven.model.data.remotemodel.enums;

/*
    Type of entry that can be logged into a Challenge's log
 */
public enum ROChallengeEntryType {

    /**
     * Remote strings are lowercase, unlike the constant names.
     */
    Paused("paused"),
    Resumed("resumed");

    private String value;

    ROChallengeEntryType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
