package com.zenveria.seven.model.data.friends;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact read from the phone's address book: its name, email addresses and phone numbers,
 * and the profile it belongs to once one is known (null until then).
 */
public class ProfileContact {

    private String displayName;
    private List<String> emails = new ArrayList<>();
    private List<String> phoneNumbers = new ArrayList<>();
    private ROProfile profile;

    public ProfileContact(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Null when the contact has no email address.
     */
    public String getFirstEmail() {
        return emails.isEmpty() ? null : emails.get(0);
    }

    /**
     * Null when the contact has no phone number.
     */
    public String getFirstPhoneNumber() {
        return phoneNumbers.isEmpty() ? null : phoneNumbers.get(0);
    }

    public ROProfile getProfile() {
        return profile;
    }

    public void setProfile(ROProfile profile) {
        this.profile = profile;
    }
}
