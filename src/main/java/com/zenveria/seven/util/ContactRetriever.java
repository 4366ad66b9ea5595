/*
 * Runs one query over the contacts Data table for email and phone rows and gathers them into one
 * ProfileContact per contact id. The cursor is read and closed first. Only then is the listener
 * given each contact with its position counted from 1 and the total, followed by the whole list.
 * Everything runs on the calling thread, and every listener call is made before retrieveContacts
 * returns.
 */
package com.zenveria.seven.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.model.data.friends.ProfileContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts through the ContentResolver, one ProfileContact per contact with
 * its email addresses and phone numbers, sorted by display name. Needs the READ_CONTACTS
 * permission; without it the listener is told so and nothing is read.
 */
public class ContactRetriever {

    public interface OnContactsRetrievedListener {
        void onSingleContactRetrieved(ProfileContact contact, int progress, int total);
        void onAllContactsRetrieved(List<ProfileContact> contacts);
        void onNoContactsReadPermission();
    }

    private final Context context;
    private final OnContactsRetrievedListener listener;

    public ContactRetriever(Context context, OnContactsRetrievedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void retrieveContacts() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            listener.onNoContactsReadPermission();
            return;
        }

        // One row per email address or phone number; rows of one contact are gathered under its id.
        final Map<Long, ProfileContact> contacts = new LinkedHashMap<>();
        // The column order sets the indexes read below: 0 is the contact id, 1 the display name, 2
        // the MIME type and 3 the address or number.
        final String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1};
        final String selection = ContactsContract.Data.MIMETYPE + " IN (?, ?)";
        final String[] selectionArgs = {ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                selection, selectionArgs, ContactsContract.Data.DISPLAY_NAME + " ASC")) {
            // A null cursor reads no rows, so the listener still gets onAllContactsRetrieved, with
            // an empty list.
            while (cursor != null && cursor.moveToNext()) {
                final long contactId = cursor.getLong(0);
                final String value = cursor.getString(3);
                // Rows with no value are skipped before any contact is created, so a contact whose
                // rows are all empty never appears in the list.
                if (value == null || value.isEmpty()) continue;

                ProfileContact contact = contacts.get(contactId);
                if (contact == null) {
                    contact = new ProfileContact(cursor.getString(1));
                    contacts.put(contactId, contact);
                }

                if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(cursor.getString(2))) {
                    contact.getEmails().add(value);
                } else {
                    contact.getPhoneNumbers().add(value);
                }
            }
        }

        final List<ProfileContact> list = new ArrayList<>(contacts.values());
        for (int i = 0; i < list.size(); i++) {
            // With three contacts, the calls report 1 of 3, then 2 of 3, then 3 of 3, and the full
            // list comes after them.
            listener.onSingleContactRetrieved(list.get(i), i + 1, list.size());
        }
        listener.onAllContactsRetrieved(list);
    }
}
