/*
 * Lists the device's contacts, grouped under first-letter titles, and attaches remote profiles to
 * the contacts whose email or phone matches a suggestion. onCreate subscribes to API events, and
 * onCreateView reads any suggestions passed as JSON and then starts retrieving contacts. When
 * retrieval ends, held suggestions are reused, or else suggestions are requested; recommendations
 * arriving later go through the same merge-and-populate path. Connection changes patch the
 * matching profiles and redraw the list. A tap on a contact with a profile opens that profile, a
 * tap on any other contact offers its numbers and emails, and choosing one starts an email or SMS
 * invite.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.model.data.friends.ProfileContact;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.FriendsContactListAdapter;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterFooter;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterTitle;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.FriendsComicImageView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ContactRetriever;
import com.zenveria.seven.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's contacts, linked to their profiles where known, and lets the user invite the others.
 */
public class FriendsAddContactsFragment extends FriendsBaseRecyclerFragment implements
        ApiUiEventBus.ContactProfilesListener,
        ApiUiEventBus.ProfileConnectionChangedListener,
        FriendsContactListAdapter.OnPersonClickedListener,
        FriendsContactListAdapter.OnRelationStatusClickListener,
        RecyclerSimpleDialog.OnItemSelectedListener,
        ContactRetriever.OnContactsRetrievedListener {

    private final static String TAG = FriendsAddContactsFragment.class.getSimpleName();
    private static final String ARG_SUGGESTED_PROFILES = "com.zenveria.seven.ui.fragment.FriendsAddContactsFragment.ARG_SUGGESTED_PROFILES";
    /**
     * The same event types are subscribed in onCreate and unsubscribed in onDestroy, so the two
     * calls stay paired.
     */
    private static final ApiEventType[] apiUiObservers = {
            ApiEventType.PROFILE_CONTACTS_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED
    };

    /**
     * Stays null until retrieval finishes, which is why the merge and connection handlers check
     * it.
     */
    private List<ProfileContact> contactList;
    /**
     * Filled from the arguments only while still null, and replaced by every
     * onContactProfilesReceived. A rebuilt view therefore reuses the latest suggestions.
     */
    private List<ProfileContact> suggestedContacts;
    private FriendsComicImageView friendsComicImageView;

    /**
     * A title row is added whenever a name's first character differs from the previous title, so
     * "Anna", "Alex", "Ben" give [A, Anna, Alex, B, Ben, footer]. Grouping assumes equal letters
     * are adjacent, and the comparison is case-sensitive. Null or empty names get no title and
     * join the section above them.
     */
    private List<Object> getContactRows() {
        List<Object> listWithHeaders = new ArrayList<>();
        String titleId = "";
        for (ProfileContact profile : contactList) {
            String displayName = profile.getDisplayName();
            if (displayName != null && !displayName.isEmpty() && !displayName.substring(0, 1).equals(titleId)) {
                titleId = profile.getDisplayName().substring(0, 1);
                listWithHeaders.add(new BaseRecyclerAdapterTitle(titleId, BaseRecyclerAdapterTitle.Style.WITH_BACKGROUND));
            }
            listWithHeaders.add(profile);
        }

        // Add footer
        listWithHeaders.add(new BaseRecyclerAdapterFooter());

        return listWithHeaders;
    }

    /**
     * Each local contact is checked against every suggestion, comparing only the suggestion's
     * first email and first phone number. When several suggestions match, the last one's profile
     * wins.
     */
    private void mergeLocalContactsWithApiSuggested(List<ProfileContact> suggestedContacts) {
        if (contactList != null && suggestedContacts != null) {
            for (int i = 0; i < contactList.size(); i++) {
                for (ProfileContact contact : suggestedContacts) {
                    if (contactList.get(i).getEmails().contains(contact.getFirstEmail()) ||
                            contactList.get(i).getPhoneNumbers().contains(contact.getFirstPhoneNumber())) {
                        contactList.get(i).setProfile(contact.getProfile());
                    }
                }
            }
        }
    }

    public static FriendsAddContactsFragment newInstance(String suggestedContactsJsonArg) {
        final FriendsAddContactsFragment fragment = new FriendsAddContactsFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_SUGGESTED_PROFILES, suggestedContactsJsonArg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the refresh indicator before anything else. A null or empty contact list shows the
     * empty view and clears the adapter; otherwise a new adapter is built from the grouped rows.
     */
    private void populateRecyclerView() {
        toggleSwipeRefreshingLayout(false);

        if (contactList != null && !contactList.isEmpty()) {
            friendsComicImageView.setVisibility(View.GONE);
            FriendsContactListAdapter adapter = new FriendsContactListAdapter(getActivity(), getContactRows());
            adapter.setOnRelationStatusClickListener(this);
            adapter.setOnPersonClickedListener(this);
            getRecyclerView().setAdapter(adapter);
        } else {
            friendsComicImageView.setVisibility(View.VISIBLE);
            getRecyclerView().setAdapter(null);
        }
    }

    /**
     * The page fills its own contact adapter; it has no rows of the base's list.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        return new ArrayList<>();
    }

    /**
     * Retrieves the list of the device's contacts. Once they arrive, the suggested contacts
     * (from the fragment's arguments if present) are used, else they are requested.
     */
    @Override
    public void fetchDataFromApi() {
        // Retrieve device contacts
        new ContactRetriever(getActivity(), this).retrieveContacts();
    }

    @Override
    public void onSingleContactRetrieved(ProfileContact contact, int progress, int total) {
        // Do nothing, only the complete list is used
    }

    /**
     * Also reached with an empty list when contacts cannot be read, so the suggestion step runs
     * either way. Requested suggestions come back through the API event bus this fragment
     * subscribes to.
     */
    @Override
    public void onAllContactsRetrieved(List<ProfileContact> contacts) {
        this.contactList = contacts;

        // The contacts are no longer pushed to the server: the current API recommends contacts
        // itself. Suggestions passed in the arguments are reused instead of being requested again.
        if (suggestedContacts != null && !suggestedContacts.isEmpty()) {
            onContactProfilesReceived(suggestedContacts);
        } else {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_SUGGESTED_CONTACTS);
        }
    }

    @Override
    public void onConnectionChanged(String profileId, ROConnectionStatus connectionType) {
        // updateConnection yields the profile that replaces the old one in each contact whose
        // profile id matches. The list is redrawn even when no contacts are loaded.
        if (contactList != null) {
            for (ProfileContact contact : contactList) {
                if (contact.getProfile() != null && profileId.equals(contact.getProfile().getId())) {
                    contact.setProfile(contact.getProfile().updateConnection(new ROConnection(connectionType)));
                }
            }
        }
        populateRecyclerView();
    }

    @Override
    public void refreshConnections() {
        // Only the suggestions are requested again; the device contacts are not read again.
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_SUGGESTED_CONTACTS);
    }

    /**
     * Each recommended profile comes as a contact holding that profile.
     */
    @Override
    public void onRecommendedContactsReceived(List<ROContactRecommendation> recommendedContacts) {
        List<ProfileContact> contacts = new ArrayList<>();
        if (recommendedContacts != null) {
            for (ROContactRecommendation recommendation : recommendedContacts) {
                // The recommendation holds the earlier copy of the profile; it passes over as JSON.
                ROProfile profile = ROProfile.fromString(recommendation.getProfile().toString());
                ProfileContact contact = new ProfileContact(profile.getFullName());
                contact.setProfile(profile);
                contacts.add(contact);
            }
        }
        onContactProfilesReceived(contacts);
    }

    /**
     * Stores the suggestions before merging, so a later view rebuild or contact retrieval reuses
     * them instead of requesting them again.
     */
    private void onContactProfilesReceived(List<ProfileContact> contacts) {
        this.suggestedContacts = contacts;
        mergeLocalContactsWithApiSuggested(contacts);
        populateRecyclerView();
    }

    @Override
    public void onNoContactsReadPermission() {
        // After the error toast, an empty contact list continues the flow, so the empty view is
        // shown.
        Toast.makeText(getActivity(), R.string.contacts_read_permission_error, Toast.LENGTH_LONG).show();
        onAllContactsRetrieved(new ArrayList<ProfileContact>());
    }


    // Lifecycle methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscribing here rather than in onCreateView keeps the subscription across view
        // recreation until onDestroy.
        super.onCreate(savedInstanceState);
        // Subscribe to listen to API responses
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiObservers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);

        setRecyclerView((SevenRecyclerView) rootView.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout));

        friendsComicImageView = (FriendsComicImageView) rootView.findViewById(R.id.empty_view);
        friendsComicImageView.setViewNobodyHere(false);

        // Arguments are parsed only when no suggestions are held yet. The TypeToken gives Gson the
        // generic list type, and a missing argument string leaves the value null, which leads to a
        // request.
        if (suggestedContacts == null) {
            final Bundle args = getArguments();
            if (args != null) {
                List<ProfileContact> profileContacts = new Gson().fromJson(args.getString(ARG_SUGGESTED_PROFILES), new TypeToken<List<ProfileContact>>() {
                }.getType());
                suggestedContacts = profileContacts;
            }
        }

        // The indicator is turned on before contacts are retrieved; populateRecyclerView turns it
        // off.
        toggleSwipeRefreshingLayout(true);
        fetchDataFromApi();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregister API listener
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiObservers);
        super.onDestroy();
    }

    // Click actions

    @Override
    public void onItemSelected(String tag, int position, String email) {
        try {
            // Send email if the address is an email
            if (email.contains("@")) {
                String emailSubject = getString(R.string.invite_subject, AppPreferences.getInstance(getActivity()).getMyCachedProfile().getFirstName());
                String inviteTemplateText = getString(R.string.invite_body);
                Intent chooser = Intent.createChooser(AndroidUtils.getEmailIntent(email, emailSubject, inviteTemplateText), "");
                startActivity(chooser);
            } else {
                // Otherwise treat it as a phone number and send an SMS
                Intent intent = AndroidUtils.getSmsIntent(email, getString(R.string.invite_body));
                startActivity(intent);
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType) {
        // Clicks without a profile are ignored; the follow action is attributed to the organic
        // source.
        if (profile != null) {
            onListItemActionClicked(profile, listType, FriendsFollowing.FollowingSource.ORGANIC);
        }
    }

    @Override
    public void onProfileImageClicked(String profileImageURL) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(profileImageURL, false);
    }

    /**
     * The profile screen gets the profile's id and its string form. A contact without a profile
     * gets a dialog of its entries, and the chosen entry comes back to onItemSelected.
     */
    @Override
    public void onPersonClicked(ProfileContact contact) {
        if (contact.getProfile() != null) {
            // The contact has a profile
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE,
                    contact.getProfile().getId(), contact.getProfile().toString(), Referrer.ADD_FRIENDS_LIST.getValue());

        } else {
            // Invite friend
            ArrayList<String> contacts = new ArrayList<>();

            // Phone numbers are listed before emails in the dialog.
            contacts.addAll(contact.getPhoneNumbers());
            contacts.addAll(contact.getEmails());

            RecyclerSimpleDialog dialog = RecyclerSimpleDialog.newInstance(getString(R.string.invite_user_to_seven, contact.getDisplayName()), contacts);
            dialog.setOnItemClickedListener(this);
            dialog.show(getFragmentManager(), "invite_friend_dialog");
        }
    }
}
