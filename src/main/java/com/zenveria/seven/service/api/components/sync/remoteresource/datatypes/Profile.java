/*
 * Holds a profile with whole-number height and weight and a latest sync version. It has only a
 * constructor and no accessors, so its private fields are set once and cannot be read through this
 * class's own methods.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.datatypes;

public class Profile {
    private int id;
    private String name;
    private String email;
    private String username;
    private int height;
    private int weight;
    private int heart_rate_max;
    private String gender;
    private String date_of_birth;
    private String language;
    private boolean email_verified;
    private int latest_sync_version;

    /**
     * All values are stored exactly as passed, with no defaults or checks; the strings may be
     * null.
     */
    public Profile(int id, String name, String email, String username, int height, int weight, int heart_rate_max, String gender, String date_of_birth, String language, boolean email_verified, int latest_sync_version) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.username = username;
        this.height = height;
        this.weight = weight;
        this.heart_rate_max = heart_rate_max;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.language = language;
        this.email_verified = email_verified;
        this.latest_sync_version = latest_sync_version;
    }
}
